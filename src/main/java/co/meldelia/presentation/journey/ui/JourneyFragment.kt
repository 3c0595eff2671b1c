/*
 * Hosts the journey screen: a view-binding layout whose compose view draws JourneyNavigation, plus
 * a connectivity banner driven by the view model's sync status. onCreateView returns the lazily
 * inflated binding root. onViewCreated then collects sync status while the view is at least
 * STARTED and sets the Compose content with the vehicle id and the view model's navigation stream.
 */
package co.meldelia.presentation.journey.ui

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.meldelia.core.model.SyncStatus
import co.meldelia.driversapp.R
import co.meldelia.presentation.databinding.FragmentJourneyBinding
import co.meldelia.presentation.extension.setViewVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

@ExperimentalCoroutinesApi
@FlowPreview
@AndroidEntryPoint
class JourneyFragment : Hilt_JourneyFragment() {
  private val viewModel: JourneyViewModel by viewModels()
  private val bindingInflater: (LayoutInflater) -> FragmentJourneyBinding = FragmentJourneyBinding::inflate
  /**
   * Inflated without a parent on first access and then kept for the fragment's life, so
   * onCreateView and the collector below touch the same view tree.
   */
  private val binding: FragmentJourneyBinding by lazy { bindingInflater(layoutInflater) }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection stops when the view drops below STARTED and restarts on return, so the banner
      // is not updated in the background; null statuses are skipped.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.syncStatus
          .filterNotNull()
          .collect {
            Timber.d("New sync status $it")
            when (it) {
              is SyncStatus.Success -> {
                binding.layoutConnectivityIssue.root.setViewVisible(false)
              }
              is SyncStatus.Failed -> {
                binding.layoutConnectivityIssue.root.setViewVisible(true)
                // Formats lastTimeUpdate, a millisecond timestamp, as a time of day only and
                // inserts it into the sync_failed_text template.
                binding.layoutConnectivityIssue.tvConnectionStatus.text =
                    getString(
                        R.string.sync_failed_text,
                        DateUtils.formatDateTime(
                            requireContext(),
                            it.lastTimeUpdate,
                            DateUtils.FORMAT_SHOW_TIME
                        )
                    )
              }
              is SyncStatus.VersionMismatch -> {
                Timber.d("VersionMismatch")
              }
              is SyncStatus.LoadingPurchaseFailed -> {
                Toast.makeText(
                    requireContext(),
                    R.string.loading_purchases_failed,
                    Toast.LENGTH_SHORT
                ).show()
              }
            }
          }
      }
    }

    binding.composeView.setContent {
      // An absent argument falls back to an empty string instead of throwing the way fromBundle
      // does.
      JourneyNavigation(arguments?.getString("journeyVehicleId") ?: "", viewModel.navigationStream)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = binding.root
}
