/*
 * Wraps each screen's fragment as a composable so a Compose navigation graph can host
 * fragment-based screens. Each function builds an argument Bundle from its parameters and hands it
 * to AndroidFragment, which creates the fragment with those arguments, fills the available space
 * and keeps its state through rememberFragmentState. The Bundle keys are plain strings that each
 * fragment must read under the same names. LoadingScreen is the one screen drawn directly as a
 * composable rather than through a fragment.
 */
package co.meldelia.presentation.navgraph

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import co.meldelia.core.model.JobType
import co.meldelia.core.model.PhoneNumber
import co.meldelia.presentation.common.ScreenType
import co.meldelia.presentation.journey.ui.JourneyFragment
import co.meldelia.presentation.login.ui.LoginFragment
import co.meldelia.presentation.login.ui.VerifyPhoneNumberFragment
import co.meldelia.presentation.permission.ui.LocationPermissionFragment
import co.meldelia.presentation.report.ReportDialogFragment
import co.meldelia.presentation.report.ReportFormFragment
import co.meldelia.presentation.servicetype.ServiceTypeInfoFragment
import co.meldelia.presentation.upcomingjobs.ui.UpcomingJobsFragment

@Composable
fun JourneyScreen(journeyVehicleId: String) {
    // The key "journeyVehicleId" must match the name JourneyFragment reads from its arguments.
    val args = Bundle()
    args.putString("journeyVehicleId", journeyVehicleId)

    // rememberFragmentState holds the fragment's saved state so it can be restored when this
    // composable is composed again; the empty onUpdate leaves the fragment unchanged after
    // creation.
    AndroidFragment<JourneyFragment>(
        modifier = Modifier.fillMaxSize(),
        fragmentState = rememberFragmentState(),
        arguments = args,
        onUpdate = {
        }
    )
}

@Composable
fun LoadingScreen() {
    // The full package name is needed, since an unqualified LoadingScreen() would resolve to this
    // function and call itself forever.
    co.meldelia.presentation.LoadingScreen()
}

@Composable
fun LocationPermissionsScreen() {
    AndroidFragment<LocationPermissionFragment>(
        modifier = Modifier.fillMaxSize(),
        fragmentState = rememberFragmentState(),
        arguments = Bundle.EMPTY,
        onUpdate = {
        }
    )
}

@Composable
fun PhoneNumberLoginScreen() {
    AndroidFragment<LoginFragment>(
        modifier = Modifier.fillMaxSize(),
        fragmentState = rememberFragmentState(),
        arguments = Bundle.EMPTY,
        onUpdate = {
        }
    )
}

@Composable
fun ReportDialog(type: ScreenType) {
    // bundleOf picks how to store a value by its runtime type, so ScreenType must be a type a
    // Bundle can hold, or bundleOf throws IllegalArgumentException.
    AndroidFragment<ReportDialogFragment>(
        modifier = Modifier.fillMaxSize(1f),
        fragmentState = rememberFragmentState(),
        arguments = bundleOf("type" to type),
        onUpdate = {
        }
    )
}

@Composable
fun ReportScreen(data: ReportFormFragment.ReportFormData) {
    // The same type rule applies to ReportFormData under the key "data".
    AndroidFragment<ReportFormFragment>(
        modifier = Modifier.fillMaxSize(),
        fragmentState = rememberFragmentState(),
        arguments = bundleOf("data" to data),
        onUpdate = {
        }
    )
}

@Composable
fun ServiceTypeInfoScreen(jobType: JobType?, driverId: String?) {
    AndroidFragment<ServiceTypeInfoFragment>(
        modifier = Modifier.fillMaxSize(),
        fragmentState = rememberFragmentState(),
        arguments = Bundle().apply {
            // A null jobType or driverId is still stored, so the fragment finds the key present
            // with a null value.
            putParcelable("jobType", jobType)
            putString("driverId", driverId)
        },
        onUpdate = {
        }
    )
}

@Composable
fun UpcomingJobsScreen() {
    AndroidFragment<UpcomingJobsFragment>(
        modifier = Modifier.fillMaxSize(),
        fragmentState = rememberFragmentState(),
        arguments = Bundle.EMPTY,
        onUpdate = {
        }
    )
}

@Composable
fun VerifyPhoneNumberScreen(phoneNumber: PhoneNumber) {
    AndroidFragment<VerifyPhoneNumberFragment>(
        modifier = Modifier.fillMaxSize(),
        fragmentState = rememberFragmentState(),
        arguments = Bundle().apply { putParcelable("phoneNumber", phoneNumber) },
        onUpdate = {
        }
    )
}
