// Library parts of TypedHolder, moved here unchanged from TypedHolder.kt, with its original class
// header; the package differs from app.view.adapter only so that this second TypedHolder does not
// clash with the real one in a profile that compiles every file. These members are R8-merged
// library code that no app caller reaches (app callers use the (target, kind) constructor and
// target). They rest on members that the served libraries keep private, package-private or internal,
// on R8-merged classes that exist in no served library, or on obfuscated types that exist nowhere:
// A/l/p: Glide's loader and fetcher factories, built through R8-merged constructors (K1.b_2,
// load.data.a_2/j with a kind argument); the Context constructor: an obfuscated loader (I1.e_2);
// fromInputStream and the (cache, other)
// constructor: Lottie's package-private NetworkCache; hide: an obfuscated member (R3.f_2);
// processAppeared/processDisappeared: RecyclerView's package-private ViewInfoStore callback and private
// fields; remove and the (kind) constructor: core's private FrameMetricsAggregator impl, the private
// AccessibilityNodeProviderCompat impls (kind 20) and Firestore's collection index (kind 23, with add;
// not served); isPlayStoreVersionSupported, zza and the K1_2 constructor: Play services measurement
// internals; a/o/s/w, toString and the ContentInfo constructor: core's private ContentInfoCompat.Compat;
// e/i/m/r/z: ExtendedFloatingActionButton's package-private Size and private fields; f: Retrofit's
// package-private OptionalConverter; g: Play Billing's ProxyBillingActivityV2 private field;
// j/n/t/u/x: RecyclerView's package-private ViewBoundsCheck callback; q/y: Retrofit's private
// CallCancelCompletableFuture; v: Gson's internal EnumMap constructor. They can't compile against the
// served libraries, so this file is kept out of the build (listed in the README).
package app.view.adapter.libraryparts

import F3.j

import K1.B_2
import K1.E_2
import K1.F_2
import K1.G_2
import K1.t_2
import K1.u_2
import K1.z_2

import M2.o_2

import N0.V_2
import N0.Z_2
import N0.a0_2
import N0.p0_2
import N0.z0_2

import V.e_2


import android.app.Activity
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.ResultReceiver
import android.util.SparseIntArray
import android.view.ContentInfo
import android.view.ViewGroup
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zze
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.internal.m_2

import e9.O_2
import e9.g_2
import e9.h_2
import e9.k

import app.callback.K1_2
import app.callback.X_2
import app.callback.o0_2


import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import java.util.Optional
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

import tasks.A_2

import okhttp3.ResponseBody

/**
 * One object stands for many unrelated roles: each constructor fixes kind and stores in target the
 * object that the members cast and forward to. Each member casts target to its own type, so a
 * member called on an instance built for a different role throws ClassCastException. Only A and
 * toString branch on kind; the other members take target's type as given.
 */
