package brileza.core.client

import java.net.SocketAddress

class BrilezaClientBuilder(private val endpoint: SocketAddress, private val config: BrilezaClientConfig) {

  private val configurators = ArrayList<BrilezaClientConfigurator>()

  /**
   * Adds a configurator, applied to the config when the client is built.
   */
  fun configurator(configurator: BrilezaClientConfigurator) {
    configurators.add(configurator)
  }

  fun build(): BrilezaClient {
    configurators.forEach { it.configure(config) }
    return BrilezaClient(endpoint, config)
  }

}
