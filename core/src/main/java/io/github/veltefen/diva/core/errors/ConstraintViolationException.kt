/*
 * Database constraint error with an inline message: an absent table prints as 'unknown', and
 * details stay a property only and never enter the message.
 */
package io.github.veltefen.diva.core.errors

import io.github.veltefen.diva.core.Option
import io.github.veltefen.diva.core.Option.None
import io.github.veltefen.diva.core.getOrElse

class ConstraintViolationException(
    override val table: Option<String>,
    val constraint: String,
    override val details: Option<String> = None,
    cause: Throwable? = null,
) : DivaDatabaseException(
    "Constraint violation on table '${table.getOrElse { "unknown" }}': $constraint",
    cause
)
