package brileza.core.server

/**
 * Implementations change the given config in place, since nothing is returned.
 */
interface BrilezaServerConfigurator {
    /**
     * Configure the server config.
     * */
    fun configure(config: BrilezaServerConfig)
}
