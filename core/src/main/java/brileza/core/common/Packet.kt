package brileza.core.common

import brileza.core.protocol.RequestHeader
import brileza.core.protocol.ResponseHeader
import brileza.shade.io.netty.buffer.ByteBuf
import brileza.shade.org.apache.thrift.TBase

/**
 * A header and its body. [close] releases the body.
 * */
class Packet<T : TBase<*, *>>(val header: PacketHeader<T>, val body: ByteBuf) : AutoCloseable {
    override fun close() {
        body.release()
    }
}

/**
 * The Thrift header of a packet, whose contentLength is the size of the body that follows it.
 * */
abstract class PacketHeader<T : TBase<*, *>>(val thrift: T) {
    abstract var contentLength: Int
}

class RequestPacketHeader(thrift: RequestHeader) : PacketHeader<RequestHeader>(thrift) {
    override var contentLength: Int by thrift::contentLength
}

class ResponsePacketHeader(thrift: ResponseHeader) : PacketHeader<ResponseHeader>(thrift) {
    override var contentLength: Int by thrift::contentLength
}
