/*
 * Drives an NFC tag scan screen: dispatch turns UI actions into NFCService calls and a State flow
 * the UI observes. StartScanning begins listening and collects filtered service events in a
 * coroutine held in scanJob, with a 15 second limit. A first attempt that times out emits true on
 * retrySignals, and a retry that times out moves to NotSupported. Cancel and onCleared stop
 * listening and cancel scanJob.
 */
package co.meldelia.presentation.nfc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.meldelia.core.service.NFCService
import co.meldelia.presentation.common.navigation.NavigationStream
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

@HiltViewModel
class NFCVerificationViewModel @Inject constructor(
    private val nfcService: NFCService,
    private val navigationStream: NavigationStream
) : ViewModel() {
    /**
     * Unknown events are dropped, so the scan loop only reacts to the other event kinds.
     */
    private val filteredEvents =
        nfcService.getEvents().filter { event -> event !is NFCService.NFCEvent.Unknown }
    /**
     * Kept so Cancel and onCleared can stop the running scan.
     */
    private var scanJob: Job? = null

    /** Emits true when a first scan attempt times out without detecting a tag. */
    private val retryEvents = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * With a replay of one, a collector that subscribes late still receives the latest retry flag.
     */
    val retrySignals = retryEvents.asSharedFlow()

    sealed interface Action {
        data class StartScanning(val isRetry: Boolean) : Action
        data object Cancel : Action
        data object Close : Action
    }

    sealed interface State {
        data object Idle : State
        data object NotSupported : State
        data object Scanning : State
        data object Success : State
    }

    private val mutableState = MutableStateFlow<State>(State.Idle)
    val state = mutableState.asStateFlow()

    /**
     * Stops the service listener and the scan when the ViewModel is destroyed.
     */
    override fun onCleared() {
        nfcService.disableListening()
        scanJob?.cancel()
    }

    fun dispatch(action: Action) {
        when (action) {
            Action.Cancel -> {
                nfcService.disableListening()
                mutableState.value = State.Idle
                scanJob?.cancel()
                // Clears the replayed retry flag so a returning collector does not see a stale
                // true.
                retryEvents.tryEmit(false)
            }
            is Action.StartScanning -> {
                nfcService.startListening()
                mutableState.value = State.Scanning
                scanJob = viewModelScope.launch {
                    // result is null when the time runs out; for example, StartScanning(false)
                    // with no tag for 15 000 ms emits true below.
                    val result = withTimeoutOrNull(15_000) {
                        filteredEvents.collectLatest { event ->
                            println("====> NFC Event: $event")
                            Timber.d("NFC Event: $event")
                            when (event) {
                                is NFCService.NFCEvent.TagDetected -> {
                                    mutableState.value = State.Success
                                    // Ends collection once a tag is found.
                                    cancel()
                                }
                                is NFCService.NFCEvent.Listening -> mutableState.value = State.Scanning
                                else -> {}
                            }
                        }
                    }

                    if (result == null) {
                        if (action.isRetry) {
                            mutableState.value = State.NotSupported
                        } else {
                            retryEvents.tryEmit(true)
                        }
                    }
                }

                // Runs as soon as the coroutine is launched, so every new attempt starts with the
                // retry flag reset to false.
                retryEvents.tryEmit(false)
            }
            Action.Close -> navigationStream.popBackStack()
        }
    }
}
