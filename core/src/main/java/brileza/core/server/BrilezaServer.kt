package brileza.core.server

import java.util.concurrent.ExecutorService
import brileza.core.common.Packet
import brileza.core.protocol.RequestHeader
import brileza.shade.io.netty.channel.ChannelHandlerContext
import brileza.shade.io.netty.channel.ChannelInboundHandlerAdapter
import brileza.shade.io.netty.handler.timeout.IdleStateEvent
import org.slf4j.LoggerFactory

/**
 * A running server: its services, one for each address it listens on.
 * */
class BrilezaServer(
    val services: List<Service<*>>,
    private val handler: RootRequestHandler,
    private val pool: ExecutorService?
) : AutoCloseable {
    override fun close() {
        services.forEach { it.close() }
        handler.close()
        pool?.shutdown()
    }
}

/**
 * Hands the requests of one connection to the root handler: on the pool when there is one, but
 * sequential requests on the connection's I/O thread, in their arrival order.
 * */
internal class ServerChannelHandler(
    private val connection: Connection,
    private val handler: RootRequestHandler,
    private val pool: ExecutorService?
) : ChannelInboundHandlerAdapter() {
    override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
        @Suppress("UNCHECKED_CAST")
        val request = msg as Packet<RequestHeader>
        val task = Runnable { handler.handle(connection, request) { ctx.writeAndFlush(it) } }
        if (pool == null || request.header.thrift.sequential) task.run() else pool.execute(task)
    }

    override fun userEventTriggered(ctx: ChannelHandlerContext, evt: Any) {
        if (evt is IdleStateEvent) ctx.close() else super.userEventTriggered(ctx, evt)
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        LOG.warn("Connection failed, closing it.", cause)
        ctx.close()
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(ServerChannelHandler::class.java)
    }
}
