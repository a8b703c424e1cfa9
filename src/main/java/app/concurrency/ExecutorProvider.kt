package app.concurrency

import app.databinding.AccountRowBinding
import app.di.ComponentFactory
import app.di.Qualified
import java.util.concurrent.Executor

/**
 * index picks which qualified Executor to fetch. DEFAULT (0) and UI (4) both fall to the else
 * branch and get the UI executor.
 */
class ExecutorProvider(val index: Int) : ComponentFactory {
    companion object {
        @JvmField val DEFAULT = ExecutorProvider(0)
        @JvmField val BACKGROUND = ExecutorProvider(1)
        @JvmField val LIGHTWEIGHT = ExecutorProvider(2)
        @JvmField val BLOCKING = ExecutorProvider(3)
        @JvmField val UI = ExecutorProvider(4)
    }

    /**
     * Every call fetches the executor from the container and wraps it in a new launcher.
     */
    override fun create(container: AccountRowBinding): Any {
        return when (index) {
            1 -> {
                val executor: Executor =
                    container.get(Qualified(BackgroundExecutorKey::class.java, Executor::class.java))
                CoroutineLauncher.fromExecutor(executor)
            }
            2 -> {
                val executor: Executor =
                    container.get(Qualified(LightweightExecutorKey::class.java, Executor::class.java))
                CoroutineLauncher.fromExecutor(executor)
            }
            3 -> {
                val executor: Executor =
                    container.get(Qualified(BlockingExecutorKey::class.java, Executor::class.java))
                CoroutineLauncher.fromExecutor(executor)
            }
            else -> {
                val executor: Executor =
                    container.get(Qualified(UiExecutorKey::class.java, Executor::class.java))
                CoroutineLauncher.fromExecutor(executor)
            }
        }
    }
}
