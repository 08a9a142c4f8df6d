package io.github.veltefen.diva.core.database

/**
 * The database operation being performed when an error occurred.
 */
enum class DatabaseOperation {
    /**
     * buildMessage prints the lowercased name, so renaming a constant changes messages.
     */
    CONFIGURE,
    CONNECT,
    TRANSACTION,
    INSERT,
    DELETE,
}
