package co.meldelia.presentation.journey.ui.finalstop.mvi

class FinalStopViewStateMapper {
}
