/*
 * A Saver made by calling toSaver on an AlwaysValidState built with the always-valid lambdas.
 */
package co.meldelia.ui.components.textfield.state

import co.meldelia.ui.components.textfield.toSaver

val AlwaysValidStateSaver = AlwaysValidState(AlwaysValidIsValid, AlwaysValidValidationError).toSaver()
