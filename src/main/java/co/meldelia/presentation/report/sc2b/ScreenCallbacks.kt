/*
 * Screen-level function objects that hold the navigator and view model. The back handler tries
 * navigateUp before popping the view model's navigation stream. The send handler forwards to
 * onSendClicked. The clear handler is built only from the query and rider callbacks.
 */
package co.meldelia.presentation.report.sc2b

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import timber.log.Timber

public class ScreenCallbacks(
  private val navigator: DestinationsNavigator,
  private val viewModel: RiderBoardingWithoutPassViewModel,
) : () -> Unit {
  public override operator fun invoke() {
    // The screen is logged and closed only when navigator.navigateUp() returns false.
    if (!navigator.navigateUp()) {
      Timber.d("onBackClicked")
      // navigateUp returns false when it could not move up, so the view model's navigation stream
      // does the pop instead.
      viewModel.navigationStream.popBackStack()
    }
  }
}

public class SendClickedCallback(
  private val navigator: DestinationsNavigator,
  private val viewModel: RiderBoardingWithoutPassViewModel,
) : () -> Unit {
  public override operator fun invoke() {
    viewModel.onSendClicked(navigator)
  }
}

// Resets the search query and the selected rider.
public class ClearSelectionCallback(
  private val onQueryChange: (String) -> Unit,
  private val onRiderSelected: (RiderBoardingWithoutPassViewModel.RiderWithBoardingWithPass?) -> Unit,
) : () -> Unit {
  public override operator fun invoke() {
    onQueryChange("")
    onRiderSelected(null)
  }
}
