/*
 * Supplies coroutine dispatchers to a Firebase component container. Each instance uses its index
 * to pick one qualified Executor and wraps it with asCoroutineDispatcher. The companion instances
 * name the five indices. DEFAULT, index 0, falls into the else branch and so gets the same UI
 * executor as UI. Each create call fetches the executor from the container and builds a new
 * dispatcher around it.
 */
package app.concurrency

import com.google.firebase.annotations.concurrent.Background as BackgroundExecutorKey
import com.google.firebase.annotations.concurrent.Blocking as BlockingExecutorKey
import com.google.firebase.annotations.concurrent.Lightweight as LightweightExecutorKey
import com.google.firebase.annotations.concurrent.UiThread as UiExecutorKey
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorProvider(val index: Int) : ComponentFactory<Any> {
    companion object {
        @JvmField val DEFAULT = ExecutorProvider(0)
        @JvmField val BACKGROUND = ExecutorProvider(1)
        @JvmField val LIGHTWEIGHT = ExecutorProvider(2)
        @JvmField val BLOCKING = ExecutorProvider(3)
        @JvmField val UI = ExecutorProvider(4)
    }

    /**
     * The lookup is keyed by annotation class plus the Executor type, so each qualifier resolves
     * to its own registered executor.
     */
    override fun create(container: ComponentContainer): Any {
        return when (index) {
            1 -> {
                val executor: Executor =
                    container.get(Qualified(BackgroundExecutorKey::class.java, Executor::class.java))
                executor.asCoroutineDispatcher()
            }
            2 -> {
                val executor: Executor =
                    container.get(Qualified(LightweightExecutorKey::class.java, Executor::class.java))
                executor.asCoroutineDispatcher()
            }
            3 -> {
                val executor: Executor =
                    container.get(Qualified(BlockingExecutorKey::class.java, Executor::class.java))
                executor.asCoroutineDispatcher()
            }
            else -> {
                val executor: Executor =
                    container.get(Qualified(UiExecutorKey::class.java, Executor::class.java))
                executor.asCoroutineDispatcher()
            }
        }
    }
}
