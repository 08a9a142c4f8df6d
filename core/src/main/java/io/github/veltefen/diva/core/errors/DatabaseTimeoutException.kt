/*
 * Database error for timed-out queries; operation must be passed but may be empty, and each
 * present part enters the message, so no operation with table users gives "Query timeout on table
 * 'users'".
 */
package io.github.veltefen.diva.core.errors

import io.github.veltefen.diva.core.Option
import io.github.veltefen.diva.core.Option.None
import io.github.veltefen.diva.core.database.DatabaseOperation

class DatabaseTimeoutException(
    override val operation: Option<DatabaseOperation>,
    override val table: Option<String> = None,
    override val details: Option<String> = None,
    cause: Throwable? = null,
) : DivaDatabaseException(
    buildMessage(
        operation = operation,
        table = table,
        prefix = "Query timeout",
        details = details
    ),
    cause
)
