package brileza.core.server

import brileza.core.common.Packet
import brileza.core.protocol.RequestHeader
import brileza.core.protocol.ResponseHeader

/**
 * Handles the requests of a call type. [echo] writes a response back on the request's connection.
 * */
interface RequestHandler {
    fun handle(connection: Connection, request: Packet<RequestHeader>, echo: (Packet<ResponseHeader>) -> Unit)
}
