/*
 * Closed set of message kinds, Info and Critical, each a singleton object.
 */
package co.meldelia.presentation.designsystem.molecules.informativeflag

sealed class InformativeMessageType {
    data object Info : InformativeMessageType()

    data object Critical : InformativeMessageType()
}
