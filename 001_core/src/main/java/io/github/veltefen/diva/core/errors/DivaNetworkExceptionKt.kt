@file:JvmName("DivaNetworkExceptionKt")

package io.github.veltefen.diva.core.errors

import io.github.veltefen.diva.core.Option
import io.github.veltefen.diva.core.ifPresent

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
