package brileza.core.client

/**
 * Both callbacks default to no-ops, so implementers override only what they need.
 */
interface BrilezaListener {

  /**
   * Событие вызывается когда соединение вышло из строя
   */
  fun connectionBroken() {}

  /**
   * Событие вызывается когда соединение было восстановлено после
   * [connectionBroken]
   */
  fun connectionRepaired() {}

}
