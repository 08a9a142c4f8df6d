package io.github.veltefen.diva.core.validation

/**
 * Interface representing the result of a validation process.
 *
 * This interface is used to encapsulate the outcome of validating an entity.
 * Implementations of this interface should define what constitutes "success"
 * for the entity they represent and may contain details about the errors.
 */
public interface ValidationResult {
    /**
     * Whether the validation produced any errors.
     */
    public val hasErrors: Boolean

    /**
     * Checks if the outcome of the validation is successful.
     *
     * @return `true` if the validation is successful, `false` otherwise.
     */
    public fun valid(): Boolean
}
