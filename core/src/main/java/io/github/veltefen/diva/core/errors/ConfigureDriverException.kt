/*
 * Database error for driver setup failures; the message comes from the shared database
 * buildMessage, so the defaults yield "Driver configuration error (operation: configure)", and
 * details, when present, are appended after " - ".
 */
package io.github.veltefen.diva.core.errors

import io.github.veltefen.diva.core.Option
import io.github.veltefen.diva.core.Option.None
import io.github.veltefen.diva.core.Option.Some
import io.github.veltefen.diva.core.database.DatabaseOperation

class ConfigureDriverException(
    override val operation: Option<DatabaseOperation> = Some(DatabaseOperation.CONFIGURE),
    override val details: Option<String> = None,
    cause: Throwable? = null,
) : DivaDatabaseException(
    buildMessage(
        operation = operation,
        table = None,
        prefix = "Driver configuration error",
        details = details
    ),
    cause
)
