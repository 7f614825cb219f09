package brileza.core.server

import brileza.shade.io.netty.channel.Channel

/**
 * The client connection that a request came on, and the [headers] that its client sent.
 * */
class Connection(val channel: Channel) {
    @Volatile
    var headers: Map<String, String> = emptyMap()
}
