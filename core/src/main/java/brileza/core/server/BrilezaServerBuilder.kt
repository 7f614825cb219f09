/*
 * Builds and starts a packet server from a config and a block of settings. server() runs that
 * block on a BrilezaServerBuilder. build() then applies the registered configurators to the
 * config, makes the optional request pool, and binds one Netty service per TCP host plus one for a
 * Unix domain socket when set. Every service shares the one handler table and pool, and each
 * accepted channel gets its own idle, decode, encode and dispatch pipeline.
 */
package brileza.core.server

import java.net.InetSocketAddress
import java.net.SocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import brileza.core.common.HEADERS_CALL_TYPE
import brileza.core.common.HEARTBEAT_CALL_TYPE
import brileza.core.common.Packet
import brileza.core.common.PacketDecoder
import brileza.core.common.PacketEncoder
import brileza.core.common.RequestPacketHeader
import brileza.core.common.ResponsePacketHeader
import brileza.core.common.readHeaders
import brileza.core.protocol.RequestHeader
import brileza.core.protocol.ResponseHeader
import brileza.core.protocol.StatusCode
import brileza.shade.io.netty.buffer.Unpooled
import brileza.shade.io.netty.bootstrap.ServerBootstrap
import brileza.shade.io.netty.channel.Channel
import brileza.shade.io.netty.channel.ChannelInitializer
import brileza.shade.io.netty.channel.epoll.EpollEventLoopGroup
import brileza.shade.io.netty.channel.epoll.EpollServerDomainSocketChannel
import brileza.shade.io.netty.channel.nio.NioEventLoopGroup
import brileza.shade.io.netty.channel.socket.nio.NioServerSocketChannel
import brileza.shade.io.netty.channel.unix.DomainSocketAddress
import brileza.shade.io.netty.handler.timeout.IdleStateHandler

fun server(
    config: BrilezaServerConfig = BrilezaServerConfig(),
    init: BrilezaServerBuilder.() -> Unit = {}
): BrilezaServer {
    val serverBuilder = BrilezaServerBuilder(config)
    // init runs before build, so settings made inside it reach the returned server.
    serverBuilder.init()
    return serverBuilder.build()
}

class BrilezaServerBuilder(private val config: BrilezaServerConfig) {
    /**
     * The handlers of the server by call type: set, map and getOrSet register them. The client's
     * headers and heartbeats are registered first, and are answered with an empty body.
     * */
    val handler = RootRequestHandler().apply {
        set(HEADERS_CALL_TYPE) { connection, request, echo ->
            connection.headers = readHeaders(request.body)
            echo(ok(request))
        }
        map(HEARTBEAT_CALL_TYPE, ::ok)
    }

    private val configurators = ArrayList<BrilezaServerConfigurator>()

    /**
     * Adds a configurator, applied to the config when the server is built.
     * */
    fun configurator(configurator: BrilezaServerConfigurator) {
        configurators.add(configurator)
    }

    /**
     * Binds host:port, each of the extra hosts on the same port and, when set, the socket file.
     * */
    fun build(): BrilezaServer {
        // Configurators run first, so the pool, hosts, port and socket read below reflect their
        // changes.
        configurators.forEach { it.configure(config) }
        // One pool is made, or null when none is configured, and it is shared by every bound
        // service and by the server.
        val pool = config.pool?.make()
        val services = ArrayList<Service<*>>()
        (listOf(config.host) + config.extraHosts).forEach {
            // All hosts share config.port. With port 0 the system picks a port for each bind
            // separately, and the Service records the address actually bound.
            services.add(bind(InetSocketAddress(it, config.port), pool))
        }
        config.socket?.let { services.add(bind(DomainSocketAddress(it), pool)) }
        return BrilezaServer(services, handler, pool)
    }

    /**
     * Each call makes its own pair of event loop groups: the parent group accepts connections and
     * the child group serves them.
     */
    private fun <T : SocketAddress> bind(address: T, pool: ExecutorService?): Service<T> {
        val tcp = address is InetSocketAddress
        val bootstrap = ServerBootstrap()
        if (tcp) {
            bootstrap.group(NioEventLoopGroup(config.parentThreads), NioEventLoopGroup(config.childThreads))
                .channel(NioServerSocketChannel::class.java)
        } else {
            // Non-TCP addresses use the epoll transport, which Netty provides only on Linux.
            bootstrap.group(EpollEventLoopGroup(config.parentThreads), EpollEventLoopGroup(config.childThreads))
                .channel(EpollServerDomainSocketChannel::class.java)
        }
        // Options are chosen by whether the socket is TCP and apply to accepted child channels,
        // not the listening one.
        config.channelConfig.options(tcp).forEach { (option, value) -> bootstrap.childOption(option, value) }
        bootstrap.childHandler(object : ChannelInitializer<Channel>() {
            override fun initChannel(channel: Channel) {
                // Inbound bytes pass the decoder, which caps a packet at maxRequestPacketSize,
                // before reaching ServerChannelHandler; its replies pass through the encoder. The
                // idle handler tracks only all-idle time, since its reader and writer limits are
                // 0.
                channel.pipeline().addLast(
                    IdleStateHandler(0, 0, config.maxIdleTimeMs, TimeUnit.MILLISECONDS),
                    PacketDecoder(config.maxRequestPacketSize) { RequestPacketHeader(RequestHeader()) },
                    PacketEncoder(),
                    ServerChannelHandler(Connection(channel), handler, pool)
                )
            }
        })
        // sync() blocks until the bind finishes and throws if it failed.
        val future = bootstrap.bind(address).sync()
        // The cast holds because the channel's local address is of the same kind as the address
        // bound.
        @Suppress("UNCHECKED_CAST")
        return Service(bootstrap, future, future.channel().localAddress() as T)
    }

    /**
     * Echoes the request's call id with status OK and an empty body.
     */
    private fun ok(request: Packet<RequestHeader>) =
        Packet(ResponsePacketHeader(ResponseHeader(request.header.thrift.callId, StatusCode.OK, 0)), Unpooled.EMPTY_BUFFER)
}
