package brileza.core.common

import config.Value
import brileza.shade.io.netty.channel.ChannelOption

/**
 * Socket options of a connection, applied by the server to the channels it accepts and by the
 * client to its own.
 * */
class ChannelConfig {
    /**
     * TCP_NODELAY, TCP only.
     * true by default.
     * */
    @field:Value
    var tcpNoDelay: Boolean = true

    /**
     * SO_KEEPALIVE, TCP only.
     * true by default.
     * */
    @field:Value
    var keepAlive: Boolean = true

    /**
     * The options to apply; a Unix domain socket takes none of them.
     * */
    fun options(tcp: Boolean): Map<ChannelOption<Boolean>, Boolean> =
        if (tcp) mapOf(ChannelOption.TCP_NODELAY to tcpNoDelay, ChannelOption.SO_KEEPALIVE to keepAlive) else emptyMap()
}
