// A stand-in for the outside `config` package, which no registry serves: only what brileza uses.
package config

/**
 * Marks a setting that a configuration loader may fill; [required] says that it must be given.
 */
annotation class Value(val required: Boolean = false)
