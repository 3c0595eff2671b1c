/*
 * Holds the email pattern check and a saver built from an EmailState.
 */
@file:JvmName("EmailStateKt")

package co.meldelia.presentation.common.components.textfield.state

import co.meldelia.ui.components.textfield.toSaver
import java.util.regex.Pattern

val emailState = EmailState().toSaver()

internal fun isEmailValid(value: String): Boolean {
    val regex = "^(.+)@(.+)\\.(.+)$"

    return Pattern.matches(regex, value)
}
