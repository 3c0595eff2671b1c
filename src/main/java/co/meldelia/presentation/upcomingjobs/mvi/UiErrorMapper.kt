/*
 * Declares UiErrorMapper as an empty class with no members.
 */
package co.meldelia.presentation.upcomingjobs.mvi

class UiErrorMapper
