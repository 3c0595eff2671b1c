/*
 * Runs the ticket scanner screen for a vehicle at a stop, deriving the current stop from the job
 * repository and turning scanned QR codes and safeguarding checks into one-shot notifications.
 * Scan states arrive through ticketIdStream; a QR state is stored in scanningState and checked by
 * handleTicketUseCase on the injected dispatcher. The outcome is mapped to a ScannerNotification
 * and emitted on notifications, then scanningState returns to ReadyToScan after a three-second
 * pause serialized by ticketMutex. Safeguarding notifications are built on demand from the same
 * stop state and are suppressed while busyState is true.
 */
package co.meldelia.presentation.qrcode

import androidx.lifecycle.viewModelScope
import co.meldelia.core.extenstions.collectLatestWithScope
import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.SafeguardingState
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.usecase.HandleTicketUseCase
import co.meldelia.core.usecase.HandleTicketUseCaseImpl
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.preferences.SharedPreferencesHelper
import co.meldelia.presentation.qrcode.ScannerNotification.DisembarkWarning
import co.meldelia.presentation.qrcode.ScannerNotification.Invalid
import co.meldelia.presentation.qrcode.ScannerNotification.SafeGuardingAll
import co.meldelia.presentation.qrcode.ScannerNotification.SafeGuardingJuniors
import co.meldelia.presentation.qrcode.ScannerNotification.SafeGuardingJuniorsNonGettingOff
import co.meldelia.presentation.qrcode.ScannerNotification.SafeGuardingNoneGettingOff
import co.meldelia.presentation.qrcode.ScanningState.ReadyToScan
import co.meldelia.presentation.qrcode.ScanningState.ScanningNFC
import co.meldelia.presentation.qrcode.ScanningState.ScanningQR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
@ExperimentalCoroutinesApi
class ScannerViewModel @Inject constructor(
    jobRepository: JobRepositoryImpl,
    handleTicketUseCase: HandleTicketUseCaseImpl,
    sharedPreferencesHelper: SharedPreferencesHelper,
    scannerResultMapper: ScannerResultMapper,
    dispatcher: CoroutineDispatcher,
    ticketIdStream: TicketIdStream
) : BaseViewModel() {

    /**
     * Follows the newest non-null job state and switches to its combined job, keeping only AtStop
     * values. The flow is not shared, so each collector and each first() call runs its own
     * upstream.
     */
    val atStopFlow: Flow<JourneyState.AtStop> = jobRepository.jobStateFlow
        .filterNotNull()
        .flatMapLatest { journey -> jobRepository.observeCombinedJob(journey) }
        .filter { it is JourneyState.AtStop }
        .map { it as JourneyState.AtStop }

    /**
     * The constructor takes the concrete repository, but it is kept here through the JobRepository
     * interface.
     */
    private val jobRepository: JobRepository = jobRepository
    private val handleTicketUseCase: HandleTicketUseCaseImpl = handleTicketUseCase
    private val sharedPreferencesHelper: SharedPreferencesHelper = sharedPreferencesHelper
    private val scannerResultMapper: ScannerResultMapper = scannerResultMapper
    private val dispatcher = dispatcher

    // Lens facing state (front or back camera)
    var lensFacing = sharedPreferencesHelper.prefs.getInt("lensFacing", 1).also {
        Timber.d("getIntWithDefault: lensFacing, $it")
    }
        /**
         * Read once from preferences with a default of 1; only setLensFacing changes it, and it
         * also persists the value so a later instance starts with the same lens.
         */
        private set

    // mutable state flows
    private val _busyState = MutableStateFlow<Boolean>(false)
    val busyState: StateFlow<Boolean> = _busyState

    /**
     * With one extra buffer slot and DROP_OLDEST, emit never suspends: a pending notification is
     * replaced by a newer one if collectors lag, and with no subscriber the emission is simply
     * lost.
     */
    private val _notifications =
        MutableSharedFlow<ScannerNotification>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val notifications: SharedFlow<ScannerNotification> = _notifications.asSharedFlow()

    // Flow to determine disembark notification visibility
    val disembarkNotification = atStopFlow
        .mapLatest { atStop -> if (atStop.forceDisembark && atStop.isFirstStop) DisembarkWarning() else null }
        .stateIn(
            scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = null
        )

    // Check for special requirements
    val specialAttentionBanner = atStopFlow
        .mapLatest { atStop -> atStop.passengers.any { it.needsSpecialAttention } }
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = false)

    /**
     * Written by the ticket stream, by setProcessingBarcodeState and by the delayed reset in
     * checkTicket.
     */
    val scanningState = MutableStateFlow<ScanningState>(ReadyToScan)
    /**
     * Makes overlapping resets wait in turn, each holding the lock for its full delay.
     */
    private val ticketMutex = Mutex()

    init {

        // Null emissions are filtered out, and ReadyToScan and ScanningNFC need no work here.
        collectLatestWithScope(
            flow = ticketIdStream.flow.filterNotNull(), onFlow = {
                Timber.d("[NFC] Scanning state: $it")

                when (it) {

                    is ReadyToScan -> {}
                    is ScanningNFC -> {}

                    is ScanningQR -> {
                        // Stored so that checkTicket, which rereads this value, treats the scan as
                        // still active.
                        viewModelScope.launch { scanningState.value = it }
                        val ticketInput = HandleTicketUseCase.TicketInput.QrCode(it.qrCode)
                        withContext(dispatcher) {
                            checkTicket(ticketInput)
                        }
                    }
                }

            }, viewModelScope
        )
    }

    private suspend fun checkTicket(ticketInput: HandleTicketUseCase.TicketInput.QrCode) {

        // Suspends until the repository reports an AtStop state, so a scan made away from a stop
        // waits here.
        val atStop: JourneyState.AtStop = atStopFlow.first()

        // Cancel and exit if the scanning state has changed
        if (scanningState.value !is ScanningQR) {
            return
        }

        // The ticket is checked against the current stop's journey stop id and id, together with
        // its scan-to-board flag.
        val result = handleTicketUseCase(
            ticketInput, atStop.currentStop.journeyStopId, atStop.currentStop.id, atStop.isScanToBoard
        )
        result.onSuccess {
            val scannerResultState = scannerResultMapper.toNotification(it)
            Timber.i("Code: $scannerResultState")

            updateScannerNotificationState(scannerResultState)

        }.onFailure {
            Timber.e(it)
            updateScannerNotificationState(Invalid())
        }.onComplete {
            // Holding the lock through the delay means two results close together reset at about 3
            // s and 6 s, keeping the scanner out of ReadyToScan in the meantime.
            viewModelScope.launch {
                ticketMutex.withLock {
                    delay(3000L)
                    scanningState.value = ReadyToScan
                }
            }
        }
    }


    /**
     * While true, checkSafeguarding shows nothing.
     */
    fun setBusyState(busy: Boolean) {
        _busyState.value = busy
    }

    fun setProcessingBarcodeState(state: ScanningState) {
        scanningState.value = state
    }

    fun setLensFacing(lensFacing: Int) {
        this.lensFacing = lensFacing
        sharedPreferencesHelper.prefs.edit().putInt("lensFacing", lensFacing).apply()
    }

    fun onGoToSettingsClicked() {
        Timber.d("Go to settings clicked; the camera permission is checked again on resume.")
    }

    /**
     * Returns the launched Job; the check runs in viewModelScope.
     */
    fun checkForSafeguarding() = viewModelScope.launch { checkSafeguarding() }

    private suspend fun checkSafeguarding() {

        // Like checkTicket, this waits for the first AtStop state.
        val safeguardingState = atStopFlow.first().safeguardingState

        // If there isn't any safeguarding no need to do anything further
        if (safeguardingState is SafeguardingState.None) return

        val safeguardingStateNotification = when (safeguardingState) {

            is SafeguardingState.All -> if (safeguardingState.hasPassengersGettingOff() or
                safeguardingState.hasPassengersBoarding()
            ) {
                SafeGuardingAll(
                    numPassengersBoarding = safeguardingState.numPassengersBoarding,
                    numPassengersGettingOff = safeguardingState.numPassengersUnboarding
                )
            } else {
                SafeGuardingNoneGettingOff()
            }

            is SafeguardingState.JUNIORS -> if (safeguardingState.hasPassengersGettingOff() or
                safeguardingState.hasPassengersBoarding()
            ) {
                SafeGuardingJuniors(
                    numPassengersBoarding = safeguardingState.numPassengersBoarding,
                    numPassengersGettingOff = safeguardingState.numPassengersUnboarding,
                    minAge = safeguardingState.minAge
                )
            } else {
                SafeGuardingJuniorsNonGettingOff(minAge = safeguardingState.minAge)
            }

            // Unreachable
            SafeguardingState.None -> error("Invalid safeguarding state")
        }

        // A suppressed notification is not queued; it is lost unless checkForSafeguarding is
        // called again.
        if (!busyState.value) updateScannerNotificationState(safeguardingStateNotification)
    }

    private fun updateScannerNotificationState(scannerNotification: ScannerNotification) {
        // Launching lets non-suspending callers emit; with the overflow policy above, the emit
        // call itself does not wait.
        viewModelScope.launch {
            _notifications.emit(scannerNotification)
        }
    }
}
