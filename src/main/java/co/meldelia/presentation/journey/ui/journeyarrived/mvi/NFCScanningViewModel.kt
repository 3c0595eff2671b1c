/*
 * Turns NFC tag detections into ticket checks and user-facing notifications. Detected tokens go
 * into the shared ticket-id stream. A second collector takes NFC states from that stream, waits
 * for the current at-stop state and runs the ticket use case on the injected dispatcher. It then
 * emits either a mapped notification or Invalid on failure. Both collectors start in init, but
 * tags arrive only after enableNFC starts the service listening.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.meldelia.core.model.JourneyState
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.service.NFCService
import co.meldelia.core.usecase.HandleTicketUseCase
import co.meldelia.core.usecase.HandleTicketUseCaseImpl
import co.meldelia.presentation.qrcode.ScannerNotification
import co.meldelia.presentation.qrcode.ScannerResultMapper
import co.meldelia.presentation.qrcode.ScanningState
import co.meldelia.presentation.qrcode.TicketIdStream
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
class NFCScanningViewModel
    @Inject
    constructor(
        jobRepository: JobRepositoryImpl,
        val nfcService: NFCService,
        private val handleTicket: HandleTicketUseCaseImpl,
        private val scannerResultMapper: ScannerResultMapper,
        private val ticketIdStream: TicketIdStream,
        private val dispatcher: CoroutineDispatcher,
    ) : ViewModel() {
        // Re-exposed under the interface type; the atStopFlow initializer below still reads the
        // constructor parameter, which shadows this property.
        private val jobRepository: JobRepository = jobRepository

        // Null job states are skipped, each new vehicle id cancels the previous observeCombinedJob
        // subscription, and only AtStop states pass through.
        val atStopFlow: Flow<JourneyState.AtStop> =
            jobRepository.jobStateFlow
                .filterNotNull()
                .flatMapLatest { vehicleId ->
                    jobRepository.observeCombinedJob(vehicleId)
                }.filterIsInstance<JourneyState.AtStop>()

        // With replay 0, an emission made while nobody collects is lost; one buffered slot with
        // DROP_OLDEST means tryEmit never fails, and a slow collector sees only the newest
        // notification.
        private val _notifications =
            MutableSharedFlow<ScannerNotification>(
                replay = 0,
                extraBufferCapacity = 1,
                onBufferOverflow = BufferOverflow.DROP_OLDEST,
            )
        val notifications: SharedFlow<ScannerNotification> = _notifications.asSharedFlow()

        init {
            viewModelScope.launch {
                // collectLatest cancels handling of the previous event when a new one arrives;
                // non-tag events are ignored.
                nfcService.getEvents().collectLatest {
                    when (it) {
                        is NFCService.NFCEvent.TagDetected -> {
                            Timber.d("[NFC] Tag detected. Token:: ${it.token}")
                            // Routed through the stream rather than calling checkTicket directly,
                            // so any ScanningNFC state emitted into it is checked the same way.
                            ticketIdStream.flow.tryEmit(ScanningState.ScanningNFC(it.token))
                        }
                        else -> {}
                    }
                }
            }

            viewModelScope.launch {
                // A newer stream value, even a non-NFC one, cancels a check still in progress, so
                // a second quick tap replaces the first.
                ticketIdStream.flow.collectLatest { scanningState ->
                    if (scanningState !is ScanningState.ScanningNFC) return@collectLatest
                    Timber.tag("#NFC").d("Scanning NFC with token: ${scanningState.token}")
                    withContext(dispatcher) {
                        checkTicket(HandleTicketUseCase.TicketInput.NfcToken(scanningState.token))
                    }
                }
            }
        }

        private suspend fun checkTicket(input: HandleTicketUseCase.TicketInput.NfcToken) {
            // Suspends until an AtStop state exists, so a scan away from a stop waits instead of
            // failing.
            val atStopState = atStopFlow.first()
            handleTicket.invoke(
                input,
                atStopState.currentStop.journeyStopId,
                atStopState.currentStop.id,
                atStopState.isScanToBoard,
            ).onSuccess { result ->
                val notification = scannerResultMapper.toNotification(result)
                Timber.tag("#NFC").i("nfc Code result: $notification")
                _notifications.tryEmit(notification)
            }.onFailure {
                Timber.d(it)
                // Every failure maps to the same Invalid notification; the cause only reaches the
                // log.
                _notifications.tryEmit(ScannerNotification.Invalid())
            }
        }

        fun enableNFC() {
            viewModelScope.launch(dispatcher) {
                // Listening starts one second after the call, and viewModelScope cancels the start
                // if the ViewModel is cleared first.
                delay(1000)
                nfcService.startListening()
            }
        }
    }
