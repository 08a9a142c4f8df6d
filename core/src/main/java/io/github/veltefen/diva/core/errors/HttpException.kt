/*
 * Network error for HTTP responses; status 404 with no url or details gives "HTTP 404", an absent
 * status gives "HTTP unknown", and responseBody stays out of the message.
 */
package io.github.veltefen.diva.core.errors

import io.github.veltefen.diva.core.Option
import io.github.veltefen.diva.core.Option.None
import io.github.veltefen.diva.core.getOrElse

class HttpException(
    override val statusCode: Option<Int>,
    override val url: Option<String> = None,
    val responseBody: Option<String> = None,
    override val details: Option<String> = None,
    cause: Throwable? = null,
) : DivaNetworkException(
    message = buildMessage(url, "HTTP ${statusCode.getOrElse { "unknown" }}", details),
    cause = cause
)
