package co.meldelia.presentation.journey.ui.journeyarrived.legacystate

@Deprecated(
    """Use MVI mapper JourneyArrivedStopViewStateMapper in package
    co.meldelia.arch.mvi.journeyarrivedstop"""
)
class StateMapper {

}
