package brileza.core.server

import brileza.shade.io.netty.channel.Channel

/**
 * The client connection that a request came on.
 * */
class Connection(val channel: Channel)
