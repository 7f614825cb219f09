/*
 * Drives a RootRequestHandler directly, without a network, to check how call types are keyed,
 * which status it echoes for found, missing and throwing handlers, that each request body is
 * released, and that close reaches only AutoCloseable handlers.
 */
package brileza.core.server

import brileza.core.common.Packet
import brileza.core.common.RequestPacketHeader
import brileza.core.common.ResponsePacketHeader
import brileza.core.protocol.RequestHeader
import brileza.core.protocol.ResponseHeader
import brileza.core.protocol.StatusCode
import brileza.shade.io.netty.buffer.Unpooled
import brileza.shade.io.netty.channel.embedded.EmbeddedChannel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class RootRequestHandlerTest {
    private enum class Kind { PING }

    /**
     * An EmbeddedChannel gives a connection with no socket behind it.
     */
    private val connection = Connection(EmbeddedChannel())

    /**
     * The one-byte body starts with a refCnt of 1, so release shows as a drop to 0.
     */
    private fun request(callType: String) =
        Packet(RequestPacketHeader(RequestHeader(7, callType, 1, false)), Unpooled.buffer().writeByte(1))

    /** Handles a request of [callType]; returns the code echoed and whether the request's body is released. */
    private fun RootRequestHandler.answer(callType: String): Pair<StatusCode?, Boolean> {
        val request = request(callType)
        var response: ResponseHeader? = null
        // echo must be called before handle returns, or the callId check fails on null.
        handle(connection, request) { response = it.header.thrift }
        assertEquals(7, response?.callId)
        return response?.code to (request.body.refCnt() == 0)
    }

    private fun ok(request: Packet<RequestHeader>) =
        Packet(ResponsePacketHeader(ResponseHeader(request.header.thrift.callId, StatusCode.OK, 0)), Unpooled.EMPTY_BUFFER)

    @Test
    fun callTypesAreKeyedByTheirString() {
        val root = RootRequestHandler()
        // An enum key is registered under its name, so "PING" finds it.
        root.map(Kind.PING) { ok(it) }
        assertEquals(StatusCode.OK to true, root.answer("PING"))
        // The existing handler is kept; calling the factory would throw.
        root.getOrSet("PING") { error("PING has a handler already") }
        // set replaces the handler, and the new one throws, giving INTERNAL_ERROR.
        root.set("PING") { _, _, _ -> error("replaced") }
        assertEquals(StatusCode.INTERNAL_ERROR to true, root.answer("PING"))
    }

    @Test
    fun everyRequestIsAnsweredAndReleased() {
        val root = RootRequestHandler()
        root.map("ok") { ok(it) }
        root.set("fail") { _, _, _ -> error("fails") }
        assertEquals(StatusCode.OK to true, root.answer("ok"))
        // A missing call type still releases the body.
        assertEquals(StatusCode.NOT_FOUND to true, root.answer("missing"))
        assertEquals(StatusCode.INTERNAL_ERROR to true, root.answer("fail"))
    }

    @Test
    fun closeClosesTheCloseableHandlers() {
        val root = RootRequestHandler()
        var closed = 0
        root.set("closeable", object : RequestHandler, AutoCloseable {
            override fun handle(connection: Connection, request: Packet<RequestHeader>, echo: (Packet<ResponseHeader>) -> Unit) {}
            override fun close() {
                closed++
            }
        })
        root.map("plain") { ok(it) }
        root.close()
        // Only the AutoCloseable handler is closed, once.
        assertEquals(1, closed)
    }
}
