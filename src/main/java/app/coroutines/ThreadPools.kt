package app.coroutines

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

object ThreadPools {

    /**
     * Creates a new scheduled pool with a single thread of the given name and wraps it
     * as a dispatcher.
     */
    @JvmStatic
    fun newSingleThreadScheduler(name: String): ExecutorCoroutineDispatcher = newScheduledPool(1, name)

    /**
     * Creates a new scheduled pool and wraps it as a dispatcher.
     *
     * @param  nThreads  The number of core threads to keep in the pool, even
     *        if they are idle.
     */
    @JvmStatic
    fun newScheduledPool(
        nThreads: Int,
        name: String
    ): ExecutorCoroutineDispatcher {
        // Zero or negative counts fail with IllegalArgumentException before any pool is created.
        require(nThreads >= 1) { "Expected at least one thread, but $nThreads specified" }
        // One counter per pool, so numbering starts at 1 for each pool.
        val threadNumber = AtomicInteger()

        val roundRobinExecutor = Executors.newScheduledThreadPool(
            nThreads,
            { r ->
                newThread(nThreads, name, threadNumber, r)
            }
        ).asCoroutineDispatcher()

        return roundRobinExecutor
    }

    private fun newThread(
        nThreads: Int,
        name: String,
        threadNumber: AtomicInteger,
        r: Runnable?
    ): Thread {


        // With name "io" and 3 threads, threads are named "io-1", "io-2", "io-3". A single thread
        // keeps the plain name and never touches the counter.
        val threadName =
            if (nThreads == 1) {
                name
            } else {
                name + "-" + threadNumber.incrementAndGet()
            }
        val thread = Thread(r, threadName)
        // daemon threads don't keep the JVM alive
        thread.isDaemon = true
        return thread
    }
}
