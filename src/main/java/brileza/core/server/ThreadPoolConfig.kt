package brileza.core.server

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
