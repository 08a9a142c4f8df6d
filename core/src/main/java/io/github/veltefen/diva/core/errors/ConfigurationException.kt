/*
 * Signals an invalid configuration entry, naming the offending key in its message.
 */
package io.github.veltefen.diva.core.errors

class ConfigurationException(
    val key: String,
    cause: Throwable? = null,
) : Exception("Invalid configuration for key: $key", cause)
