/*
 * Routes each incoming request to a handler registered under its call type. The lambda and mapping
 * forms of set wrap their functions into RequestHandler objects, so every route goes through
 * handle. handle answers NOT_FOUND for an unknown call type and INTERNAL_ERROR when a handler
 * throws, and it closes the request packet on every path. close passes on to the registered
 * handlers that are AutoCloseable.
 */
package brileza.core.server

import java.util.concurrent.ConcurrentHashMap
import brileza.core.common.Packet
import brileza.core.common.ResponsePacketHeader
import brileza.core.protocol.RequestHeader
import brileza.core.protocol.ResponseHeader
import brileza.core.protocol.StatusCode
import brileza.shade.io.netty.buffer.Unpooled
import org.slf4j.LoggerFactory

/**
 * A mapping of call type and request handlers.
 * */
class RootRequestHandler : RequestHandler, AutoCloseable {
    /**
     * Keys are the toString() of the registered call type, so a later set with the same text
     * replaces the earlier handler.
     */
    private val handlers = ConcurrentHashMap<String, RequestHandler>()

    /**
     * Assign a request handler for a call type.
     * */
    fun set(requestType: Any, handler: RequestHandler) {
        handlers[requestType.toString()] = handler
    }

    /**
     * Returns the stored handler for the type, or creates and stores one; under concurrent calls
     * createHandler may run even though another thread's handler is the one kept.
     */
    fun getOrSet(requestType: Any, createHandler: () -> RequestHandler): RequestHandler {
        return handlers.getOrPut(requestType.toString(), createHandler)
    }

    fun set(
        callType: Any,
        handler: (Connection, Packet<RequestHeader>, (Packet<ResponseHeader>) -> Unit) -> Unit
    ) {
        set(callType, object : RequestHandler {
            override fun handle(
                connection: Connection,
                request: Packet<RequestHeader>,
                echo: (Packet<ResponseHeader>) -> Unit
            ) {
                handler(connection, request, echo)
            }
        })
    }

    fun map(callType: Any, map: (Packet<RequestHeader>) -> Packet<ResponseHeader>) {
        set(callType) { _, request, echo -> echo(map(request)) }
    }

    override fun handle(
        connection: Connection,
        request: Packet<RequestHeader>,
        echo: (Packet<ResponseHeader>) -> Unit
    ) {
        val header = request.header

        // The header's call type is used as is, so it must equal the toString() of the key given
        // at registration.
        val handler = handlers[header.thrift.callType]

        // An unknown call type gets a NOT_FOUND reply with the request's callId and an empty body.
        if (handler == null) {
            request.close()
            echo(
                Packet(
                    ResponsePacketHeader(ResponseHeader(header.thrift.callId, StatusCode.NOT_FOUND, 0)),
                    Unpooled.EMPTY_BUFFER
                )
            )
            return
        }

        // The finally block closes the request as soon as handle returns, even if the handler
        // sends its reply later through echo.
        try {
            handler.handle(connection, request, echo)
        } catch (e: Throwable) {
            // A throw is turned into an INTERNAL_ERROR reply with the same callId and logged, not
            // rethrown.
            echo(
                Packet(
                    ResponsePacketHeader(ResponseHeader(header.thrift.callId, StatusCode.INTERNAL_ERROR, 0)),
                    Unpooled.EMPTY_BUFFER
                )
            )
            LOG.warn("Handle request failed.", e)
        } finally {
            request.close()
        }
    }

    override fun close() {
        handlers.values.forEach {
            if (it is AutoCloseable) {
                it.close()
            }
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(RootRequestHandler::class.java)
    }
}
