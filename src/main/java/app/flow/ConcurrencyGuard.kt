package app.flow

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex

import java.util.concurrent.atomic.AtomicInteger

class ConcurrencyGuard(filePath: String) {
    val flow = flow<Unit> {};
    val counter = CallbackAdapter(0)

     fun getCount():Int? = (counter.target as AtomicInteger).get()
    /**
     Runs a suspending block with the outcome of a non-waiting lock attempt,
     and releases the lock afterwards if it was taken.

     @param block suspended code to run, given whether the lock was taken
     */
    suspend fun <T> withLockAndFlag(
        block: suspend (Boolean) -> T
    ): T {
        val mu = lock
        val f = mu.tryLock()
        try {
            return block(f)
        } finally {
            if (f) mu.unlock(null)
        }
    }

    /**
     Executes the given block under an exclusive lock.

     @param block suspended code to protect
     */
    suspend fun <T> withLock(block: suspend () -> T): T {
        val mutex = lock
        mutex.lock()
            try {
                return block()
            } finally {
                mutex.unlock(null)
            }
    }

    val lock: Mutex = Mutex();
}
