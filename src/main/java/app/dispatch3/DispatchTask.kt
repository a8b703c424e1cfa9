/*
 * Runs one action chosen by kind, casting target and payload to the types that kind expects. A
 * mismatched type throws ClassCastException when run executes, not when the task is built. Kind 0
 * forwards index and payload. Kind 1 hands a result to a callback found through index, and kind 2
 * reports an IntentSender failure as an Intent. Any other kind logs a stream message and routes
 * the payload by index.
 */
package app.dispatch3

import B1.N_2
import android.content.Intent
import android.content.IntentSender
import java.io.Serializable

// 自执行 Runnable, 携带 4参 (target, index, kind, payload)
class DispatchTask(val target: Any?, val index: Int, val kind: Int, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ((target as J5.c_2).c as L0.c_2).d(
                index,
                payload as Serializable?
            )
            1 -> {
                // 把同步结果交给已注册的回调; 没有回调时先暂存结果
                val result = (payload as B4.c_2).b as Serializable?
                val registry = target as d.h_2
                // The key comes from target's a by index. An index with no key drops the result
                // silently.
                val key = registry.a.get(index) as String?
                if (key != null) {
                    val entry = registry.e.get(key) as f.e_2?
                    val callback = entry?.a
                    // When no callback exists, the key leaves g and the result is stored in f_3,
                    // replacing any earlier result for that key.
                    if (callback == null) {
                        registry.g.remove(key)
                        registry.f_3.put(key, result)
                    } else if (registry.d.remove(key)) {
                        callback.g(result)
                    }
                }
            }
            // The failure is passed to a with index and 0, wrapped in an Intent whose extra holds
            // the exception, which may be null.
            2 -> (target as d.h_2).a(
                index,
                0,
                Intent(_sendIntentLit)
                    .putExtra(_sendIntentExtra, payload as IntentSender.SendIntentException?)
            )
            else -> {
                val vm = (target as N_2).c as g5.b_2
                // The view model's identity hash is logged in hex next to the index and payload.
                m4.b_2.k(
                    1,
                    vm.javaClass.simpleName,
                    "(%x) Stream received (%s): %s",
                    System.identityHashCode(vm),
                    index,
                    payload as com.google.protobuf.a_2?
                )
                // Index 1 goes to e; every other index goes to f.
                if (index == 1) vm.e(payload) else vm.f(payload)
            }
        }
    }

    // IntentSender 请求失败时回传的 action 与 extra
    private companion object {
        const val _sendIntentLit = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
        const val _sendIntentExtra = "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"
    }
}
