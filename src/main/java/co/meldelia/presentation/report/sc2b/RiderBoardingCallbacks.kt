/*
 * Function objects that write straight into the view model's flows: one sets the search query, the
 * other the selected rider.
 */
package co.meldelia.presentation.report.sc2b

import timber.log.Timber

public class RiderBoardingCallbacks(public val viewModel: RiderBoardingWithoutPassViewModel) : (String) -> Unit {
  /**
   * Changing the query also nulls selectedRiderFlow, so a rider picked under the old query is
   * dropped.
   */
  public override operator fun invoke(query: String) {
    viewModel.queryFlow.value = query
    viewModel.selectedRiderFlow.value = null
  }
}

public class RiderSelectedCallback(
  public val viewModel: RiderBoardingWithoutPassViewModel,
) : (RiderBoardingWithoutPassViewModel.RiderWithBoardingWithPass?) -> Unit {
  public override operator fun invoke(rider: RiderBoardingWithoutPassViewModel.RiderWithBoardingWithPass?) {
    Timber.d("onRiderSelected")
    viewModel.selectedRiderFlow.value = rider
  }
}
