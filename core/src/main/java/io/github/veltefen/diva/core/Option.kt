package io.github.veltefen.diva.core

/**
 * A value that is either present ([Some]) or absent ([None]).
 */
sealed class Option<out T> {
    data class Some<out T>(val value: T) : Option<T>()

    /**
     * Being Option<Nothing>, None fits every Option<T> because T is declared out.
     */
    data object None : Option<Nothing>()

    companion object {
        /** Returns [None] when [value] is null, [Some] otherwise. */
        fun <T : Any> of(value: T?): Option<T> = if (value == null) None else Some(value)
    }
}

/** Returns the value when present, [default] otherwise. */
inline fun <T> Option<T>.getOrElse(default: () -> T): T = when (this) {
    is Option.Some -> value
    // default runs only here, when the value is absent.
    Option.None -> default()
}

/** Runs [action] with the value when present. */
inline fun <T> Option<T>.ifPresent(action: (T) -> Unit) {
    if (this is Option.Some) action(value)
}
