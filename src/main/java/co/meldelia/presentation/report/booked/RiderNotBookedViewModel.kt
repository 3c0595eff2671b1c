/*
 * Builds the state for the screen that reports a rider who was not booked. The current job's
 * purchases become a searchable rider list, which is combined with the typed query, the chosen
 * rider and a sending flag into one RiderNotBookedState.Search. The screen writes queryStateFlow
 * and selectedRiderFlow, and onSendClicked reads the chosen rider and toggles
 * submitButtonEnabledFlow. state re-emits whenever any of these changes.
 */
package co.meldelia.presentation.report.booked

import androidx.lifecycle.ViewModel
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.usecase.SendFeedBackUseCaseImpl
import co.meldelia.presentation.common.navigation.NavigationStream
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

@HiltViewModel
class RiderNotBookedViewModel @Inject constructor(
    jobRepositoryImpl: JobRepositoryImpl,
    val sendFeedBackUseCaseImpl: SendFeedBackUseCaseImpl,
    val navigationStream: NavigationStream
) : ViewModel() {
    data class NotBookedRider(val name: String, val riderId: String)

    data class RiderWithPurchase(val name: String, val riderId: String)

    /**
     * Initial only carries the base defaults, because state only ever emits Search, which
     * overrides them.
     */
    sealed class RiderNotBookedState {
        object Initial : RiderNotBookedState()

        open val submitButtonEnabled: Boolean = false
        open val queryString: String = ""
        open val loading: Boolean = false

        data class Search(
            override val queryString: String = "",
            override val submitButtonEnabled: Boolean = false,
            val notBookedRider: NotBookedRider? = null,
            override val loading: Boolean = false,
            val riders: List<RiderWithPurchase>
        ) : RiderNotBookedState()
    }

    val queryStateFlow = MutableStateFlow("")
    /**
     * Despite its name, this is true while onSendClicked's request runs, and it feeds the loading
     * field of each Search.
     */
    val submitButtonEnabledFlow = MutableStateFlow(false)

    /**
     * Once non-null, it overrides the typed query in state, and it is the rider that onSendClicked
     * sends.
     */
    val selectedRiderFlow = MutableStateFlow<RiderWithPurchase?>(null)

    /**
     * combine emits nothing until every source has emitted, so the rider list is seeded with an
     * empty list; the screen gets a state before getPurchasesForJob returns. The leading "" runs
     * getPurchasesForJob before any vehicle id arrives, and mapLatest drops a pending lookup when
     * the id changes.
     */
    fun onBackClicked() {
        navigationStream.popBackStack()
    }

    /**
     * A null job id from jobStateFlow becomes "" before the purchase lookup.
     */
    val state = combine(
        jobRepositoryImpl.jobStateFlow
            .onStart { emit("") }
            .mapLatest { jobRepositoryImpl.getPurchasesForJob(it ?: "") }
            .map { it.map { RiderWithPurchase(name = it.riderName, riderId = it.riderId) } }
            .onStart { emit(emptyList()) },
        queryStateFlow,
        selectedRiderFlow,
        submitButtonEnabledFlow
    ) { stateResult, queryStringResult, selectedRider, submitButtonEnabledResult ->
        Timber.d("Create state: $stateResult, $queryStringResult, $selectedRider")
        // Riders are only listed once a query has been typed.
        val riders = if (queryStringResult.isEmpty()) {
            emptyList()
        } else {
            // RiderSearchHandler is applied to each rider as the filter predicate for the typed
            // query.
            stateResult.asSequence().filter(RiderSearchHandler(queryStringResult)).toList()
        }

        // A chosen rider wins: its name replaces the query text and submit is enabled, so picking
        // a rider named "ab" while "a" is typed yields queryString "ab".
        val state = selectedRider?.let {
            RiderNotBookedState.Search(
                queryString = it.name,
                submitButtonEnabled = true,
                riders = riders,
                loading = submitButtonEnabledResult,
            )
        } ?: run {
            // Without a selection, submit stays disabled, and an empty query also drops the
            // loading flag, giving the all-default Search.
            if (queryStringResult.isEmpty()) RiderNotBookedState.Search(riders = riders)
            else RiderNotBookedState.Search(queryStringResult, riders = riders, loading = submitButtonEnabledResult, submitButtonEnabled = false)
        }
        Timber.d("state: $state")

        state
    }
}
