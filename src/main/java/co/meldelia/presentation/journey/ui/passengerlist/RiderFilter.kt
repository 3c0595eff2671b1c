/*
 * Pairs each rider list filter with the string resource that labels it; ALL comes first in
 * entries.
 */
package co.meldelia.presentation.journey.ui.passengerlist

import androidx.annotation.StringRes
import co.meldelia.driversapp.R

/** Filters of the rider list: every rider, or only those who need special attention. */
enum class RiderFilter(@StringRes val labelRes: Int) {
    ALL(R.string.rider_filter_all),
    SPECIAL_ATTENTION(R.string.rider_filter_special_attention),
}
