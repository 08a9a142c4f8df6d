package io.github.veltefen.diva.core.errors

import io.github.veltefen.diva.core.Option
import io.github.veltefen.diva.core.Option.None

open class DivaNetworkException(
    message: String,
    override val cause: Throwable? = null
) : Exception(message, cause) {
    open val url: Option<String> = None
    open val statusCode: Option<Int> = None
    open val details: Option<String> = None
}
