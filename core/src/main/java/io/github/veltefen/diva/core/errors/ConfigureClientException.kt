/*
 * Network error for failed client setup: the message is fixed, and optional details and the cause
 * are carried alongside it.
 */
package io.github.veltefen.diva.core.errors

import io.github.veltefen.diva.core.Option
import io.github.veltefen.diva.core.Option.None

class ConfigureClientException(
    override val details: Option<String> = None,
    cause: Throwable? = null,
) : DivaNetworkException(
    message = "Failed to configure client.",
    cause = cause,
)
