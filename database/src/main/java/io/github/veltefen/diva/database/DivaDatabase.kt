package io.github.veltefen.diva.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterBase
import app.cash.sqldelight.db.SqlDriver
import io.github.veltefen.diva.core.Option
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow

/**
 * Generic database interface providing common operations for SQLDelight databases.
 *
 * This interface abstracts database operations to be used across different providers,
 * platforms, and database types while maintaining type safety.
 *
 * @param S The generated SQLDelight database class type
 */
public interface DivaDatabase<S : TransacterBase> {

    /**
     * Retrieves a single item from the database.
     *
     * @param block The query operation to execute
     * @return Result containing an optional item of type T
     * @param T The type of the result item
     */
    public suspend fun <T : Any> getOne(block: S.() -> Query<out T>): Result<Option<T>>

    /**
     * Retrieves a single item from the database as a Flow.
     *
     * @param ctx The coroutine context to use for Flow execution
     * @param block The query operation to execute
     * @return Flow of Result containing an optional item of type T
     * @param T The type of the result item
     */
    public fun <T : Any> getOneAsFlow(
        ctx: CoroutineContext = EmptyCoroutineContext,
        block: S.() -> Query<out T>,
    ): Flow<Result<Option<T>>>

    /**
     * Retrieves a list of items from the database.
     *
     * @param block The query operation to execute
     * @return Result containing a list of items of type T
     * @param T The type of the result items
     */
    public suspend fun <T : Any> getList(block: S.() -> Query<out T>): Result<List<T>>

    /**
     * Retrieves a list of items from the database as a Flow.
     *
     * @param ctx The coroutine context to use for Flow execution
     * @param block The query operation to execute
     * @return Flow of Result containing a list of items of type T
     * @param T The type of the result items
     */
    public fun <T : Any> getListAsFlow(
        ctx: CoroutineContext = EmptyCoroutineContext,
        block: S.() -> Query<out T>,
    ): Flow<Result<List<T>>>

    /**
     * Executes a custom database operation that returns a result.
     *
     * @param block The database operation to execute
     * @return Result containing the operation result of type T
     * @param T The type of the operation result
     */
    public suspend fun <T : Any> use(block: suspend S.() -> T): Result<T>

    /**
     * Executes a custom operation with direct access to the SqlDriver.
     * Useful for performing operations that don't fit the standard patterns.
     *
     * @param block The operation to execute with the driver
     * @return Result containing the operation result of type T
     * @param T The type of the operation result
     */
    public suspend fun <T> withDriver(block: suspend (SqlDriver) -> T): Result<T>

    /**
     * Checks if the database connection is healthy.
     *
     * @return Result containing a boolean indicating health status
     */
    public suspend fun checkHealth(): Result<Boolean>

    /**
     * Closes the database connection.
     *
     * @return Result containing Unit if successful
     */
    public suspend fun close(): Result<Unit>

    /**
     * The operator invoke on the companion lets callers write DivaDatabase(driver, db) as if
     * calling a constructor. Call sites then depend only on this interface and never name the
     * implementing class, so that class can change without touching them.
     */
    public companion object {
        /**
         * Creates a new instance of [DivaDatabase] with the provided driver and database.
         * @param driver The SQL driver for database operations
         * @param db The database instance
         * @return A new [DivaDatabase] implementation
         */
        public operator fun <S: TransacterBase> invoke(driver: SqlDriver, db: S): DivaDatabase<S> {
            // Each call builds a separate wrapper around the given pair, even when the same driver
            // and db are passed again. Nothing here checks that db was created from this driver,
            // so the caller must pass a matching pair. Any generated SQLDelight database fits,
            // because S only has to extend TransacterBase.
            return DivaDatabaseImpl(driver, db)
        }
    }
}
