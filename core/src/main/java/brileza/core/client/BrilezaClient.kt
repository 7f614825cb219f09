package brileza.core.client

import java.net.SocketAddress
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import brileza.core.common.Packet
import brileza.core.common.PacketDecoder
import brileza.core.common.PacketEncoder
import brileza.core.common.RequestPacketHeader
import brileza.core.common.ResponsePacketHeader
import brileza.core.protocol.RequestHeader
import brileza.core.protocol.ResponseHeader
import brileza.shade.io.netty.bootstrap.Bootstrap
import brileza.shade.io.netty.buffer.ByteBuf
import brileza.shade.io.netty.channel.Channel
import brileza.shade.io.netty.channel.ChannelHandlerContext
import brileza.shade.io.netty.channel.ChannelInboundHandlerAdapter
import brileza.shade.io.netty.channel.ChannelInitializer
import brileza.shade.io.netty.channel.EventLoopGroup
import brileza.shade.io.netty.channel.epoll.EpollDomainSocketChannel
import brileza.shade.io.netty.channel.epoll.EpollEventLoopGroup
import brileza.shade.io.netty.channel.nio.NioEventLoopGroup
import brileza.shade.io.netty.channel.socket.nio.NioSocketChannel
import brileza.shade.io.netty.channel.unix.DomainSocketAddress
import org.slf4j.LoggerFactory

/**
 * A connection to a server, over TCP or a Unix domain socket, that sends requests and matches
 * their responses by callId.
 */
class BrilezaClient(endpoint: SocketAddress, private val config: BrilezaClientConfig) : AutoCloseable {

  private val callIds = AtomicLong()

  private val pending = ConcurrentHashMap<Long, CompletableFuture<Packet<ResponseHeader>>>()

  private val group: EventLoopGroup

  private val channel: Channel

  init {
    val tcp = endpoint !is DomainSocketAddress
    group = if (tcp) NioEventLoopGroup(1) else EpollEventLoopGroup(1)
    val bootstrap = Bootstrap().group(group)
      .channel(if (tcp) NioSocketChannel::class.java else EpollDomainSocketChannel::class.java)
      .handler(object : ChannelInitializer<Channel>() {
        override fun initChannel(channel: Channel) {
          channel.pipeline().addLast(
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

    override fun channelInactive(ctx: ChannelHandlerContext) {
      val cause = ClosedChannelException()
      pending.values.forEach { it.completeExceptionally(cause) }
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