class TypedHolder : f.b_2, h1.a_2, j, u_2, K1.a_2, F_2, n_2, z0_2, m1.b_2, e_2, Z3.c_2,
    com.google.android.gms.common.internal.e_2, m_2, g_2, k {
    /**
     * Fixed by the constructor that built the instance: 29, 7, 0 and 19 from the typed
     * constructors, or any value passed to the (kind) constructor.
     */
    @JvmField
    val kind: Int

    /**
     * Every constructor assigns this, so the null default never survives construction.
     */
    @JvmField
    var target: Any? = null

    /**
     * Chooses what to build by kind: 8 passes the AssetManager in target together with this to
     * K1.b_2, 9 pairs the Resources in target with E_2.b, and every other kind wraps this in a
     * G_2.
     */
    override fun A(multiFactory: z_2): t_2 {
        return when (kind) {
            8 -> {
                val assets = target as AssetManager
                K1.b_2(0, assets, this)
            }
            9 -> {
                val loader = E_2.b
                val resources = target as Resources
                K1.b_2(resources, loader)
            }
            else -> G_2(this)
        }
    }

    @Throws(IOException::class)
    fun fromInputStream(
        context: Context?,
        url: String?,
        stream: InputStream?,
        contentType: String?,
        cacheKey: String?
    ): A_2 {
        // A missing content type counts as JSON, so only the URL's ending can still pick the zip
        // or gzip path.
        var type = contentType
        if (type == null) {
            type = "application/json"
        }
        val isZip = type.contains("application/zip")
        val cache = target as c_2
        val extension: b_2
        val result: A_2
        // The format is tested in a fixed order: zip first (a zip content type or a path ending in
        // .lottie), then gzip (a gzip content type or a path ending in .tgs), else JSON. Only the
        // part before the first "?" is checked, so "anim.tgs?v=2" sent as application/json takes
        // the gzip path.
        if (!isZip && !type.contains("application/x-zip") && !type.contains("application/x-zip-compressed")
            && !url!!.split("?")[0].endsWith(".lottie")
        ) {
            if (!type.contains("application/gzip") && !type.contains("application/x-gzip")
                && !url!!.split("?")[0].endsWith(".tgs")
            ) {
                z1.b_2.a()
                extension = b_2.JSON
                // With a cache key the stream is first handed to cache.H, and parsing reads the
                // File it returns and passes url along; without a key the raw stream is parsed
                // with a null url.
                if (cacheKey != null) {
                    val file = cache.H(url, stream, extension)
                    result = n1.m_2.c(FileInputStream(file.absolutePath), url)
                } else {
                    result = n1.m_2.c(stream, null)
                }
            } else {
                z1.b_2.a()
                extension = b_2.GZIP
                if (cacheKey != null) {
                    val file = cache.H(url, stream, extension)
                    // The gzip path wraps the source in GZIPInputStream, so decompression happens
                    // while parsing; the zip path below uses n1.m_2.f with the context instead of
                    // n1.m_2.c.
                    result = n1.m_2.c(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = n1.m_2.c(GZIPInputStream(stream), null)
                }
            }
        } else {
            z1.b_2.a()
            extension = b_2.ZIP
            if (cacheKey != null) {
                val file = cache.H(url, stream, extension)
                result = n1.m_2.f(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = n1.m_2.f(context, ZipInputStream(stream), null)
            }
        }
        // A successfully parsed download is moved from its temporary cache file to the final one
        if (cacheKey != null && result.a != null) {
            val fileName = c_2.D(url, extension, true)
            val tempFile = File(cache.G(), fileName)
            // The final name is the temporary path with ".temp" removed, e.g. "a.json.temp"
            // becomes "a.json"; replace removes every occurrence in the path, not only the suffix.
            val finalPath = tempFile.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            // renameTo reports failure as false rather than throwing; a failed rename is only
            // logged, and the parsed result is returned either way.
            val renamed = tempFile.renameTo(finalFile)
            finalFile.toString()
            z1.b_2.a()
            if (!renamed) {
                z1.b_2.b(
                    "Unable to rename cache file " + tempFile.absolutePath + " to " + finalFile.absolutePath
                            + "."
                )
            }
        }
        return result
    }

    /**
     * The visibility change is skipped for a view that has no parent, but target's a(0) runs in
     * both cases.
     */
    fun hide(view: View) {
        if (view.parent != null) {
            view.visibility = 8
        }
        (target as R3.f_2).a(0)
    }

    /**
     * When both infos are present and the position changed, the animator's g gets the old and new
     * left and top, e.g. (0,100) to (0,200). Otherwise the holder goes through l, is made fully
     * transparent and is queued in animator.i, which counts as scheduled. postInfo is only
     * dereferenced when preInfo is non-null. T() runs only when something was scheduled.
     */
    fun processAppeared(holder: p0_2, preInfo: V_2?, postInfo: V_2?) {
        val recyclerView = target as RecyclerView
        holder.o(false)
        val animator = recyclerView.S as N0.m_2
        val scheduled: Boolean
        if (preInfo != null && (preInfo.a != postInfo!!.a || preInfo.b != postInfo.b)) {
            scheduled = animator.g(holder, preInfo.a, preInfo.b, postInfo.a, postInfo.b)
        } else {
            animator.l(holder)
            holder.a.alpha = 0.0F
            animator.i.add(holder)
            scheduled = true
        }
        if (scheduled) {
            recyclerView.T()
        }
    }

    /**
     * A null postInfo falls back to the item view's current left and top, so that case counts as
     * unmoved and takes the queue path.
     */
    fun processDisappeared(holder: p0_2, preInfo: V_2, postInfo: V_2?) {
        val recyclerView = target as RecyclerView
        // These two calls on the RecyclerView come before o(false) and before any animation is
        // chosen.
        recyclerView.b.j(holder)
        recyclerView.f(holder)
        holder.o(false)
        val animator = recyclerView.S as N0.m_2
        val oldLeft = preInfo.a
        val oldTop = preInfo.b
        val itemView = holder.a
        val newLeft = if (postInfo == null) itemView.left else postInfo.a
        val newTop = if (postInfo == null) itemView.top else postInfo.b
        val scheduled: Boolean
        if (!holder.i() && (oldLeft != newLeft || oldTop != newTop)) {
            // The view is laid out at its new position with its size kept: width 300 and height 80
            // moved to (0,200) gives layout(0, 200, 300, 280).
            itemView.layout(newLeft, newTop, itemView.width + newLeft, itemView.height + newTop)
            scheduled = animator.g(holder, oldLeft, oldTop, newLeft, newTop)
        } else {
            animator.l(holder)
            animator.h.add(holder)
            scheduled = true
        }
        if (scheduled) {
            recyclerView.T()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun remove(activity: Activity?) {
        val aggregator = target as o_2
        val activities = aggregator.c as ArrayList<Any?>
        val size = activities.size
        var index = 0
        // The size read before the loop stays correct because the loop ends right after its one
        // removal.
        while (index < size) {
            val item = activities[index]
            index++
            val reference: Reference<*> = item as WeakReference<*>
            if (reference.get() === activity) {
                activities.remove(reference)
                break
            }
        }
        activity!!.window.removeOnFrameMetricsAvailableListener(aggregator.d as H.f_2)
    }

    /**
     * Returns false, after logging through service.q, when W2.c_2.a yields null or when any
     * exception is thrown; otherwise true only when the version code read for
     * "com.android.vending" is at least 80837300.
     */
    fun isPlayStoreVersionSupported(): Boolean {
        val service = target as o0_2
        val versionCode: Int
        try {
            val packageManager: B_2? = W2.c_2.a(service.a)
            if (packageManager == null) {
                val logger: X_2 = service.q
                o0_2.k(logger)
                logger.w.a("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            versionCode = packageManager.c(128, "com.android.vending").versionCode
        } catch (e: Exception) {
            val logger: X_2 = service.q
            o0_2.k(logger)
            logger.w.b(e, "Failed to retrieve Play Store version for Install Referrer")
            return false
        }
        return versionCode >= 80837300
    }

    /**
     * a, o, w and s each read the ContentInfo in target: its clip, flags, source and the object
     * itself.
     */
    override fun a(): ClipData {
        return (target as ContentInfo).clip
    }

    @Suppress("UNCHECKED_CAST")
    fun add(collectionPath: d5.m_2): Boolean {
        // The path must have an odd number of segments, the check given to l0.a_2.p along with the
        // message.
        l0.a_2.p(collectionPath.a.size % 2 == 1, "Expected a collection path.")
        val collectionId = collectionPath.f()
        val parentPath = collectionPath.j() as d5.m_2
        // Maps each collection id to the set of its parent paths; the set is created on first use,
        // and the call returns true only when that parent was new for the id, so a repeated add
        // returns false.
        val index = target as HashMap<Any?, Any?>
        var paths = index[collectionId] as HashSet<Any?>?
        if (paths == null) {
            paths = HashSet()
            index[collectionId] = paths
        }
        return paths.add(parentPath)
    }

    override fun e(): Int {
        return (target as ExtendedFloatingActionButton).measuredHeight
    }

    /**
     * A null conversion result becomes an empty Optional instead of null.
     */
    override fun f(value: Any?): Any? {
        val body = value as ResponseBody?
        return Optional.ofNullable((target as k).f(body))
    }

    /**
     * The response code comes from the result's Intent; the receiver, when set, gets it together
     * with the intent's extras, which are null when there is no intent. A result other than
     * RESULT_OK (-1) or a non-zero response code is logged. The activity finishes in every case,
     * after the receiver is notified.
     */
    override fun g(value: Any?) {
        val result = value as f.a_2
        val activity = target as ProxyBillingActivityV2
        val data: Intent? = result.b
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").a
        val receiver: ResultReceiver? = activity.F
        if (receiver != null) {
            receiver.send(responseCode, if (data == null) null else data.extras)
        }
        val resultCode = result.a
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode
            )
        }
        activity.finish()
    }

    override fun i(): Int {
        return (target as ExtendedFloatingActionButton).I
    }

    /**
     * The layout manager's o minus its H().
     */
    override fun j(): Int {
        val layoutManager = target as Z_2
        return layoutManager.o - layoutManager.H()
    }

    override fun l(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)
    }

    override fun m(): Int {
        return (target as ExtendedFloatingActionButton).H
    }

    override fun n(view: View): Int {
        // n and x require the view's layout params to be an a0_2; n subtracts the top margin from
        // Z_2.E, x adds the bottom margin to Z_2.y.
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as a0_2
        return Z_2.E(view) - layoutParams.topMargin
    }

    override fun o(): Int {
        return (target as ContentInfo).flags
    }

    override fun p(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.j(manager, path, 1)
    }

    /**
     * q and y settle the future in target: q completes it exceptionally with the error, y
     * completes it with the response.
     */
    override fun q(call: e9.d_2?, error: Throwable?) {
        (target as h_2).completeExceptionally(error)
    }

    override fun r(): Int {
        val button = target as ExtendedFloatingActionButton
        // Width minus both collapsed paddings plus H and I: 400 − 2×16 + 8 + 8 = 384.
        return button.measuredWidth - button.collapsedPadding * 2 + button.H + button.I
    }

    override fun s(): ContentInfo {
        return target as ContentInfo
    }

    override fun t(index: Int): View? {
        return (target as Z_2).u(index)
    }

    /**
     * Only kind 19 prints the wrapped ContentInfo; every other kind uses the inherited text.
     */
    override fun toString(): String {
        return when (kind) {
            19 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    override fun u(): Int {
        return (target as Z_2).K()
    }

    @Suppress("UNCHECKED_CAST")
    override fun v(): Any {
        // The type must be parameterized and its first argument a Class, or com.google.gson.m_2 is
        // thrown with the type's text; for EnumMap<Day, String> the key class is Day, and an empty
        // EnumMap keyed by it is returned.
        val type = target as Type
        if (type !is ParameterizedType) {
            throw com.google.gson.m_2("Invalid EnumMap type: " + type.toString())
        }
        val keyType = type.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw com.google.gson.m_2("Invalid EnumMap type: " + type.toString())
        }
        return EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
    }

    override fun w(): Int {
        return (target as ContentInfo).source
    }

    override fun x(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as a0_2
        return Z_2.y(view) + layoutParams.bottomMargin
    }

    override fun y(call: e9.d_2?, response: O_2?) {
        (target as h_2).complete(response)
    }

    override fun z(): ViewGroup.LayoutParams {
        // Both dimensions are WRAP_CONTENT.
        return ViewGroup.LayoutParams(-2, -2)
    }

    override fun zza(): Any {
        // target's b is taken as an F0.d_2, and that object's b is what Y3.j receives.
        val context = ((target as c_2).b as F0.d_2).b
        return Y3.j(context)
    }

    constructor(source: K1_2) {
        kind = 29
        target = source.t
    }

    constructor(context: Context?) {
        kind = 7
        val loader = I1.e_2(context, 0)
        target = loader
    }

    /**
     * Only the cache is kept; other is not stored.
     */
    constructor(cache: c_2?, other: h3.A_2?) {
        kind = 0
        target = cache
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 20 builds W.h_2 on API 26 and up and W.g_2 below, both around this. Kind 23 starts
        // the empty map that add fills. Any other kind builds an o_2 with nine empty
        // SparseIntArray slots, the empty list of references that remove searches, the H.f_2
        // listener that remove detaches, and a set to 1.
        when (kind) {
            20 -> {
                if (Build.VERSION.SDK_INT >= 26) {
                    target = W.h_2(this)
                } else {
                    target = W.g_2(this)
                }
            }
            23 -> target = HashMap<Any?, Any?>()
            else -> {
                val aggregator = o_2()
                aggregator.b = arrayOfNulls<SparseIntArray>(9)
                aggregator.c = ArrayList<Any?>()
                aggregator.d = H.f_2(aggregator)
                aggregator.a = 1
                target = aggregator
            }
        }
    }

    constructor(info: ContentInfo) {
        kind = 19
        target = info
    }
}
