// A stand-in for the outside `retry` package, which no registry serves: only what brileza uses.
package retry

/**
 * Decides whether another try is allowed.
 */
interface Condition {

  companion object {
    /** Always allows another try. */
    @JvmField
    val TRUE: Condition = object : Condition {}
  }
}
