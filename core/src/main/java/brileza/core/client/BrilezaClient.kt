package brileza.core.client

import java.net.SocketAddress
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import brileza.core.common.HEADERS_CALL_TYPE
import brileza.core.common.HEARTBEAT_CALL_TYPE
import brileza.core.common.Packet
import brileza.core.common.PacketDecoder
import brileza.core.common.PacketEncoder
import brileza.core.common.RequestPacketHeader
import brileza.core.common.ResponsePacketHeader
import brileza.core.common.writeHeaders
import brileza.core.protocol.RequestHeader
import brileza.core.protocol.ResponseHeader
import brileza.shade.io.netty.bootstrap.Bootstrap
import brileza.shade.io.netty.buffer.ByteBuf
import brileza.shade.io.netty.buffer.Unpooled
import brileza.shade.io.netty.channel.Channel
import brileza.shade.io.netty.channel.ChannelFutureListener
import brileza.shade.io.netty.channel.ChannelHandlerContext
import brileza.shade.io.netty.channel.ChannelInboundHandlerAdapter
import brileza.shade.io.netty.channel.ChannelInitializer
import brileza.shade.io.netty.channel.EventLoopGroup
import brileza.shade.io.netty.channel.epoll.EpollDomainSocketChannel
import brileza.shade.io.netty.channel.epoll.EpollEventLoopGroup
import brileza.shade.io.netty.channel.nio.NioEventLoopGroup
import brileza.shade.io.netty.channel.socket.nio.NioSocketChannel
import brileza.shade.io.netty.channel.unix.DomainSocketAddress
import brileza.shade.io.netty.handler.timeout.IdleStateEvent
import brileza.shade.io.netty.handler.timeout.IdleStateHandler
import org.slf4j.LoggerFactory

/**
 * A connection to a server, over TCP or a Unix domain socket, that sends requests and matches
 * their responses by callId. It sends its headers on each connect and a heartbeat every
 * heartbeatIntervalMs; when the connection breaks it tells its [listeners] and connects again.
 */
class BrilezaClient(
  private val endpoint: SocketAddress,
  private val config: BrilezaClientConfig,
  private val listeners: List<BrilezaListener> = emptyList(),
) : AutoCloseable {

  private val callIds = AtomicLong()

  private val pending = ConcurrentHashMap<Long, CompletableFuture<Packet<ResponseHeader>>>()

  private val group: EventLoopGroup

  private val bootstrap: Bootstrap

  @Volatile
  private var channel: Channel

  @Volatile
  private var closed = false

  init {
    val tcp = endpoint !is DomainSocketAddress
    group = if (tcp) NioEventLoopGroup(1) else EpollEventLoopGroup(1)
    bootstrap = Bootstrap().group(group)
      .channel(if (tcp) NioSocketChannel::class.java else EpollDomainSocketChannel::class.java)
      .handler(object : ChannelInitializer<Channel>() {
        override fun initChannel(channel: Channel) {
          channel.pipeline().addLast(
            IdleStateHandler(config.heartbeatTimeoutMs, 0, 0, TimeUnit.MILLISECONDS),
            PacketDecoder(config.maxResponsePacketSize) { ResponsePacketHeader(ResponseHeader()) },
            PacketEncoder(),
            ResponseHandler()
          )
        }
      })
    config.channel.options(tcp).forEach { (option, value) -> bootstrap.option(option, value) }
    channel = try {
      bootstrap.connect(endpoint).sync().channel()
    } catch (e: Throwable) {
      group.shutdownGracefully()
      throw e
    }
    connected(channel)
  }

  /**
   * Sends the headers and starts the heartbeats of a new [channel]. When it closes, the requests
   * still waiting fail and, unless the client is closed, the listeners are told and it reconnects.
   */
  private fun connected(channel: Channel) {
    this.channel = channel
    request(HEADERS_CALL_TYPE, writeHeaders(config.headers), true).thenAccept { it.close() }
    val heartbeats = channel.eventLoop().scheduleAtFixedRate(
      { request(HEARTBEAT_CALL_TYPE, Unpooled.EMPTY_BUFFER, true).thenAccept { it.close() } },
      config.heartbeatIntervalMs, config.heartbeatIntervalMs, TimeUnit.MILLISECONDS
    )
    channel.closeFuture().addListener {
      heartbeats.cancel(false)
      val cause = ClosedChannelException()
      pending.values.forEach { it.completeExceptionally(cause) }
      if (!closed) {
        listeners.forEach { it.connectionBroken() }
        reconnect(1)
      }
    }
  }

  /**
   * While connectRetry allows try number [tries], waits its delay from connectBackOff and connects.
   */
  private fun reconnect(tries: Int) {
    if (!config.connectRetry.allows(tries)) {
      LOG.warn("Gave up connecting to {} after {} tries.", endpoint, tries - 1)
      return
    }
    group.schedule({
      bootstrap.connect(endpoint).addListener(ChannelFutureListener {
        if (!it.isSuccess) {
          reconnect(tries + 1)
        } else if (!closed) {
          connected(it.channel())
          listeners.forEach { listener -> listener.connectionRepaired() }
        }
      })
    }, config.connectBackOff.delay(tries), TimeUnit.MILLISECONDS)
  }

  /**
   * Sends [body] as a request of [callType], whose toString() is the server's key, and completes
   * with the response of the same callId. The body is released once it is written.
   */
  fun request(callType: Any, body: ByteBuf, sequential: Boolean = false): CompletableFuture<Packet<ResponseHeader>> {
    val callId = callIds.incrementAndGet()
    val future = CompletableFuture<Packet<ResponseHeader>>()
    pending[callId] = future
    future.whenComplete { _, _ -> pending.remove(callId) }
    if (config.requestTimeoutMs > 0) {
      future.orTimeout(config.requestTimeoutMs, TimeUnit.MILLISECONDS)
    }
    val header = RequestHeader(callId, callType.toString(), body.readableBytes(), sequential)
    channel.writeAndFlush(Packet(RequestPacketHeader(header), body)).addListener {
      if (!it.isSuccess) future.completeExceptionally(it.cause())
    }
    return future
  }

  /**
   * Closes the connection; the requests still waiting fail.
   */
  override fun close() {
    closed = true
    channel.close().sync()
    group.shutdownGracefully()
  }

  private inner class ResponseHandler : ChannelInboundHandlerAdapter() {

    override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
      @Suppress("UNCHECKED_CAST")
      val response = msg as Packet<ResponseHeader>
      if (pending[response.header.thrift.callId]?.complete(response) != true) {
        response.close()
      }
    }

    override fun userEventTriggered(ctx: ChannelHandlerContext, evt: Any) {
      if (evt !is IdleStateEvent) return super.userEventTriggered(ctx, evt)
      LOG.warn("No heartbeat answered in {} ms, closing the connection.", config.heartbeatTimeoutMs)
      ctx.close()
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
      LOG.warn("Connection failed, closing it.", cause)
      ctx.close()
    }

  }

  companion object {
    private val LOG = LoggerFactory.getLogger(BrilezaClient::class.java)
  }

}
