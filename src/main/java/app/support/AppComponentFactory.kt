/*
 * Combines many callback and provider interfaces in one class whose own behaviour is mostly fixed.
 * Bitmap requests always allocate a fresh Bitmap, and returned bitmaps are recycled. File lookups
 * never hit, and settings parsing returns built-in defaults. The kind value set at construction is
 * read only by construct and supply to choose what they return. The companion holds stateless
 * helpers that size buffers, build parsed paths, filter class files and create a
 * ViewModelProvider.
 */
package app.support

import android.graphics.Bitmap
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.bitmaps.BitmapProvider
import app.cachekeys.CacheKey
import app.common.BoundedBuffer
import app.common.SessionLimits
import app.databinding.ItemSubCategoryBinding
import app.decoding.DecodeCallbacks
import app.filecache.FileCache
import app.fileio.DataBuffer
import app.fileio.FilePath
import app.fileparse.PathParser
import app.flags.FeatureFlags
import app.measurement.ValueSupplier
import app.progress.ProgressListener
import app.range.RangeListener
import app.settings.AppSettings
import app.settings.SettingsParser
import app.state.StateSaver
import app.time.TimeProvider
import com.google.android.gms.common.api.internal.w_2
import com.google.android.gms.internal.measurement.zzos
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpq
import com.google.android.gms.internal.measurement.zzra
import com.google.android.gms.internal.measurement.zzrd
import com.google.android.gms.internal.measurement.zzrj
import com.google.android.gms.internal.measurement.zzrs
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import java.io.File
import java.io.Serializable
import org.json.JSONObject

class AppComponentFactory(@JvmField val kind: Int) : BitmapProvider, FileCache, ProgressListener, SettingsParser, DecodeCallbacks, StateSaver,
    RangeListener, w_2, ObjectConstructor<Any>, ValueSupplier {

    /**
     * The json argument is not read; the result is whatever createDefaultSettings builds, so each
     * call computes a fresh expiry time.
     */
    override fun parseSettings(config: TimeProvider, json: JSONObject): AppSettings {
        return createDefaultSettings(config)
    }

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Recycles instead of keeping the bitmap for reuse, so the caller must not touch it
     * afterwards; later get and getDirty calls allocate anew.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Always null, so every lookup is a miss.
     */
    override fun getFile(key: CacheKey): File? = null

    override fun putFile(key: CacheKey, item: ItemSubCategoryBinding) {

    }

    override fun onDecodeComplete(
        binding: BitmapProvider,
        bitmap: Bitmap
    ) {
    }

    companion object {
        /**
         * Volatile makes a write to INSTANCE visible to other threads, but it does not make a
         * check-then-assign sequence atomic.
         */
        @JvmField
        @Volatile
        var INSTANCE: AppComponentFactory? = null


        fun isNotClassFile(path: FilePath): Boolean {
            // Case-insensitive suffix test: "A.class" and "A.CLASS" both give false, "A.kt" gives
            // true.
            return !path.name.endsWith(
                ".class",
                true
            )
        }

        fun createBuffer(minSize: Int): BoundedBuffer {
            // Clamps the requested size to the range 4096 to 1048576: 100 becomes 4096, 10000
            // stays 10000 and 2000000 becomes 1048576.
            val bufferSize = maxOf(4096, minOf(1024 * 1024, minSize))
            return BoundedBuffer(DataBuffer(), bufferSize)
        }

        /**
         * Creates a [ViewModelProvider] with the given owner and factory.
         *
         * If the given owner is an instance of [HasDefaultViewModelProviderFactory] the host's default view model creation extras will be used.
         *
         * @param owner The [ViewModelStoreOwner] that should be used to scope the ViewModels.
         * @param factory The [ViewModelProvider.Factory] instance which will be used to instantiate the ViewModels.
         */
        public fun createViewModelProvider(
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory
        ): ViewModelProvider =
            if (owner is HasDefaultViewModelProviderFactory)
                ViewModelProvider(owner.viewModelStore, factory, owner.defaultViewModelCreationExtras)
            else
                ViewModelProvider(
                    owner.viewModelStore,
                    factory,
                    CreationExtras.Empty
                )

        fun createDefaultSettings(config: TimeProvider): AppSettings {
            val disk = SessionLimits(8)
            val mem = FeatureFlags(true, false, false)
            // The first value is the current time plus 3,600,000 ms, one hour ahead; the product
            // is computed as an Int, where it fits, before the Long addition, and the other
            // arguments are fixed constants.
            return AppSettings(
                System.currentTimeMillis() + 60 * 60 * 1000,
                disk,
                mem,
                10.0,
                1.2,
                60
            )
        }

        fun createPath(path: String, normalize: Boolean): FilePath {
            // The path text is written into a new buffer as UTF-8 and handed to PathParser with
            // the normalize flag; fromFile always passes false.
            val buffer = DataBuffer()
            buffer.writeUtf8(path)
            return PathParser.parse(buffer, normalize)
        }
        fun fromFile(file: File): FilePath = createPath(file.toString(), false)

    }



    public override fun onProgress(percent: Int, current: Int, total: Int, finished: Boolean) {
    }

    public override fun saveState(index: Int, obj: Serializable) {
    }

    public override fun trimMemory(level: Int) {
    }

    public override fun onRangeChanged(first: Int, second: Int, third: Int, fourth: Int) {
    }

    public override fun onObtainBounds() {
    }

    public override fun clear() {
    }

    public override fun clearMemory() {

    }

    public override fun construct(): Any {
        // kind 19 yields an empty ArrayList; every other kind, including those supply handles,
        // yields an empty LinkedTreeMap.
        return when (kind) {
            19 -> ArrayList<Any?>()
            else -> LinkedTreeMap<Any, Any>(true)
        }
    }

    public override fun supply(): Any {
        // Kinds 22 to 28 each call their own static method, with 27 converting its result to Int;
        // any other kind, including 19, falls to zzph.zzb().
        return when (kind) {
            22 -> zzpq.zzc()
            23 -> zzrs.zzb()
            24 -> zzrd.zzc()
            25 -> zzrj.zzf()
            26 -> zzos.zzb()
            27 -> zzpb.zzW().toInt()
            28 -> zzra.zzc()
            else -> zzph.zzb()
        }
    }

}
