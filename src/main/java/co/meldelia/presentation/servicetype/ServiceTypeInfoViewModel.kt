/*
 * Turns the job type and driver id passed in the saved-state arguments into the content of the
 * service type info screen. jobType is a MutableStateFlow, so state is recomputed whenever it
 * changes, and mapLatest drops an unfinished mapping once a newer value arrives. The back action
 * in this package reads jobType, driverId and sharedPreferencesHelper from here to clear a
 * per-driver flag.
 */
package co.meldelia.presentation.servicetype

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import co.meldelia.core.model.JobType
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.common.grey
import co.meldelia.presentation.common.mintGrey
import co.meldelia.presentation.common.peachLight
import co.meldelia.presentation.preferences.SharedPreferencesHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest

@HiltViewModel
class ServiceTypeInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val sharedPreferencesHelper: SharedPreferencesHelper
) : BaseViewModel() {
    val jobType = MutableStateFlow<JobType?>(savedStateHandle["jobType"])
    val driverId: String? = savedStateHandle["driverId"]
    val state: Flow<State> = jobType.mapLatest {
        // JustBoard is matched with an is check, so any instance of that type matches, while
        // Booked and ScanToBoard are matched by equality.
        when(it) {
            is JobType.JustBoard -> State(
                R.string.service_type_info_count_title,
                R.string.service_type_info_count_text,
                R.string.service_type_info_count_chip_text,
                R.drawable.ic_service_type_just_board_large,
                grey
            )
            JobType.Booked -> {
                State(
                    R.string.service_type_info_scan_title,
                    R.string.service_type_info_scan_text,
                    R.string.service_type_info_scan_chip_text,
                    R.drawable.ic_service_type_booked_large,
                    mintGrey
                )
            }
            JobType.ScanToBoard -> {
                State(
                    R.string.service_type_info_scan_to_board_title,
                    R.string.service_type_info_scan_to_board_text,
                    R.string.service_type_info_scan_to_board_chip_text,
                    R.drawable.ic_service_type_booked_scan_to_board_large,
                    peachLight
                )
            }
            else -> throw IllegalArgumentException("Unknown job type: $it")
        }
    }


    /**
     * Holds resource ids rather than resolved text, leaving the collector to resolve the strings
     * and drawable.
     */
    data class State(@StringRes val title: Int,
                     @StringRes val text: Int,
                     @StringRes val chipText: Int,
                     @DrawableRes val imageDrawable: Int,
                     val chipColor: Color,
    )
}
