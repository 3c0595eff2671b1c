/*
 * Checks how GetTicketIdUseCase turns a QR input into a ticket id. A real AESUtil both encrypts
 * the test payloads and runs inside the decoder. The NFC branch is built from proxies that throw
 * on any call, so the test fails if QR handling ever touches it.
 */
package co.meldelia.core.usecase.boarding

import co.meldelia.core.datasource.StopDataSource
import co.meldelia.core.encryption.AESUtil
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.usecase.DecodeQrCodeUseCase
import co.meldelia.core.usecase.GetRiderIdByNfcTokenUseCase
import co.meldelia.core.usecase.HandleTicketUseCase.TicketId
import co.meldelia.core.usecase.HandleTicketUseCase.TicketInput
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A QR ticket is Base64 of the AES-encrypted JSON {code, rider_id}; the QR path never reaches the
 * NFC lookup, whose repository and data source answer nothing here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GetTicketIdUseCaseTest {
    /**
     * Builds a dynamic proxy for interface T whose every call throws with the method's name. T is
     * reified so that T::class.java can be reached.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    private val aes = AESUtil()
    private val useCase = GetTicketIdUseCase(
        DecodeQrCodeUseCase(aes, Gson()),
        GetRiderIdByNfcTokenUseCase(unused<JobRepository>(), unused<StopDataSource>())
    )

    @Test
    fun qrCodeDecodesToRiderOrUserTicket(): Unit = runBlocking {
        val rider = aes.encrypt("""{"code":"QR-TP-1","rider_id":"r-1"}""")
        // A payload with rider_id yields TicketId.Rider carrying that id.
        assertEquals(TicketId.Rider("r-1"), useCase("jv1", TicketInput.QrCode(rider)))
        val user = aes.encrypt("""{"code":"QR-TP-2"}""")
        // Without rider_id, the code itself becomes the id, as TicketId.User.
        assertEquals(TicketId.User("QR-TP-2"), useCase("jv1", TicketInput.QrCode(user)))
        // An input not produced by aes.encrypt ends in a NullPointerException rather than a ticket
        // id.
        assertThrows(NullPointerException::class.java) {
            runBlocking { useCase("jv1", TicketInput.QrCode("bm90IGEgdGlja2V0")) }
        }
    }
}
