/*
 * Starts real servers and clients over TCP and Unix sockets and checks replies, status codes, pool
 * ordering, size limits, timeouts, heartbeats, idle closing, reconnects, headers and configurators
 * from end to end. Each test starts a server through start or server, opens a client on one of its
 * services, sends calls through call or request, and closes both with use so no server or client
 * outlives the test. Failing calls are checked through failure, which unwraps the
 * ExecutionException that a response future throws.
 */
package brileza.core

import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.file.Path
import java.util.TreeMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import brileza.core.client.BrilezaClient
import brileza.core.client.BrilezaClientBuilder
import brileza.core.client.BrilezaClientConfig
import brileza.core.client.BrilezaClientConfigurator
import brileza.core.client.BrilezaListener
import brileza.core.client.client
import brileza.core.common.HEARTBEAT_CALL_TYPE
import brileza.core.common.Packet
import brileza.core.common.ResponsePacketHeader
import brileza.core.protocol.RequestHeader
import brileza.core.protocol.ResponseHeader
import brileza.core.protocol.StatusCode
import brileza.core.server.BrilezaServer
import brileza.core.server.BrilezaServerConfig
import brileza.core.server.BrilezaServerConfigurator
import brileza.core.server.ThreadPoolConfig
import brileza.core.server.server
import brileza.shade.io.netty.buffer.ByteBuf
import brileza.shade.io.netty.buffer.Unpooled
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import retry.Condition

class ServerClientTest {
    private fun text(s: String): ByteBuf = Unpooled.copiedBuffer(s, Charsets.UTF_8)

    /**
     * Copies the request's callId into an OK response header.
     */
    private fun ok(request: Packet<RequestHeader>, body: ByteBuf) =
        Packet(ResponsePacketHeader(ResponseHeader(request.header.thrift.callId, StatusCode.OK, 0)), body)

    /** An echo server; "sleep" answers with its thread's name after sleeping as many ms as its body says. */
    private fun start(config: BrilezaServerConfig = BrilezaServerConfig()) = server(config) {
        // retain adds one reference because the root handler releases the request body after
        // handling, as RootRequestHandlerTest checks through refCnt reaching 0, so the body stays
        // alive to be sent back.
        handler.map("echo") { ok(it, it.body.retain()) }
        handler.map("sleep") {
            // The body is read as milliseconds, so "40" sleeps 40 ms; a body that is not a number
            // throws, which the root handler answers as a throwing handler.
            Thread.sleep(it.body.toString(Charsets.UTF_8).toLong())
            ok(it, text(Thread.currentThread().name))
        }
        // Never calls echo, so no response is ever written for this call type.
        handler.set("silent") { _, _, _ -> }
        handler.set("fail") { _, _, _ -> error("fails") }
        // Writes the connection's headers in their map toString form, for example {a=1, b=2}.
        handler.set("headers") { connection, request, echo -> echo(ok(request, text("${connection.headers}"))) }
    }

    /**
     * Connects to the address of the first service.
     */
    private fun BrilezaServer.client(
        config: BrilezaClientConfig = BrilezaClientConfig(),
        init: BrilezaClientBuilder.() -> Unit = {}
    ) = client(services[0].socketAddress, config, init)

    /** Listens to the client, adding "broken" and "repaired" to [events]. */
    private fun BrilezaClientBuilder.record(events: LinkedBlockingQueue<String>) = listener(object : BrilezaListener {
        override fun connectionBroken() {
            events.add("broken")
        }

        override fun connectionRepaired() {
            events.add("repaired")
        }
    })

    /**
     * Waits at most 5 s, closes the response with use and joins its code and body with a space, so
     * an empty body gives for example "NOT_FOUND ".
     */
    private fun BrilezaClient.call(type: String, body: String, sequential: Boolean = false) =
        request(type, text(body), sequential).get(5, TimeUnit.SECONDS).use {
            "${it.header.thrift.code} ${it.body.toString(Charsets.UTF_8)}"
        }

