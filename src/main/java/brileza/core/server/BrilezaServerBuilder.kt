package brileza.core.server

fun server(
    config: BrilezaServerConfig = BrilezaServerConfig(),
    init: BrilezaServerBuilder.() -> Unit = {}
): BrilezaServer {
    val serverBuilder = BrilezaServerBuilder(config)
    // init runs before build, so settings made inside it reach the returned server.
    serverBuilder.init()
    return serverBuilder.build()
}
