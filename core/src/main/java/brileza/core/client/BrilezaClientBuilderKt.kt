package brileza.core.client

import java.net.SocketAddress

fun client(
  endpoint: SocketAddress,
  config: BrilezaClientConfig = BrilezaClientConfig(),
  init: BrilezaClientBuilder.() -> Unit = {},
): BrilezaClient {
  // init runs on the builder before build(), so its changes reach the client.
  return BrilezaClientBuilder(endpoint, config).also(init).build()
}