    /**
     * assertThrows fails the test if the call returns normally or throws anything other than
     * ExecutionException.
     */
    private fun failure(call: () -> Unit) = assertThrows<ExecutionException> { call() }.cause

    @Test
    fun roundTripOverTcpOnEveryHost() {
        // One extra host makes the server listen on one more address, so two services.
        val config = BrilezaServerConfig().apply { extraHosts = setOf("localhost") }
        start(config).use { server ->
            assertEquals(2, server.services.size)
            server.services.forEach {
                client(it.socketAddress).use { client -> assertEquals("OK hello", client.call("echo", "hello")) }
            }
        }
    }

    @Test
    fun roundTripOverUnixSocket(@TempDir dir: Path) {
        // The socket path sits in the temporary directory, which is removed after the test.
        val socket = dir.resolve("brileza.sock").toString()
        start(BrilezaServerConfig().apply { this.socket = socket }).use { server ->
            assertEquals(socket, server.services.last().address())
            client(server.services.last().socketAddress).use { assertEquals("OK hello", it.call("echo", "hello")) }
        }
    }

    @Test
    fun unknownCallTypeGetsNotFound() {
        // With no handler for the call type the answer is NOT_FOUND with an empty body.
        start().use { server -> server.client().use { assertEquals("NOT_FOUND ", it.call("nothing", "x")) } }
    }

    @Test
    fun throwingHandlerGetsInternalError() {
        start().use { server -> server.client().use { assertEquals("INTERNAL_ERROR ", it.call("fail", "x")) } }
    }

    @Test
    fun poolKeepsSequentialRequestsInOrder() {
        start(BrilezaServerConfig().apply { pool = ThreadPoolConfig() }).use { server ->
            server.client().use { client ->
                assertTrue(client.call("sleep", "0").startsWith("OK brileza-handler"))
                // Completions may run on another thread, so every add to order is synchronized.
                val order = ArrayList<Int>()
                // Request i sleeps (5 - i) * 20 ms: 100, 80, 60, 40, 20. Run in parallel, the
                // later ones would finish first; sequential requests run one after another on the
                // connection's I/O thread, so they finish as 0, 1, 2, 3, 4.
                val futures = (0..4).map { i ->
                    client.request("sleep", text("${(5 - i) * 20}"), true).thenApply { it.close(); synchronized(order) { order.add(i) } }
                }
                futures.forEach { it.get(5, TimeUnit.SECONDS) }
                assertEquals(listOf(0, 1, 2, 3, 4), order)
            }
        }
    }

    @Test
    fun oversizeRequestClosesTheConnection() {
        start(BrilezaServerConfig().apply { maxRequestPacketSize = 64 }).use { server ->
            server.client().use { client ->
                assertEquals("OK small", client.call("echo", "small"))
                // A 100-byte body alone exceeds the 64-byte request limit, so the call fails
                // instead of being answered.
                failure { client.call("echo", "x".repeat(100)) }
            }
        }
    }

    @Test
    fun unansweredRequestTimesOut() {
        start().use { server ->
            server.client(BrilezaClientConfig().apply { requestTimeoutMs = 100 }).use {
                // The 100 ms client timeout must fail the future first; call's own 5 s wait would
                // throw a bare TimeoutException, which failure does not catch.
                assertInstanceOf(TimeoutException::class.java, failure { it.call("silent", "x") })
            }
        }
    }

    @Test
    fun heartbeatsKeepTheConnectionWithinMaxIdleTime() {
        val events = LinkedBlockingQueue<String>()
        // The server closes a connection once it has been idle for 200 ms.
        start(BrilezaServerConfig().apply { maxIdleTimeMs = 200 }).use { server ->
            server.client(BrilezaClientConfig().apply { heartbeatIntervalMs = 50 }) { record(events) }.use {
                // 600 ms spans three idle windows, so the connection survives only if heartbeats
                // count as traffic.
                Thread.sleep(600)
                assertEquals("OK hello", it.call("echo", "hello"))
                assertTrue(events.isEmpty())
            }
        }
    }

