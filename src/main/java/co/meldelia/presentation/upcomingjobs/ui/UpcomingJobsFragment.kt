/*
 * Shows the driver's upcoming jobs as a RecyclerView list under a Compose top bar, with Compose
 * overlays for driver-break effects and snackbar errors. Following the Fragment lifecycle,
 * onCreateView inflates the binding, onViewCreated sets up the Compose overlays, and
 * onActivityCreated attaches the adapter, the toolbar and the LiveData observers, each routed into
 * an UpcomingJobsStateObserver. onResume asks the view model to check location permission, refresh
 * and identify the user on every return to the foreground. The inner JobAdapter holds a flat list
 * of header and job items, picks a layout per item and fills each job row from a Job. Two
 * composables read the same break-effects flow, and each reacts only to its own subset of effect
 * types.
 */
package co.meldelia.presentation.upcomingjobs.ui

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import co.meldelia.core.config.SpecialConstants
import co.meldelia.core.extenstions.formatTimestamp
import co.meldelia.core.model.Job
import co.meldelia.core.model.User
import co.meldelia.driversapp.Extenstions.toDateTimeString
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.common.components.toolbar.MainTopBar
import co.meldelia.presentation.databinding.FragmentUpcomingJobsBinding
import co.meldelia.presentation.databinding.ListItemJobBinding
import co.meldelia.presentation.databinding.ListItemJobHeaderBinding
import co.meldelia.presentation.designsystem.molecules.alertdialog.DefaultAlertDialogMolecule
import co.meldelia.presentation.designsystem.molecules.intitalsmolecule.AvatarSmall
import co.meldelia.presentation.driverbreaks.DriverBreaksModalBottomSheet
import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewEffects.CloseBottomSheet
import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewEffects.DisplayDriverBreakBottomSheet
import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewEffects.DisplayDriverOnBreakAlert
import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewEffects.Error
import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewEffects.NavigateToCurrentJob
import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewEffects.None
import co.meldelia.presentation.extension.setViewVisible
import co.meldelia.presentation.upcomingjobs.mvi.UpcomingJobsViewEffects
import co.meldelia.presentation.upcomingjobs.ui.UpcomingJobsViewModel.JobPresentationItem
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * Extends the Hilt-generated base class so that field injection runs and viewModels() can resolve
 * a Hilt-provided UpcomingJobsViewModel.
 */
@AndroidEntryPoint
@ExperimentalCoroutinesApi
@FlowPreview
class UpcomingJobsFragment : Hilt_UpcomingJobsFragment() {

    val viewModel: UpcomingJobsViewModel by viewModels()
    /**
     * Assigned in onCreateView, which the Fragment lifecycle runs before onViewCreated and
     * onActivityCreated, so both of those can use it without an initialisation error.
     */
    lateinit var binding: FragmentUpcomingJobsBinding

    /**
     * Holds a reference to the generated inflate function, which onCreateView calls without a
     * parent view.
     */
    private val bindingInflater: (LayoutInflater) -> FragmentUpcomingJobsBinding =
        FragmentUpcomingJobsBinding::inflate

