/*
 * Writes a DataStore Preferences object through okio into the file held by the ActivityCallback
 * base class, and refuses to write once the inherited closed flag is set.
 */
package app.file

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import okio.FileSystem
import okio.Path
import okio.buffer

class FileSaver(
     fileSystem: FileSystem,
    path: Path
) : ActivityCallback(fileSystem = fileSystem, path = path) {

    suspend fun writeFile(data: Preferences) {
        if (closed.get()) {
            throw IllegalStateException("This scope has already been closed.")
        }
        // Both use blocks close their resources on exit, even when serialization throws.
        fileSystem.openReadWrite(file).use { handle ->
            handle.sink().buffer().use { sink ->
                PreferencesSerializer.writeTo(data, sink)
                // The buffered sink is flushed into the handle first, and only then does flushing
                // the handle reach the file.
                sink.flush()
                handle.flush()
            }
        }
    }
}
