/*
 * Validation error that names the field, the violated constraint and the received value in its
 * message.
 */
package io.github.veltefen.diva.core.errors

class ConstraintException(
    val field: String,
    val constraint: String,
    val value: String,
    cause: Throwable? = null,
) : Exception("Constraint violation on field '$field': $constraint, got $value", cause)
