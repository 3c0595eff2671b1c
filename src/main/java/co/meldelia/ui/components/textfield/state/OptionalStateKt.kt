/*
 * A Saver created by calling toSaver on a new OptionalState instance.
 */
package co.meldelia.ui.components.textfield.state

import co.meldelia.ui.components.textfield.toSaver

val OptionalStateSaver = OptionalState().toSaver()
