package app.io

import java.io.ByteArrayOutputStream

/**
 * This way we publish the buf field for ourself
 */
internal class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    /**
     * Returns the stream's own array without copying it. Only the first size() bytes hold written
     * data.
     */
    val buffer: ByteArray
        get() = buf
}
