package app.operation

import K1.t_2
import K1.u_2
import K1.z_2

import L3.i_2

import Z3.k

import app.kotlin.Utils

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import java.io.File
import java.util.ArrayList

import n.r_2

import t0.W_2
import t0.Y_2

import v.j

/**
 * An abstract base that keeps two untyped slots, first and second. Their meaning is set by
 * whichever constructor ran. Each method casts the slots to the types one particular constructor
 * stores, so calling it on an instance built another way throws. A uses the (Context, Class)
 * slots. registerReceiver and unregisterReceiver pair second as i.u_2 with first as the receiver.
 * removeSignal and isVisible read first as W_2, and getMenuItemWrapper caches wrappers in second.
 * Subclasses supply the hooks, including createIntentFilter, which registerReceiver reads.
 */
abstract class OperationEffect : u_2 {
    @JvmField var second: Any? = null
    @JvmField var first: Any? = null

    // ── 构造器 ───────────────────────
    constructor(data: Bundle, type: String) { first = type; second = data }
    constructor(context: Context) { first = context }
    constructor(contract: W_2, rec: Q.c_2) { first = contract; second = rec }
    constructor(context: Context, cls: Class<*>) {  // (Context, Class)
        first = context; second = cls
    }
    /**
     * first stays null here; second starts with count fresh i_2 entries, so 0 gives an empty list.
     */
    constructor(count: Int) {            // (int) — second 为 ArrayList,预填充 count 个 i_2
        second = ArrayList<i_2>()
        for (i in 0 until count) (second as ArrayList<i_2>).add(i_2())
    }

    constructor(o: i.u_2) { second = o }

    // first 为 Context, second 为数据类: 组合 File 与 Uri 两个 loader
    override fun A(z: z_2): t_2 {
        return L1.e_2(
            first as Context, z.a(File::class.java, second as Class<*>),
            z.a(Uri::class.java, second as Class<*>), second as Class<*>
        )
    }

    // ── 取消广播订阅 (receiver 为 null 时跳过) ───────────────────────────────
    fun unregisterReceiver() {
        // first is null before any registration, and the nullable cast lets that case skip the
        // block.
        val receiver = first as k?
        if (receiver != null) {
            // An IllegalArgumentException from the call is swallowed, so first is still cleared
            // below.
            try 
            {  (second as i.u_2).s .unregisterReceiver(receiver); 
            }

            catch (e: IllegalArgumentException) 
            {

            }

            first = null
        }
    }

    // ── removeSignal:从 contract 移除信号, 集合为空时调用 b() ───────────────
    fun removeSignal() {
        val contract = first as W_2
        val rec = second as Q.c_2
        // b runs only when this call removed rec and left e empty; if rec was absent, b is not
        // called even when e is empty.
        if (contract.e.remove(rec) && contract.e.isEmpty()) contract.b()
    }

    // ── 包装 SupportMenuItem 并缓存包装结果 ────────────────
    fun getMenuItemWrapper(item: MenuItem): MenuItem {
        if (item is O.a_2) {
            // The cache map is created lazily on the first wrappable item.
            if (second == null) second = j<Any, MenuItem>(0)
            var wrapper = (second as j<Any, MenuItem>).get(item)
            // Each item gets one wrapper, so repeated calls return the same object; items that are
            // not O.a_2 come back unchanged and are never cached.
            if (wrapper == null) {
                wrapper = r_2(
                    first as Context,
                    item
                )
                (second as j<Any, MenuItem>).put(item, wrapper)
            }
            return wrapper
        }
        return item
    }

    // ── 由 Fragment 视图的可见性求出当前状态, 并与 contract 的目标状态比较 ──
    fun isVisible(): Boolean {
        val state = (first as W_2).a
        val f = (first as W_2).c.N
        // A view that is VISIBLE but fully transparent counts as INVISIBLE.
        val calculated = if (f.alpha == 0f && f.visibility == View.VISIBLE)
            Y_2.INVISIBLE
        else when (f.visibility) {
            View.VISIBLE -> Y_2.VISIBLE; View.INVISIBLE -> Y_2.INVISIBLE; View.GONE -> Y_2.GONE
            else -> throw IllegalArgumentException(
                Utils.appendInt(
                    f.visibility,
                    "Unknown visibility "
                )
            )
        }
        // INVISIBLE and GONE count as matching; for example, alpha 0 with state GONE gives
        // INVISIBLE against GONE, which returns true.
        return calculated == state || (calculated != Y_2.VISIBLE && state != Y_2.VISIBLE)
    }

    // ── 广播注册(先注销再注册) ──
    fun registerReceiver() {
        // Unregistering first stops an earlier receiver from staying registered and leaves first
        // null.
        unregisterReceiver()
        // With no actions, nothing is registered and first stays null.
        val filter = createIntentFilter(); if (filter.countActions() == 0) return
        // first is always null at this point, so every registration makes a new k.
        if (first == null) first = k(this, 1)
        (second as i.u_2).s.registerReceiver(first as k, filter)
    }

    // ── 抽象钩子 ────────────────
    abstract fun start(); abstract fun getType(): Int; abstract fun complete()
    abstract fun bindHolder(viewHolder: L3.c_2); abstract fun createIntentFilter(): IntentFilter
    abstract fun onFinish(); abstract fun onCancel(); abstract fun onCommit(); abstract fun onRelease()
}
