/*
 * Keeps a bound server channel together with the bootstrap that created it, so address() can
 * render where it listens and close() can shut both down. close() first closes the channel and
 * waits for that to finish. It then asks the parent and child event loop groups to shut down
 * gracefully, without waiting for them.
 */
package brileza.core.server

import java.net.InetSocketAddress
import java.net.SocketAddress
import brileza.shade.io.netty.bootstrap.ServerBootstrap
import brileza.shade.io.netty.channel.ChannelFuture
import brileza.shade.io.netty.channel.unix.DomainSocketAddress
import org.slf4j.LoggerFactory

/**
 * A group of bootstrap, channel, and address.
 * It provides a method [close] to close the service.
 * */
class Service<T : SocketAddress>(
    private val serverBootstrap: ServerBootstrap,
    private val channelFuture: ChannelFuture,
    val socketAddress: T
) : AutoCloseable {
    fun address(): String {
        return when (socketAddress) {
            is InetSocketAddress -> {
                "${socketAddress.address.hostAddress}:${socketAddress.port}"
            }
            is DomainSocketAddress -> socketAddress.path()
            else -> socketAddress.toString()
        }
    }

    override fun close() {
        channelFuture.channel().close().sync()
        LOG.debug("Channel closed.")
        val config = serverBootstrap.config()
        config.group().shutdownGracefully()
        config.childGroup().shutdownGracefully()
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(Service::class.java)
    }
}
