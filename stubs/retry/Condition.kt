// A stand-in for the outside `retry` package, which no registry serves: only what brileza uses.
package retry

/**
 * Decides whether another try is allowed.
 */
fun interface Condition {

  /**
   * Whether try number [tries], counted from 1, may be made.
   */
  fun allows(tries: Int): Boolean

  companion object {
    /** Always allows another try. */
    @JvmField
    val TRUE: Condition = Condition { true }
  }
}
