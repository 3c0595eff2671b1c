/*
 * Pairs TextFieldState with the email pattern check and a fixed error message.
 */
package co.meldelia.presentation.common.components.textfield.state

import co.meldelia.ui.components.textfield.TextFieldState

class EmailState : TextFieldState(::isEmailValid, emailError@{ _: String -> "Invalid email" })
