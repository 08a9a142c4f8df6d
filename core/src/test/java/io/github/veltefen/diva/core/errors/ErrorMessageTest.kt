/*
 * Checks the message text that the database and HTTP exception types build from their Option
 * fields: each present value adds its own part, an absent one drops that part, and an absent table
 * or status code shows as 'unknown'.
 */
package io.github.veltefen.diva.core.errors

import io.github.veltefen.diva.core.Option
import io.github.veltefen.diva.core.database.DatabaseOperation
import kotlin.test.Test
import kotlin.test.assertEquals

class ErrorMessageTest {

    @Test
    fun `database errors name the operation, table and details that are present`() {
        // The expected message names insert as the operation even though none is passed, and the
        // table and details are joined with " - ".
        assertEquals(
            "Duplicate key (operation: insert) on table 'users' - email taken",
            DuplicateKeyException(Option.of("users"), Option.of("email taken")).message,
        )
        // When no arguments are given, only the name and the operation remain in the message.
        assertEquals("Database locked (operation: transaction)", DatabaseLockedException().message)
        val connection = DatabaseConnectionException(Option.of("refused"))
        assertEquals("Connection failed (operation: connect) - refused", connection.message)
        // The operation is also expected to be exposed on its own, as an Option holding CONNECT.
        assertEquals(Option.Some(DatabaseOperation.CONNECT), connection.operation)
        // With an absent table the quotes hold 'unknown', and the constraint name follows a colon
        // with no operation part.
        assertEquals(
            "Constraint violation on table 'unknown': ck_age",
            ConstraintViolationException(Option.None, "ck_age").message,
        )
    }

    @Test
    fun `http errors name the status code, url and details that are present`() {
        assertEquals(
            "HTTP 404 for URL: https://example.test/a - missing",
            HttpException(Option.of(404), Option.of("https://example.test/a"), details = Option.of("missing")).message,
        )
        assertEquals("HTTP unknown", HttpException(Option.None).message)
    }
}
