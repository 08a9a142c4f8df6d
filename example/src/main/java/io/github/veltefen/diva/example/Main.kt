package io.github.veltefen.diva.example

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import io.github.veltefen.diva.database.DivaDatabase
import kotlinx.coroutines.runBlocking

/**
 * Stand-in for the database class that SQLDelight's Gradle plugin generates from a `.sq` file;
 * written by hand here, as there is no Gradle.
 */
class NoteDatabase(driver: SqlDriver) : TransacterImpl(driver) {
    fun selectAll(): Query<String> = Query(0, arrayOf("note"), driver, "SELECT text FROM note") { it.getString(0)!! }

    fun insert(text: String) {
        driver.execute(null, "INSERT INTO note(text) VALUES (?)", 1) { bindString(0, text) }
        // Notifies listeners of queries on 'note', so flows over selectAll would run again.
        notifyQueries(0) { it("note") }
    }
}

/** Stores each argument in an in-memory SQLite database through [DivaDatabase], then prints them back. */
fun main(args: Array<String>) = runBlocking {
    val driver = JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY)
    // The table must exist before any insert, as NoteDatabase does not create it.
    driver.execute(null, "CREATE TABLE note(id INTEGER PRIMARY KEY, text TEXT NOT NULL)", 0)
    val db = DivaDatabase(driver, NoteDatabase(driver))
    args.forEach { word -> db.use { insert(word) } }
    // getOrThrow rethrows a stored failure instead of printing it.
    println("notes: ${db.getList { selectAll() }.getOrThrow()}")
    // These print the Result itself, for example Success(true).
    println("checkHealth: ${db.checkHealth()}")
    println("close: ${db.close()}")
}
