// A stand-in for the outside `retry` package, which no registry serves: only what brileza uses.
package retry

/**
 * Delays between tries that grow exponentially.
 */
class Exponential
