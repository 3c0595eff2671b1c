/*
 * Fills a lazy list in a fixed order: first a 12 dp spacer item, then one RiderListItem for each
 * rider in list order, then RiderListSearchHeader as the last item.
 */
package co.meldelia.presentation.report.sc2b

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

public class RiderListContent(
  private val riders: List<RiderBoardingWithoutPassViewModel.RiderWithBoardingWithPass>,
  private val onRiderClick: (RiderBoardingWithoutPassViewModel.RiderWithBoardingWithPass?) -> Unit,
  private val activeState: MutableState<Boolean>,
  private val query: String,
  private val onDismiss: () -> Unit,
) : (LazyListScope) -> Unit {
  public override operator fun invoke(receiver: LazyListScope): Unit = with(receiver) {
    item(content = lambdaSeven)
    // An empty riders list still produces the spacer and the header.
    items(riders) { rider ->
      RiderListItem(rider, onRiderClick, activeState)
    }
    item {
      RiderListSearchHeader(query, onDismiss)
    }
  }
}
