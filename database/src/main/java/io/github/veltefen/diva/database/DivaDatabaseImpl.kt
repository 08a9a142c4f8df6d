/*
 * Adapts a SQLDelight database and its driver to DivaDatabase so that each call returns a Result
 * and does not throw. One-shot reads run the query built by the block on db. Flow reads turn that
 * query into a SQLDelight change flow mapped on ctx and wrap each emission through resultFlow. use
 * and withDriver hand the caller db or the raw driver, while checkHealth and close act on the
 * driver directly.
 */
package io.github.veltefen.diva.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterBase
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import app.cash.sqldelight.db.SqlDriver
import io.github.veltefen.diva.core.Option
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * [DivaDatabase] over a SQLDelight database [db] and the [driver] it runs on.
 * Every failure is returned as [Result.failure], never thrown.
 */
internal class DivaDatabaseImpl<S : TransacterBase>(
    private val driver: SqlDriver,
    private val db: S,
) : DivaDatabase<S> {

    /**
     * executeAsOneOrNull gives null when there is no row and throws when there is more than one
     * row, so the two-row case ends as a failure. Option.of turns the null into None.
     */
    override suspend fun <T : Any> getOne(block: S.() -> Query<out T>): Result<Option<T>> =
        runCatching { Option.of(db.block().executeAsOneOrNull()) }

    /**
     * The query is built inside resultFlow's lambda, so an exception from block or asFlow is
     * raised during collection and arrives as one failure emission. The failure is not thrown at
     * call time, and the flow ends after that failure.
     */
    override fun <T : Any> getOneAsFlow(
        ctx: CoroutineContext,
        block: S.() -> Query<out T>,
    ): Flow<Result<Option<T>>> =
        resultFlow { db.block().asFlow().mapToOneOrNull(ctx).map { Option.of(it) } }

    override suspend fun <T : Any> getList(block: S.() -> Query<out T>): Result<List<T>> =
        runCatching { db.block().executeAsList() }

    override fun <T : Any> getListAsFlow(
        ctx: CoroutineContext,
        block: S.() -> Query<out T>,
    ): Flow<Result<List<T>>> =
        resultFlow { db.block().asFlow().mapToList(ctx) }

    /**
     * Anything thrown inside the block, including errors from the generated query methods, is
     * caught and returned as a failure.
     */
    override suspend fun <T : Any> use(block: suspend S.() -> T): Result<T> =
        runCatching { db.block() }

    override suspend fun <T> withDriver(block: suspend (SqlDriver) -> T): Result<T> =
        runCatching { block(driver) }

    /**
     * Runs SELECT 1 and returns whether the cursor produced a row. After close the query throws,
     * so the result is a failure.
     */
    override suspend fun checkHealth(): Result<Boolean> =
        runCatching { driver.executeQuery(null, "SELECT 1", { it.next() }, 0).value }

    override suspend fun close(): Result<Unit> =
        runCatching { driver.close() }

    /** Wraps each emission of [source] in [Result.success] and emits its error as [Result.failure]. */
    private fun <T> resultFlow(source: () -> Flow<T>): Flow<Result<T>> =
        flow { emitAll(source()) }
            .map { Result.success(it) }
            .catch { emit(Result.failure(it)) }
}
