/*
 * Holds the client settings as mutable properties with defaults, each marked @Value;
 * BrilezaClientConfigurator implementations receive an instance to change them.
 */
package brileza.core.client

import config.Value
import java.util.TreeMap
import brileza.core.common.ChannelConfig
import retry.Condition
import retry.Exponential

class BrilezaClientConfig {

  /**
   * Default is 10 * 1024 * 1024 = 10,485,760 bytes, that is 10 MiB.
   */
  @Value
  var maxResponsePacketSize: Int = 10 * 1024 * 1024 // bytes

  @Value
  var heartbeatIntervalMs: Long = 1000L

  @Value
  var requestTimeoutMs: Long = 0L

  @Value
  var heartbeatTimeoutMs: Long = 10000L

  @Value
  var channel: ChannelConfig = ChannelConfig()

  @Value
  var headers: TreeMap<String, String> = TreeMap()

  @Value
  var connectRetry: Condition = Condition.TRUE

  @Value
  var connectBackOff: Exponential = Exponential()

}
