/*
 * Declares a mapper class with no members or behaviour.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi.models

class ViewStateMapper
