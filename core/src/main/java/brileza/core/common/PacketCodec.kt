package brileza.core.common

import brileza.shade.io.netty.buffer.ByteBuf
import brileza.shade.io.netty.buffer.ByteBufInputStream
import brileza.shade.io.netty.buffer.ByteBufOutputStream
import brileza.shade.io.netty.buffer.Unpooled
import brileza.shade.io.netty.channel.ChannelHandlerContext
import brileza.shade.io.netty.handler.codec.LengthFieldBasedFrameDecoder
import brileza.shade.io.netty.handler.codec.MessageToByteEncoder
import brileza.shade.org.apache.thrift.TBase
import brileza.shade.org.apache.thrift.protocol.TCompactProtocol
import brileza.shade.org.apache.thrift.protocol.TMap
import brileza.shade.org.apache.thrift.protocol.TType
import brileza.shade.org.apache.thrift.transport.TIOStreamTransport

/**
 * Writes a packet as its length in 4 bytes, the Thrift header in the compact protocol, then
 * contentLength bytes of body. It sets contentLength to the size of the body, and releases the body.
 * */
class PacketEncoder : MessageToByteEncoder<Packet<*>>() {
    override fun encode(ctx: ChannelHandlerContext, msg: Packet<*>, out: ByteBuf) {
        msg.use {
            val start = out.writerIndex()
            out.writeInt(0)
            msg.header.contentLength = msg.body.readableBytes()
            msg.header.thrift.write(TCompactProtocol(TIOStreamTransport(ByteBufOutputStream(out))))
            out.writeBytes(msg.body)
            out.setInt(start, out.writerIndex() - start - 4)
        }
    }
}

/**
 * Reads packets whose headers [newHeader] makes. A packet over [maxPacketSize] bytes fails with a
 * TooLongFrameException.
 * */
class PacketDecoder<T : TBase<*, *>>(maxPacketSize: Int, private val newHeader: () -> PacketHeader<T>) :
    LengthFieldBasedFrameDecoder(maxPacketSize, 0, 4, 0, 4) {
    override fun decode(ctx: ChannelHandlerContext, input: ByteBuf): Any? {
        val frame = super.decode(ctx, input) as ByteBuf? ?: return null
        try {
            val header = newHeader()
            header.thrift.read(TCompactProtocol(TIOStreamTransport(ByteBufInputStream(frame))))
            return Packet(header, frame.readRetainedSlice(header.contentLength))
        } finally {
            frame.release()
        }
    }
}

/**
 * The call type of the client's headers, sent on each connect, whose body [writeHeaders] makes.
 * */
const val HEADERS_CALL_TYPE = "brileza.headers"

/**
 * The call type of the client's heartbeats, which the server answers with an empty body.
 * */
const val HEARTBEAT_CALL_TYPE = "brileza.heartbeat"

/**
 * Writes [headers] as a Thrift map of strings in the compact protocol.
 * */
fun writeHeaders(headers: Map<String, String>): ByteBuf {
    val body = Unpooled.buffer()
    val protocol = TCompactProtocol(TIOStreamTransport(ByteBufOutputStream(body)))
    protocol.writeMapBegin(TMap(TType.STRING, TType.STRING, headers.size))
    headers.forEach { (name, value) ->
        protocol.writeString(name)
        protocol.writeString(value)
    }
    return body
}

/**
 * Reads the headers that [writeHeaders] wrote.
 * */
fun readHeaders(body: ByteBuf): Map<String, String> {
    val protocol = TCompactProtocol(TIOStreamTransport(ByteBufInputStream(body)))
    return (0 until protocol.readMapBegin().size).associate { protocol.readString() to protocol.readString() }
}
