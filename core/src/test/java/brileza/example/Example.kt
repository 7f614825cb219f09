/*
 * Starts a server whose "upper" handler answers with the request body in capitals, then sends each
 * command-line argument through a client and prints the status and the reply.
 */
package brileza.example

import brileza.core.client.client
import brileza.core.common.Packet
import brileza.core.common.ResponsePacketHeader
import brileza.core.protocol.ResponseHeader
import brileza.core.protocol.StatusCode
import brileza.core.server.server
import brileza.shade.io.netty.buffer.Unpooled

// A server that answers "upper" with the request's body in capitals, and a client that sends it each argument.
fun main(args: Array<String>) {
    val server = server {
        handler.map("upper") {
            // Decodes the body as UTF-8, uppercases it and encodes a new buffer, so "abc" gives
            // "ABC".
            val body = Unpooled.copiedBuffer(it.body.toString(Charsets.UTF_8).uppercase(), Charsets.UTF_8)
            Packet(ResponsePacketHeader(ResponseHeader(it.header.thrift.callId, StatusCode.OK, 0)), body)
        }
    }
    server.use {
        client(server.services[0].socketAddress).use { client ->
            for (arg in args) {
                // get waits with no limit, and use closes each response after printing.
                client.request("upper", Unpooled.copiedBuffer(arg, Charsets.UTF_8)).get().use {
                    println("$arg -> ${it.header.thrift.code} ${it.body.toString(Charsets.UTF_8)}")
                }
            }
        }
    }
}