    @Test
    fun idleConnectionIsClosedAndARefusingConnectRetryGivesUp() {
        val events = LinkedBlockingQueue<String>()
        val config = BrilezaClientConfig().apply {
            // The 10 s interval is far longer than the server's 100 ms idle limit, so the server
            // closes the connection.
            heartbeatIntervalMs = 10000
            // Every reconnect try is refused, so no "repaired" event can follow.
            connectRetry = Condition { false }
        }
        start(BrilezaServerConfig().apply { maxIdleTimeMs = 100 }).use { server ->
            server.client(config) { record(events) }.use { client ->
                assertEquals("broken", events.poll(5, TimeUnit.SECONDS))
                // Leaves time for a reconnect that the condition forbids.
                Thread.sleep(300)
                failure { client.call("echo", "hello") }
                assertNull(events.poll())
            }
        }
    }

    @Test
    fun unansweredHeartbeatsBreakTheConnection() {
        val events = LinkedBlockingQueue<String>()
        val config = BrilezaClientConfig().apply {
            heartbeatIntervalMs = 50
            heartbeatTimeoutMs = 300
        }
        // The heartbeat handler never answers, so every heartbeat goes unanswered.
        server { handler.set(HEARTBEAT_CALL_TYPE) { _, _, _ -> } }.use { server ->
            val start = System.nanoTime()
            server.client(config) { record(events) }.use {
                assertEquals("broken", events.poll(5, TimeUnit.SECONDS))
                // Elapsed time in ms must reach the 300 ms heartbeat timeout; the 1300 ms bound
                // leaves room for scheduling.
                assertTrue((System.nanoTime() - start) / 1_000_000 in 300..1300)
            }
        }
    }

    @Test
    fun headersReachTheHandlers() {
        // A TreeMap keeps the headers sorted by key, a before b.
        val config = BrilezaClientConfig().apply { headers = TreeMap(mapOf("b" to "2", "a" to "1")) }
        start().use { server -> server.client(config).use { assertEquals("OK {a=1, b=2}", it.call("headers", "")) } }
    }

    @Test
    fun reconnectsToARestartedServerAndSendsTheHeadersAgain() {
        val events = LinkedBlockingQueue<String>()
        // Port 0 picks a free port, and the probing socket closes at once, so both servers bind
        // the same port that the client connects to again.
        val serverConfig = BrilezaServerConfig().apply { port = ServerSocket(0).use { it.localPort } }
        val config = BrilezaClientConfig().apply { headers = TreeMap(mapOf("a" to "1")) }
        val first = start(serverConfig)
        first.client(config) { record(events) }.use { client ->
            first.close()
            assertEquals("broken", events.poll(10, TimeUnit.SECONDS))
            start(serverConfig).use {
                assertEquals("repaired", events.poll(10, TimeUnit.SECONDS))
                // The new server sees a=1, so the client sent its headers again on the new
                // connection.
                assertEquals("OK {a=1}", client.call("headers", ""))
                // Exactly one "broken" and one "repaired" were recorded.
                assertNull(events.poll())
            }
        }
    }

    @Test
    fun configuratorsAreApplied() {
        val port = ServerSocket(0).use { it.localPort }
        val server = server {
            handler.map("echo") { ok(it, it.body.retain()) }
            configurator(object : BrilezaServerConfigurator {
                override fun configure(config: BrilezaServerConfig) {
                    config.port = port
                }
            })
        }
        server.use {
            // The bound port is the one the server configurator set.
            assertEquals(port, (it.services[0].socketAddress as InetSocketAddress).port)
            val client = client(it.services[0].socketAddress) {
                configurator(object : BrilezaClientConfigurator {
                    override fun configure(config: BrilezaClientConfig) {
                        config.maxResponsePacketSize = 64
                    }
                })
            }
            // The echoed 100-byte body exceeds the client's 64-byte response limit, so the call
            // fails.
            client.use { failure { client.call("echo", "x".repeat(100)) } }
        }
    }
}