    /**
     * Created once with the fragment rather than with its view, so the same item list survives
     * view recreation and initRecyclerView attaches it again.
     */
    internal val jobAdapter = JobAdapter()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter must be attached before the observers below deliver their first values.
        binding.initRecyclerView()
        binding.toolbar.setContent {
            applyTheme {
                // Starts as User.LoggedOut until userFlow emits, so the avatar always has initials
                // to render.
                val userState: User by viewModel.userFlow.collectAsState(initial = User.LoggedOut)
                Column {
                    MainTopBar(
                        leadingSlot = {
                            IconButton(
                                onClick = { viewModel.onAccountClicked() },
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .testTag("qa_navigation_profile_button"),
                            ) {
                                AvatarSmall(name = userState.userInitials)
                            }
                        },
                        titleSlot = {
                            Box(Modifier.clickable { binding.qaFirstJobCellAvailable.smoothScrollToPosition(0) }) {
                                toolbarTitleLambda()
                            }
                        },
                        navigationIcon = topBarLambda,
                        onMenuItemClick = { UpcomingJobsStateObserver(this@UpcomingJobsFragment, 5).invoke(it.action) },
                    )
                }
            }
        }
        // Inside this block, bare calls such as anyStartedBreak and loadingEvent resolve against
        // the view model.
        with(viewModel) {
            upcomingJobsTracker.analytics.trackEvent("Screen upcoming jobs")
            anyStartedBreak()
            binding.swiperefresh.setOnRefreshListener(
                SwipeRefreshListener(this@UpcomingJobsFragment)
            )
            // Using viewLifecycleOwner as the lifecycle owner removes these observers when the
            // view is destroyed, so a recreated view never gets duplicate observers.
            with(viewLifecycleOwner) {
                // Each LiveData gets its own UpcomingJobsStateObserver, built with the fragment
                // and a distinct integer selector from 0 to 4.
                loadingEvent.observe(this, Observer(UpcomingJobsStateObserver(this@UpcomingJobsFragment, 1)))
                hasPurchasesLiveData.observe(this, Observer(UpcomingJobsStateObserver(this@UpcomingJobsFragment, 0)))
                jobsLiveData.observe(this, Observer(UpcomingJobsStateObserver(this@UpcomingJobsFragment, 2)))
                errorDialogEvent.observe(this, Observer(UpcomingJobsStateObserver(this@UpcomingJobsFragment, 3)))
                showPurchasesLiveData.observe(
                    this,
                    Observer(UpcomingJobsStateObserver(this@UpcomingJobsFragment, 4))
                )
            }
            binding.noLocationView.root.setOnClickListener(
                LocationPermissionClickListener(this@UpcomingJobsFragment)
            )
        }
    }

    /**
     * Runs on every resume, not only on first creation, so these three view-model calls repeat
     * each time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        viewModel.checkLocationPermission()
        viewModel.refresh(false)
        viewModel.identifyUser()
    }

    /**
     * Sets up the compose views for the driver break bottom sheet, the driver on break alert
     * and the error snackbar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ComposeView>(R.id.upcoming_jobs_compose_view)?.setContent {
            applyTheme {
                showDriverBreakEffects()
            }
        }
        // Raising the alert view in z-order makes it draw above its sibling views.
        getView()?.findViewById<ComposeView>(R.id.compose_alert_view)?.bringToFront()
        getView()?.findViewById<ComposeView>(R.id.compose_alert_view)?.setContent {
            applyTheme {
                showDriverOnBreakAlert()
            }
        }
        getView()?.findViewById<ComposeView>(R.id.compose_snackbar_view)?.bringToFront()
        getView()?.findViewById<ComposeView>(R.id.compose_snackbar_view)?.setContent {
            applyTheme {
                // remember keeps one host state across recompositions, so the LaunchedEffect keyed
                // on it starts its collector only once.
                val snackbarHostState = remember { SnackbarHostState() }
                LaunchedEffect(snackbarHostState) {
                    // collectLatest cancels a snackbar that is still showing when a newer effect
                    // arrives, because showSnackbar suspends until the snackbar is dismissed.
                    viewModel.viewEffects.collectLatest {
                        when (it) {
                            is UpcomingJobsViewEffects.ShowSnackBarError -> {
                                snackbarHostState.showSnackbar(it.message)
                            }
                        }
                    }
                }

                SnackBarError(snackbarHostState = snackbarHostState)
            }
        }
    }

    /**
     * Handles every break effect except DisplayDriverOnBreakAlert, which the alert composable
     * handles on its own surface.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun showDriverBreakEffects() {
        // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open
        // stop.
        val modalBottomSheetScaffoldSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        )

        // Begins at None, so nothing is shown until breakEffectsFlow emits its first effect.
        val viewEffects by viewModel.journeyViewStateHandler.breakEffectsFlow.collectAsState(
            initial = None
        )
        when (val state = viewEffects) {
            is DisplayDriverBreakBottomSheet -> {
                // The sheet shows the break's creation time, and ending the break is handled by a
                // DriverBreakClickAction built from this fragment and the current state.
                DriverBreaksModalBottomSheet(
                    modalBottomSheetScaffoldSheetState,
                    initialBreakTime = formatTimestamp(state.driverBreak.creationDate),
                    onDismissBottomSheet = {},
                    endDriverBreakClicked = DriverBreakClickAction(this, state),
                )
            }

            is Error -> {
                Toast.makeText(context, state.error, Toast.LENGTH_LONG).show()
            }

            // Needs no work here: once this effect replaces DisplayDriverBreakBottomSheet, the
            // sheet branch above is no longer composed.
            CloseBottomSheet -> {
            }

            is NavigateToCurrentJob -> {
                viewModel.openJourney(state.journeyVehicleId)
            }

            is DisplayDriverOnBreakAlert,
            None -> {
                // nothing to do here, the alert is shown by showDriverOnBreakAlert
            }
        }
    }

    /**
     * Reads the same flow as showDriverBreakEffects, so for any one effect at most one of the two
     * composables draws anything.
     */
    @Composable
    private fun showDriverOnBreakAlert() {
        val viewEffects by viewModel.journeyViewStateHandler.breakEffectsFlow.collectAsState(
            initial = None
        )
        // Always true inside the DisplayDriverOnBreakAlert branch, and that is the only branch
        // that passes it on.
        val showDialog = viewEffects is DisplayDriverOnBreakAlert
        when (val state = viewEffects) {
            is DisplayDriverOnBreakAlert -> {
                Timber.d("#DRIVER_BREAK show alert dialog for current break")
                // Records the dialog being shown, keyed by the break's journey vehicle id.
                viewModel.driverBreakTracker.trackDriverOnBreakDialog(state.driverBreak.journeyVehicleId)
                // The dialog cannot be dismissed and has no negative button, so confirming, which
                // opens the break's journey, is the only way forward.
                DefaultAlertDialogMolecule(
                    visible = showDialog,
                    title = stringResource(id = state.title),
                    subtitle = stringResource(id = state.content),
                    positiveText = stringResource(id = state.primaryButtonText),
                    negativeText = null,
                    onDismiss = SpecialConstants.noOp,
                    onConfirm = {
                        viewModel.openJourney(state.driverBreak.journeyVehicleId)
                    },
                    onCancel = SpecialConstants.noOp,
                    dismissible = false,
                    testTag = "qa_navigation_go_on_break_job_button",
                )
            }

            is DisplayDriverBreakBottomSheet,
            is Error,
            is NavigateToCurrentJob,
            None,
            CloseBottomSheet -> {
                // do nothing
            }
        }
    }

    override fun onDestroyView() {
        // Detaches the fragment-lived adapter from the RecyclerView of the view being destroyed,
        // and does so before the superclass call.
        binding.qaFirstJobCellAvailable.adapter = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The root is inflated without a parent, and the Fragment framework attaches it to its
        // container.
        binding = bindingInflater(inflater)
        return binding.root
    }

    private fun FragmentUpcomingJobsBinding.initRecyclerView() {
        // The stock animator animates row inserts, removals and moves when the adapter sends item
        // change notifications.
        qaFirstJobCellAvailable.itemAnimator = DefaultItemAnimator()
        qaFirstJobCellAvailable.adapter = jobAdapter
    }

    /**
     * The adapter for the jobs list, this will inflate either the Header view or the Job view
     */
    internal inner class JobAdapter : RecyclerView.Adapter<UpcomingJobViewHolder>() {

        /**
         * Owned by the adapter and changed only through UpcomingJobsStateObserver.
         */
        val items: MutableList<JobPresentationItem> = mutableListOf()

        override fun getItemCount(): Int = items.size

        /**
         * The layout resource ids double as view types, so onCreateViewHolder can match on them
         * directly.
         */
        override fun getItemViewType(position: Int) = when (items[position]) {
            is JobPresentationItem.Header -> R.layout.list_item_job_header
            is JobPresentationItem.Job -> R.layout.list_item_job
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingJobViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Any view type other than the header layout falls through to the job row layout.
            return when (viewType) {
                R.layout.list_item_job_header -> {
                    val binding = ListItemJobHeaderBinding.inflate(inflater, parent, false)
                    UpcomingJobViewHolder.HeaderViewHolder(binding)
                }
                else -> {
                    val binding = ListItemJobBinding.inflate(inflater, parent, false)
                    UpcomingJobViewHolder.JobViewHolder(binding)
                }
            }
        }

        /**
         * The casts match because getItemViewType and onCreateViewHolder pair each item subtype
         * with its holder subtype.
         */
        override fun onBindViewHolder(holder: UpcomingJobViewHolder, position: Int) {
            val item = items[position]
            when (item) {
                is JobPresentationItem.Header -> (holder as UpcomingJobViewHolder.HeaderViewHolder)
                    .bind(item)
                is JobPresentationItem.Job -> {
                    (holder as UpcomingJobViewHolder.JobViewHolder).bind(item.job)
                }
            }
        }

        private fun UpcomingJobViewHolder.HeaderViewHolder.bind(model: JobPresentationItem.Header) {
            // Uses the fragment's resources, which this inner class can reach, to resolve the
            // header's string resource.
            binding.root.text = resources.getText(model.textResId)
        }

        private fun UpcomingJobViewHolder.JobViewHolder.bind(job: Job) {
            with(binding) {
                tvOriginLocation.text = job.origin
                tvDestinationLocation.text = job.destination
                // The fragment's requireContext is used here, so binding needs the fragment to be
                // attached.
                val formattedDepartureDate = job.departureDate.toDateTimeString(requireContext())
                tvStartTime.text = formattedDepartureDate

                // Stays null when the last stop has no arrival time, and tvEndTime is then hidden
                // by the flag below.
                val formattedArrivalTime = job.lastStop.arrivalTime
                    ?.toDateTimeString(requireContext())
                // the end time is only shown for non-UTS jobs with a known last stop arrival time
                val showEndTime = !job.isUts && job.lastStop.arrivalTime != null
                tvEndTime.text = formattedArrivalTime
                tvEndTime.isVisible = showEndTime

                // Each of these two views is shown only when its text is neither null nor blank.
                tvLicencePlate.setViewVisible(!job.registrationNumber.isNullOrBlank())
                tvDriverName.setViewVisible(!job.driverName.isNullOrBlank())

                tvLicencePlate.text = job.registrationNumber
                tvDriverName.text = job.driverName

                val formattedStartTime =
                    job.departureDate.toDateTimeString(requireContext())
                tvStartTime.text = formattedStartTime

                // Gives an abbreviated weekday and month, with no year or time, in the device
                // locale.
                val startDate = DateUtils.formatDateTime(
                    context,
                    job.departureDate.time,
                    DateUtils.FORMAT_SHOW_WEEKDAY
                        or DateUtils.FORMAT_SHOW_DATE
                        or DateUtils.FORMAT_ABBREV_WEEKDAY
                        or DateUtils.FORMAT_ABBREV_MONTH
                )
                // Removes any commas the locale's format inserts, leaving the parts separated by
                // spaces.
                tvDepartureDate.text = startDate.replace(",", "")

                this.root.apply {
                    // A new JobClickListener is set on each bind, so a recycled row always refers
                    // to the job it currently shows.
                    setOnClickListener(JobClickListener(this@UpcomingJobsFragment, job))

                    val jobStopText: String
                    val jobStopTextColour: Int
                    // A job with exactly two stops, only origin and destination, is labelled
                    // direct in the muted colour. Any other count, for example 3, formats the
                    // count into the stopCount string and uses the critical colour.
                    if (job.numberOfStops == 2) {
                        jobStopText = getString(R.string.direct)
                        jobStopTextColour = this.context.getColor(R.color.black_54)
                    } else {
                        jobStopText = this@UpcomingJobsFragment.resources
                            .getString(R.string.stopCount, job.numberOfStops)
                        jobStopTextColour = this.context.getColor(R.color.critical)
                    }
                    tvStopCount.text = jobStopText
                    tvStopCount.setTextColor(jobStopTextColour)
                    // The business name is formatted into the managed_by string resource.
                    tvManagedBy.text = this@UpcomingJobsFragment.resources
                        .getString(R.string.managed_by, job.businessName)

                    // Null when the job has no journey end time.
                    val endDate = job.journeyEndTime?.toDateTimeString(
                        requireContext()
                    )

                    // When endDate is null an empty string is formatted in, so the label still
                    // renders and only the time part is blank.
                    qaEndingTimeUtsLabel.text = this@UpcomingJobsFragment.resources.getString(
                        R.string.uts_upcoming_job_repeat_loop_until,
                        endDate ?: ""
                    )

                    // The UTS ending-time block is shown only for UTS jobs, while the end-time
                    // field above is shown only for non-UTS jobs.
                    viewEndingTimeUts.setViewVisible(job.isUts)
                }
            }
        }
    }

    /**
     * Base Job Adapter ViewHolder class
     */
    internal sealed class UpcomingJobViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Keeps its binding so the adapter's bind extension can set the header text on the
         * binding's root view.
         */
        class HeaderViewHolder(val binding: ListItemJobHeaderBinding) : UpcomingJobViewHolder(binding.root)

        /**
         * Keeps its binding so the adapter's bind extension can reach every field of the job row.
         */
        class JobViewHolder(val binding: ListItemJobBinding) : UpcomingJobViewHolder(binding.root)
    }
}
