/*
 * Lets a user search the current job's riders who have no pass, pick one, and record that rider as
 * boarded at the current stop. The job id drives filterPassengers, whose results become name and
 * id pairs. Those pairs are combined with the query text, the selected rider and a loading flag
 * into a Search state. onSendClicked reads the selection, looks up the rider's purchase, and
 * builds scan-to-board parameters from the stop and job. It saves them through the use case's
 * repository, tracks the boarding and opens a success dialog. Nothing here writes
 * selectedRiderFlow, so callers must set it before sending.
 */
package co.meldelia.presentation.report.sc2b

import analytics.ampli.RiderBoarded
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.meldelia.core.datasource.PurchasesDataSource
import co.meldelia.core.model.BoardUnboardTypeDomain
import co.meldelia.core.model.BoardingState
import co.meldelia.core.model.scantoboard.ScanToBoardBoardingParameters
import co.meldelia.core.model.scantoboard.ScanToBoardJourneyParameters
import co.meldelia.core.model.scantoboard.ScanToBoardParameters
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.tracking.TrackingServiceInterface
import co.meldelia.core.usecase.passengerswithoutpass.FilterPassengersWithoutPassSc2b
import co.meldelia.core.usecase.passengerswithoutpass.SavePassengerBoardedWithoutPassUseCase
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.destinations.RiderWithoutPassSuccessDialogDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class RiderBoardingWithoutPassViewModel @Inject constructor(
    private val jobRepository: JobRepositoryImpl,
    val navigationStream: NavigationStream,
    private val filterPassengers: FilterPassengersWithoutPassSc2b,
    private val savePassengerBoardedWithoutPass: SavePassengerBoardedWithoutPassUseCase,
    private val purchasesDataSource: PurchasesDataSource,
    private val trackingService: TrackingServiceInterface,
) : ViewModel() {

    private val logTag = "#SC2B_BOARDED_WITHOUT_PASS"
    /**
     * Emitting "" first makes the rider lookup start at once, before the repository's job flow
     * produces its first value.
     */
    private val currentJobId = jobRepository.jobStateFlow.onStart { emit("") }


    /**
     * The raw search text; while it is empty the state lists no riders at all.
     */
    val queryFlow = MutableStateFlow("")

    /**
     * Set to true once onSendClicked has read the stop and job. It is set back to false on every
     * exit path of the purchase lookup.
     */
    private val isLoadingFlow = MutableStateFlow(false)

    /**
     * When this is non-null, state shows this rider's name as the query and enables submit,
     * whatever the query is.
     */
    val selectedRiderFlow = MutableStateFlow<RiderWithBoardingWithPass?>(null)

    /**
     * The onStart empty list matters because combine waits until every source has emitted once;
     * without it no state appears until the first filter result arrives.
     */
    private val ridersWithoutAPass = currentJobId
        .flatMapLatest {
            // flatMapLatest drops the previous filter when the job id changes, and a null id is
            // passed on as "".
            filterPassengers(it ?: "")
        }
        .map {
            it.map {
                RiderWithBoardingWithPass(
                    name = it.riderName,
                    riderId = it.riderId
                )
            }
        }
        .onStart { emit(emptyList()) }

    val state: Flow<RiderBoardingWithoutPassState> = combine(
        ridersWithoutAPass,
        queryFlow,
        selectedRiderFlow,
        isLoadingFlow
    ) { ridersWithoutAPass, query, mRider, mIsLoading ->
        Timber.d("Create state: $ridersWithoutAPass, $query, $mRider")
        // Matching is a case-insensitive substring test: query "an" keeps "Dana" and "ANNA" but
        // drops "Bob". An empty query returns no riders even when the job has some.
        val riders = if(query.isEmpty()) emptyList() else ridersWithoutAPass.filter { it.name.contains(query, ignoreCase = true) }

        // The selected rider takes precedence over the query, and it is the only branch with
        // submit enabled.
        if (mRider != null) {
            RiderBoardingWithoutPassState.Search(
                queryString = mRider.name,
                submitButtonEnabled = true,
                loading = mIsLoading,
                riders = riders
            )
        } else if(query.isEmpty()) {

            // With an empty query, loading is forced to false rather than taken from the flag.
            RiderBoardingWithoutPassState.Search(
                queryString = query,
                submitButtonEnabled = false,
                loading = false,
                riders = riders
            )
        } else {
            RiderBoardingWithoutPassState.Search(
                queryString = query,
                submitButtonEnabled = false,
                loading = mIsLoading,
                riders = riders
            )
        }
    }

    fun onSendClicked(navigator: DestinationsNavigator) {
        viewModelScope.launch {
            // With no selection the purchase lookup still runs, using an empty rider id.
            val riderId = selectedRiderFlow.value?.riderId.orEmpty()

            val stop = jobRepository.jobState.value
            // first() suspends until observeJobChanges emits, so the loading flag is raised only
            // after a job value has arrived.
            val currentJob = jobRepository.observeJobChanges().first()
            isLoadingFlow.value = true

            val stopId = stop?.stopId.orEmpty()

            Timber.tag(logTag).d("Send clicked → stopId=\"$stopId\", selectedRiderId=\"$riderId\"")

            // Fetch purchase details from purchasesDataSource
            purchasesDataSource.getPurchaseByRiderId(riderId).onSuccess { purchase ->
                // get the current job
                if (currentJob == null) {
                    // The null-job check runs only after a purchase was found; the loading flag is
                    // cleared before returning so the screen does not stay in the loading state.
                    Timber.tag(logTag).i("No current job available; cannot save passenger.")
                    isLoadingFlow.value = false
                    return@onSuccess
                }
                val jobId = currentJob.journeyVehicleId


                Timber.tag(logTag).d("Found purchase for rider=\"${purchase.riderName}\" (productId=\"${purchase.productId}\") under jobId=\"$jobId\"")



                // id 0L, the empty travelPlanId and the null boarding type are placeholders that
                // the copies below replace before saving.
                val aScanToBoardParameter = ScanToBoardParameters(
                    id = 0L,
                    scanToBoardJourneyParameters = ScanToBoardJourneyParameters(
                        riderId = purchase.riderId,
                        travelPlanId = "",
                        journeyVehicleStopId = stopId,
                        journeyVehicleId = jobId
                    ),
                    embarkingParameters = ScanToBoardBoardingParameters(
                        boardedAt = stopId,
                        boardedTime = savePassengerBoardedWithoutPass.dateInMeldeliaFormat.formatDate(null),
                        boardedUnboardedType = null,
                    ),
                    disembarkingParameters = null,
                    domainBoardingState = BoardingState.NEUTRAL,
                    productId = purchase.productId
                )

                // The travel plan id starts as "" and is replaced here with a fresh UUID for each
                // boarding; the parameters above were just built non-null.
                val aScanToBoardJourneyParameters = aScanToBoardParameter.scanToBoardJourneyParameters.copy(
                    travelPlanId = savePassengerBoardedWithoutPass.randomUuidProvider()
                )

                // The fallback always resolves to stopId, because embarkingParameters was just
                // built with it. The time is formatted again here, so it can differ slightly from
                // the one in the first build.
                val aScanToBoardBoardingParameters = ScanToBoardBoardingParameters(
                    boardedAt = aScanToBoardParameter.embarkingParameters?.boardedAt ?: stopId,
                    boardedTime = savePassengerBoardedWithoutPass.dateInMeldeliaFormat.formatDate(null),
                    boardedUnboardedType = BoardUnboardTypeDomain.SCAN_TO_BOARD_LIST
                )

                val aScanToBoardParameterUpdated = aScanToBoardParameter.copy(
                    scanToBoardJourneyParameters = aScanToBoardJourneyParameters,
                    embarkingParameters = aScanToBoardBoardingParameters
                )
                // need to store as scan to board
                savePassengerBoardedWithoutPass.jobRepository.scanAndVerify(parameters = aScanToBoardParameterUpdated, isScSc2b = true)


                // The flag is cleared only after scanAndVerify returns.
                isLoadingFlow.value = false

                // The event always reports a found rider, chosen from the list, with the rider
                // count increased.
                trackingService.trackRiderBoarded(
                    job = currentJob,
                    boardingResult = RiderBoarded.BoardingResult.RIDER_FOUND,
                    method = RiderBoarded.Method.RIDER_LIST,
                    riderCountUpdate = RiderBoarded.RiderCountUpdate.INCREASED,
                    )

                Timber.tag(logTag).d(
                    "Successfully saved passenger \"${purchase.riderName}\" at stop=\"$stopId\""
                )

                // Navigation happens only on this success path and uses the purchase's rider name,
                // not the selected list item's name.
                navigator.navigate(
                    RiderWithoutPassSuccessDialogDestination.directionFor(riderName = purchase.riderName)
                )
            }.onFailure {
                // On a failed lookup there is no navigation, and the selection and query stay as
                // they were, so the user can send again.
                isLoadingFlow.value = false

                Timber.tag(logTag).i("Purchase not found for riderId=\"$riderId\"")
            }
        }
    }


    /**
     * The base class supplies defaults that Initial inherits. The state flow above only ever emits
     * Search.
     */
    sealed class RiderBoardingWithoutPassState {
        open val submitButtonEnabled: Boolean = false
        open val queryString: String = ""
        open val loading: Boolean = false

        data object Initial : RiderBoardingWithoutPassState()
        /**
         * riderWithBoardingWithNoPass defaults to null, and the state built in this class never
         * sets it.
         */
        data class Search(
            override val queryString: String,
            override val submitButtonEnabled: Boolean,
            val riderWithBoardingWithNoPass: RiderWithBoardingWithNoPass? = null,
            override val loading: Boolean,
            val riders: List<RiderWithBoardingWithPass>,
        ) : RiderBoardingWithoutPassState()
    }

    /**
     * The name and id shown in the result list. selectedRiderFlow holds one of these as well.
     */
    data class RiderWithBoardingWithPass(
        val name: String,
        val riderId: String,
    )

    data class RiderWithBoardingWithNoPass(
        val name: String,
        val riderId: String,
    )
}
