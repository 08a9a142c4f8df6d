/*
 * Runs DivaDatabase against an in-memory SQLite JDBC driver and a hand-written TransacterImpl with
 * one word table. It checks that rows, absent rows and thrown errors all come back as Result
 * values. WordDatabase.insert calls notifyQueries for the word table, and that call is what makes
 * the flow queries emit again. Each test instance builds its own database in its fields.
 */
package io.github.veltefen.diva.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import io.github.veltefen.diva.core.Option
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.runBlocking

class DivaDatabaseTest {
    private val driver = JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY)
    private val words = WordDatabase(driver)
    /**
     * db and words share one driver, so rows inserted directly through words are visible to reads
     * made through db.
     */
    private val db = DivaDatabase(driver, words)

    @Test
    fun `getOne gives the row, None for no row and a failure for two rows`() = runBlocking {
        words.insert("alpha")
        // Id 1 is used because INTEGER PRIMARY KEY gives the first row in an empty table rowid 1.
        assertEquals(Option.Some("alpha"), db.getOne { selectById(1) }.getOrThrow())
        assertEquals(Option.None, db.getOne { selectById(2) }.getOrThrow())
        words.insert("beta")
        // With two rows, selectAll makes executeAsOneOrNull throw, which getOne must return as a
        // failure.
        assertTrue(db.getOne { selectAll() }.isFailure)
    }

    @Test
    fun `getList gives every row`() = runBlocking {
        words.insert("alpha")
        words.insert("beta")
        assertEquals(listOf("alpha", "beta"), db.getList { selectAll() }.getOrThrow())
    }

    @Test
    fun `getListAsFlow emits again after an insert through use`() = runBlocking {
        val seen = mutableListOf<List<String>>()
        // take(2) stops after the first emission (the empty table) and the one that follows the
        // insert. Without the notification from insert, collect would never end.
        db.getListAsFlow { selectAll() }.take(2).collect {
            seen += it.getOrThrow()
            // The insert happens only on the first emission, so the second emission sees exactly
            // one row.
            if (seen.size == 1) db.use { insert("alpha") }
        }
        assertEquals(listOf(emptyList(), listOf("alpha")), seen)
    }

    @Test
    fun `getOneAsFlow emits the row, and a failing query as a failure`() = runBlocking {
        words.insert("alpha")
        assertEquals(Option.Some("alpha"), db.getOneAsFlow { selectById(1) }.first().getOrThrow())
        // The driver is closed while the query is being built during collection, so the failure
        // comes out as an emitted value.
        assertTrue(db.getOneAsFlow { selectAll().also { driver.close() } }.first().isFailure)
    }

    @Test
    fun `a block that throws gives a failure`() = runBlocking {
        assertTrue(db.use { error("broken") }.isFailure)
        assertTrue(db.withDriver { error("broken") }.isFailure)
    }

    @Test
    fun `checkHealth is true while open and a failure after close`() = runBlocking {
        assertEquals(true, db.checkHealth().getOrThrow())
        assertTrue(db.close().isSuccess)
        assertTrue(db.checkHealth().isFailure)
    }
}

/** Stands for the database class that SQLDelight generates from a `.sq` file with one table, `word`. */
private class WordDatabase(driver: SqlDriver) : TransacterImpl(driver) {
    init {
        // The table is created in init, so it exists before any test runs a statement.
        driver.execute(null, "CREATE TABLE word(id INTEGER PRIMARY KEY, text TEXT NOT NULL)", 0)
    }

    fun selectAll(): Query<String> = select("SELECT text FROM word")

    fun selectById(id: Long): Query<String> = select("SELECT text FROM word WHERE id = $id")

    fun insert(text: String) {
        driver.execute(null, "INSERT INTO word(text) VALUES (?)", 1) { bindString(0, text) }
        // Tells listeners on the word table to re-run their queries. The flow tests depend on this
        // call.
        notifyQueries(0) { it("word") }
    }

    /**
     * Every query uses identifier 0 and listens on the word table. The !! holds because the text
     * column is NOT NULL.
     */
    private fun select(sql: String) = Query(0, arrayOf("word"), driver, sql) { it.getString(0)!! }
}
