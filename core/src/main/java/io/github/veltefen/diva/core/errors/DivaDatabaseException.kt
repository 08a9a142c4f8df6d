package io.github.veltefen.diva.core.errors

import io.github.veltefen.diva.core.Option
import io.github.veltefen.diva.core.Option.None
import io.github.veltefen.diva.core.database.DatabaseOperation
import io.github.veltefen.diva.core.ifPresent

/**
 * Base exception for all database-related errors.
 */
open class DivaDatabaseException(
    message: String,
    override val cause: Throwable? = null,
) : Exception(message, cause) {
    /** The database operation being performed when the error occurred */
    open val operation: Option<DatabaseOperation> = None

    /** The table name associated with the error */
    open val table: Option<String> = None

    /** Additional details about the error */
    open val details: Option<String> = None
}

/**
 * Appends only the present parts, in fixed order. Example: prefix "Duplicate key", INSERT, table
 * "users", details "email taken" gives "Duplicate key (operation: insert) on table 'users' - email
 * taken".
 */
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
