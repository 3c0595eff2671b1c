/*
 * A Saver made from a NetworkValidatorState whose lastText is set to empty before toSaver is
 * called.
 */
package co.meldelia.ui.components.textfield.state

import co.meldelia.ui.components.textfield.toSaver

val NetworkValidatorStateSaver = NetworkValidatorState(NetworkValidatorIsValid, NetworkValidatorValidationError).also { it.lastText.value = "" }.toSaver()
