/*
 * Base for network errors; subclasses override url, statusCode and details, and build their
 * messages with the three-part buildMessage below.
 */
package io.github.veltefen.diva.core.errors

import io.github.veltefen.diva.core.Option
import io.github.veltefen.diva.core.Option.None
import io.github.veltefen.diva.core.ifPresent

open class DivaNetworkException(
    message: String,
    override val cause: Throwable? = null
) : Exception(message, cause) {
    open val url: Option<String> = None
    open val statusCode: Option<Int> = None
    open val details: Option<String> = None
}

/**
 * Present parts are appended in a fixed order: the URL first, then details after " - ".
 */
internal fun buildMessage(
    url: Option<String>,
    prefix: String,
    details: Option<String>
): String {
    return buildString {
        append(prefix)
        url.ifPresent { append(" for URL: $it") }
        details.ifPresent { append(" - $it") }
    }
}
