/*
 * Database error for failed connections; when details are absent, the message is "Connection
 * failed (operation: connect)".
 */
package io.github.veltefen.diva.core.errors

import io.github.veltefen.diva.core.Option
import io.github.veltefen.diva.core.Option.None
import io.github.veltefen.diva.core.database.DatabaseOperation

class DatabaseConnectionException(
    override val details: Option<String>,
    cause: Throwable? = null,
) : DivaDatabaseException(
    buildMessage(
        operation = Option.of(DatabaseOperation.CONNECT),
        table = None,
        prefix = "Connection failed",
        details = details
    ),
    cause
) {
    /**
     * Overrides the base default of None; the message above is built from its own literal, not
     * from this property.
     */
    override val operation: Option<DatabaseOperation> = Option.of(DatabaseOperation.CONNECT)
}
