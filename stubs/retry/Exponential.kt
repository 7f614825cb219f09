// A stand-in for the outside `retry` package, which no registry serves: only what brileza uses.
package retry

/**
 * Delays between tries that grow exponentially: [initialMs], doubled for each further try, up to
 * [maxMs].
 */
class Exponential(private val initialMs: Long = 100L, private val maxMs: Long = 10000L) {

  /**
   * The delay before try number [tries], counted from 1.
   */
  fun delay(tries: Int): Long = (initialMs shl (tries - 1).coerceAtMost(30)).coerceAtMost(maxMs)
}
