/*
 * Database error for foreign key violations; the message always names the delete operation, so
 * table 'orders' without details gives "Foreign key violation (operation: delete) on table
 * 'orders'".
 */
package io.github.veltefen.diva.core.errors

import io.github.veltefen.diva.core.Option
import io.github.veltefen.diva.core.Option.None
import io.github.veltefen.diva.core.database.DatabaseOperation

class ForeignKeyViolationException(
    override val table: Option<String> = None,
    override val details: Option<String> = None,
    cause: Throwable? = null,
) : DivaDatabaseException(
    buildMessage(
        operation = Option.of(DatabaseOperation.DELETE),
        table = table,
        prefix = "Foreign key violation",
        details = details
    ),
    cause
)
