package co.meldelia.presentation.servicetype

import androidx.activity.findViewTreeOnBackPressedDispatcherOwner

class ServiceTypeInfoBackAction(val fragment: ServiceTypeInfoFragment,
                                val screen: Int): () -> Unit {


    /**
     * Back goes through the dialog's dispatcher, closing this dialog destination only.
     * Screen 0 only navigates back; any other screen also clears this job type's flag for the
     * driver first.
     */
    override fun invoke() {
        when (screen) {
            0 -> {
               fragment.requireView().findViewTreeOnBackPressedDispatcherOwner()!!.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val viewModel = fragment.viewModel
                // Requires a job type to be set; throws otherwise.
                val thisJobType = viewModel.jobType.value!!
                val prefs = viewModel.sharedPreferencesHelper
                // Skips the write for a missing or empty driver id, so a key is never built from
                // the job type alone.
                viewModel.driverId.takeUnless { it.isNullOrEmpty() }?.let {
                    prefs.prefs.edit().putBoolean("$it$thisJobType", false).apply()
                }
                fragment.requireView().findViewTreeOnBackPressedDispatcherOwner()!!.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
