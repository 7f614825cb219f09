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

class BrilezaClientBuilder(private val endpoint: SocketAddress, private val config: BrilezaClientConfig) {

  private val configurators = ArrayList<BrilezaClientConfigurator>()

  private val listeners = ArrayList<BrilezaListener>()

  /**
   * Adds a configurator, applied to the config when the client is built.
   */
  fun configurator(configurator: BrilezaClientConfigurator) {
    configurators.add(configurator)
  }

  /**
   * Adds a listener, told when the client's connection breaks and when it is repaired.
   */
  fun listener(listener: BrilezaListener) {
    listeners.add(listener)
  }

  fun build(): BrilezaClient {
    configurators.forEach { it.configure(config) }
    return BrilezaClient(endpoint, config, listeners)
  }

}
