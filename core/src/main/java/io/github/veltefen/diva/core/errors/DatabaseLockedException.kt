/*
 * Database error for lock contention; the message always reports the transaction operation and no
 * table, giving "Database locked (operation: transaction)" when details are absent.
 */
package io.github.veltefen.diva.core.errors

import io.github.veltefen.diva.core.Option
import io.github.veltefen.diva.core.Option.None
import io.github.veltefen.diva.core.database.DatabaseOperation

class DatabaseLockedException(
    override val details: Option<String> = None,
    cause: Throwable? = null,
) : DivaDatabaseException(
    buildMessage(
        operation = Option.of(DatabaseOperation.TRANSACTION),
        table = None,
        prefix = "Database locked",
        details = details
    ),
    cause
)
