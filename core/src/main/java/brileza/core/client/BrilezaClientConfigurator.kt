package brileza.core.client

/**
 * Интерфейс для бинов, изменяющих конфигурацию клиента
 */
interface BrilezaClientConfigurator {

  /**
   * Changes the passed config in place; nothing is returned.
   */
  fun configure(config: BrilezaClientConfig)

}
