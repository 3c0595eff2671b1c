/*
 * Provides the check and error message that NotEmptyState hands to TextFieldState.
 */
@file:JvmName("NotEmptyStateKt")

package co.meldelia.presentation.common.components.textfield.state

import co.meldelia.ui.components.textfield.toSaver

private val saver = NotEmptyState().toSaver()

/**
 * Blank input such as "" or "   " fails.
 */
internal fun isValid(value: String): Boolean {
    return value.isNotBlank()
}

/**
 * Returns one fixed message for every input.
 */
internal fun validationError(value: String): String {
    return "This field is required"
}
