/*
 * Kinds of contextual message; INFO is currently the only case.
 */
package co.meldelia.presentation.designsystem.molecules.contextualmessage

enum class Type { INFO }
