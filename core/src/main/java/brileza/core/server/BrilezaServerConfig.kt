package brileza.core.server

import config.Value
import java.util.TreeSet
import brileza.core.common.ChannelConfig

class BrilezaServerConfig {
    /**
     * Host/IP.
     * '127.0.0.1' by default.
     *
     * Note that the client can't connect the server '127.0.0.1'/'localhost'
     * from remote host. You should set a meaning hostname/ip.
     *
     * This field is required.
     * */
    @field:Value(required = true)
    var host: String = "127.0.0.1"

    /**
     * Extra hosts to listen.
     * */
    @field:Value
    var extraHosts: Set<String> = TreeSet()

    /**
     * Binding port.
     * 0 by default.
     * */
    @field:Value
    var port: Int = 0

    /**
     * The path of sock file.
     *
     * null by default.
     * */
    @field:Value
    var socket: String? = null

    /**
     * Configuration of the thread pool for handle requests.
     *
     * null by default.
     * */
    @field:Value
    var pool: ThreadPoolConfig? = null

    /**
     * Maximum request packet size.
     *
     * 10 MiB by default.
     * */
    @field:Value
    var maxRequestPacketSize: Int = 10 * 1024 * 1024

    /**
     * Maximum idle time in milliseconds.
     *
     * 30000 ms by default.
     * */
    @field:Value
    var maxIdleTimeMs: Long = 30000L

    /**
     * Parent threads.
     * */
    @field:Value
    var parentThreads: Int = 0

    /**
     * Threads for child channels.
     * */
    @field:Value
    var childThreads: Int = 0

    @field:Value
    var channelConfig: ChannelConfig = ChannelConfig()
}
