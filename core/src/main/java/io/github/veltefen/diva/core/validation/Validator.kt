package io.github.veltefen.diva.core.validation

/**
 * An interface for validating data of a specific type.
 *
 * @param F The type of the form to be validated.
 * @param T The type of the validation result, which must implement [ValidationResult].
 */
public interface Validator<F, T : ValidationResult> {
    /**
     * Validates the form; callers read the outcome from the result's valid() or hasErrors.
     */
    public fun validate(form: F): T
}
