package brileza.core.server

import config.Value
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import brileza.shade.io.netty.util.concurrent.DefaultThreadFactory

fun ThreadPoolConfig.make(): ThreadPoolExecutor {
    // The queue holds at most queueSize tasks. Threads grow past coreSize only once it is full,
    // and beyond maxSize, CallerRunsPolicy runs tasks on the submitting thread.
    val workingQueue = LinkedBlockingQueue<Runnable>(queueSize)
    return ThreadPoolExecutor(
        coreSize,
        maxSize,
        keepAliveTimeInMillis,
        TimeUnit.MILLISECONDS,
        workingQueue,
        DefaultThreadFactory("brileza-handler"),
        ThreadPoolExecutor.CallerRunsPolicy()
    )
}

class ThreadPoolConfig {
    /**
     * Threads kept in the pool.
     * */
    @field:Value
    var coreSize: Int = Runtime.getRuntime().availableProcessors()

    /**
     * Most threads in the pool.
     * */
    @field:Value
    var maxSize: Int = 4 * Runtime.getRuntime().availableProcessors()

    /**
     * Most tasks waiting in the queue.
     * */
    @field:Value
    var queueSize: Int = 1024

    /**
     * How long a thread beyond coreSize waits for a task before it ends.
     * */
    @field:Value
    var keepAliveTimeInMillis: Long = 60000L
}
