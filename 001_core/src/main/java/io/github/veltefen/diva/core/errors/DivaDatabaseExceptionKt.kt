@file:JvmName("DivaDatabaseExceptionKt")

package io.github.veltefen.diva.core.errors

import io.github.veltefen.diva.core.Option
import io.github.veltefen.diva.core.database.DatabaseOperation
import io.github.veltefen.diva.core.ifPresent

internal fun buildMessage(
    operation: Option<DatabaseOperation>,
    table: Option<String>,
    prefix: String,
    details: Option<String>
): String {
    return buildString {
        append(prefix)
        operation.ifPresent { append(" (operation: ${it.name.lowercase()})") }
        table.ifPresent { append(" on table '$it'") }
        details.ifPresent { append(" - $it") }
    }
}
