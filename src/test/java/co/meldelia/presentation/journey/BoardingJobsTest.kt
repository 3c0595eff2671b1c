/*
 * Runs each driver boarding job end to end through MainActivity in Robolectric, from a
 * FreshAppBackend to the first stop of a started job. Each test class extends AtTheFirstStop,
 * which pauses frames before each test and clears the camera image after it; most tests begin with
 * arriveAtFirstStop. Helpers drive the Compose screen by semantics: click and tap by text,
 * clickButton by icon description or tag, and tickRider, which first scrolls a row clear of the
 * bottom panel. Inputs come through Robolectric: QR images fed to CameraFrameSource and mock NFC
 * tags sent to the adapter in reader mode; sounds and haptics are read back from shadows
 * afterwards.
 */
package co.meldelia.presentation.journey

import android.Manifest
import co.meldelia.FreshAppBackend
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import java.util.HexFormat
import org.robolectric.shadows.ShadowNfcAdapter
import androidx.camera.core.CameraFrameSource
import co.meldelia.core.encryption.AESUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import co.meldelia.logInVerifiedDriver
import co.meldelia.awaitShown
import co.meldelia.click
import co.meldelia.tap
import co.meldelia.driver.DriverApp
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.screenNodes
import co.meldelia.screenTexts
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.meldelia.settle
import co.meldelia.stubs.backend.StubBackend
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import android.view.HapticFeedbackConstants
import android.media.SoundPool
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import co.meldelia.driversapp.R
import co.meldelia.presentation.qrcode.ScannerFragment
import java.time.Duration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSoundPool
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The boarding jobs, each from the program's start (logged in, upcoming jobs, the job at Plaza Mayor started and its
 * first stop reached) against the backend stand-in. One test a class: each class runs in its own JVM, and Robolectric's
 * paused frames (see [pauseFrames]) come only for the first test of a JVM.
 */
abstract class AtTheFirstStop : FreshAppBackend() {

    /**
     * Frames are paused before the test builds any activity.
     */
    @Before
    fun frames() = pauseFrames()

    /**
     * The camera image is set on CameraFrameSource itself, not on an instance, so it is cleared
     * after each test instead of being left for the next one.
     */
    @After
    fun noCameraImage() = CameraFrameSource.setImageFile(null)
}

/** Job 4: board and drop off from the passenger list, on a phone's screen (the default 470 dp high one leaves the list no room for the second rider). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PassengerListBoardingTest : AtTheFirstStop() {

    /** Riders ticked on the list board (counts follow), are synced on departure, and one is dropped off at the next stop. */
    @Test
    fun boardAndDropOffFromPassengerList() {
        val activity = arriveAtFirstStop(backend)
        awaitShown(activity, "Camera can't be used. Tap to open settings.") // no camera permission: the scanner's red card says so
        // The list tab holds the rider rows that tickRider scrolls to and ticks.
        click(activity, "List")
        tickRider(activity, "Marco Diaz")
        awaitShown(activity, "1/2")
        awaitShown(activity, "1/50")
        tickRider(activity, "Lucia Gomez")
        awaitShown(activity, "2/2")
        awaitShown(activity, "2/50")
        click(activity, "Continue")
        // The departure countdown leaves the screen once the job has departed.
        awaitUntil("departed") { "Leave in" !in screenTexts(activity) }
        click(activity, "Arrived at stop")
        awaitShown(activity, "Leave in")
        // Boardings reach the backend after departure; the wait lasts until both travel plans
        // carry a boarded_at.
        awaitUntil("boardings synced") { backend.boarded("tp-1") && backend.boarded("tp-2") }
        click(activity, "List")
        // Offboarding at the next stop: the group of two riders is opened and one of its riders is
        // dropped off.
        click(activity, "Offboarding")
        click(activity, "2 passengers")
        click(activity, "Lucia Gomez")
        awaitShown(activity, "1/50")
        assertTrue("0/0" in screenTexts(activity)) // getting off here: none booked, so none ticked
    }
}

/** Job 1: board a rider by QR pass. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrBoardingTest : AtTheFirstStop() {

    /** A rider's QR pass in front of the camera boards him: his notification with its sound, and the counts follow. */
    @Test
    fun boardByQrPass() {
        // Camera permission is granted before the activity is built, so the scanner opens instead
        // of its red card.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = arriveAtFirstStop(backend)
        // qrImage encrypts the ticket JSON by default, so the scanner gets a pass it can read.
        CameraFrameSource.setImageFile(qrImage("""{"code":"QR-TP-2","rider_id":"r-2"}"""))
        awaitShown(activity, "Marco Diaz")
        awaitShown(activity, "1/2")
        awaitShown(activity, "1/50")
    }
}

/** Job 2: board a rider by NFC card. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NfcBoardingTest : AtTheFirstStop() {

    /** A rider's NFC card held to the phone in NFC mode boards him. */
    @Test
    fun boardByNfcCard() {
        // NFC hardware is made present before the activity is built.
        nfcHardware()
        val activity = arriveAtFirstStop(backend)
        // The NFC mode button is found by its icon's description or, failing that, by its tag.
        clickButton(activity, "DefaultTagId")
        awaitShown(activity, "Position the top of your phone against the card or badge.")
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(activity))
        // The tag is sent only once reader mode is on, so a listening reader receives it.
        awaitUntil("reader mode") { adapter.isInReaderMode }
        adapter.dispatchTagDiscovered(Tag.createMockTag(HexFormat.of().parseHex("04FFEEDDCCBBAA"), intArrayOf(1), arrayOf(Bundle()), 0L))
        awaitShown(activity, "Marco Diaz")
        awaitShown(activity, "1/2")
    }
}

/** Job 3: test a card, compatible. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardTestCompatibleTest : AtTheFirstStop() {

    /** From the top bar's report options: a card held to the phone while testing is compatible. */
    @Test
    fun testACardCompatible() {
        nfcHardware()
        val activity = openCardTest(backend)
        click(activity, "Start scanning")
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(activity))
        awaitUntil("reader mode") { adapter.isInReaderMode }
        adapter.dispatchTagDiscovered(Tag.createMockTag(HexFormat.of().parseHex("04A1B2C3D4E5F6"), intArrayOf(1), arrayOf(Bundle()), 0L))
        awaitShown(activity, "Compatible")
    }
}

/** Job 3: test a card, not detected, then not supported. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardTestNotDetectedTest : AtTheFirstStop() {

    /** No card within 15 s asks to retry; a retry that also finds none says not found. */
    @Test
    fun testACardNotDetectedThenNotSupported() {
        nfcHardware()
        val activity = openCardTest(backend)
        click(activity, "Start scanning")
        // Ten seconds of app time with no card must not yet bring the prompt; the awaitShown after
        // the check then finds it later, within its own wait.
        settle(10000)
        assertFalse("Nothing detected yet" in screenTexts(activity))
        awaitShown(activity, "Nothing detected yet")
        click(activity, "Retry")
        awaitShown(activity, "Not found")
    }
}

/** Job 1's checks on the booked job: an unreadable code, the lock between scans, sounds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrChecksTest : AtTheFirstStop() {

    /** An unreadable code is not booked (error sound); a pass shown within 3 s of that is read only after the lock (success sound). */
    @Test
    fun unreadableCodeThenLockThenPass() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = arriveAtFirstStop(backend)
        // Unencrypted text gives a code the scanner cannot read as a pass.
        CameraFrameSource.setImageFile(qrImage("not a pass", encrypt = false))
        awaitShown(activity, "Not booked")
        awaitShown(activity, "The pass is not valid for this trip.")
        assertTrue(scannerSounds(activity).wasResourcePlayed(R.raw.error))
        CameraFrameSource.setImageFile(qrImage("""{"code":"QR-TP-2","rider_id":"r-2"}"""))
        // Only 1.5 s later the valid pass still falls inside the lock that follows the failed
        // scan, so its rider must not show yet.
        settle(1500)
        assertFalse("Marco Diaz" in screenTexts(activity))
        awaitShown(activity, "Marco Diaz")
        assertTrue(scannerSounds(activity).wasResourcePlayed(R.raw.complete))
    }
}

/** Job 1's pass checks on a scan-to-board job, where every rider boards on a pass of the job's product. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanToBoardPassChecksTest : AtTheFirstStop() {

    /** An expired pass and one with no rides left board nobody; a valid pass boards its holder, and a special-attention rider's boarding vibrates. */
    @Test
    fun expiredPassThenNoCreditsThenValidPass() {
        val app = RuntimeEnvironment.getApplication() as DriverApp
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        logInVerifiedDriver(backend, "scan.driver@example.com", "scan-pass-1", "600777888")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(activity, "Estacion Sur")
        click(activity, "Got it")
        click(activity, "Start boarding")
        click(activity, "Arrived at stop")
        // The passes share one code and differ only in rider_id; the backend's record for each
        // rider decides expired, no credits left or valid.
        CameraFrameSource.setImageFile(qrImage("""{"code":"x","rider_id":"r-1"}"""))
        awaitShown(activity, "The pass has expired.")
        CameraFrameSource.setImageFile(qrImage("""{"code":"x","rider_id":"r-4"}"""))
        awaitShown(activity, "0 credits left")
        // The boarded count is unchanged after the two refused passes.
        assertTrue("0/20" in screenTexts(activity))
        CameraFrameSource.setImageFile(qrImage("""{"code":"x","rider_id":"r-6"}"""))
        awaitShown(activity, "Pablo Ortiz")
        awaitShown(activity, "1/20")
        // The scanner's view must have last performed the REJECT haptic, which here comes from the
        // special-attention rider's boarding.
        assertEquals(HapticFeedbackConstants.REJECT, shadowOf(scanner(activity).requireView()).lastHapticFeedbackPerformed())
    }
}

/**
 * Robolectric delivers a requested frame at once, so an endless animation (a spinner) keeps the main looper from ever
 * going idle and settle() never returns; paused, frames come every 16 ms of app time as the clock moves.
 */
private fun pauseFrames() {
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
}

private fun nfcHardware() {
    // NFC is made present both to the adapter shadow and as a package manager feature.
    ShadowNfcAdapter.setNfcHardwareExists(true)
    shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
}

private fun openCardTest(backend: StubBackend): MainActivity {
    val activity = arriveAtFirstStop(backend)
    // The report button in the top bar is found by its icon's description or its tag.
    clickButton(activity, "qa_navigation_report_button")
    click(activity, "Test a card or badge")
    return activity
}

/** Clicks the button whose icon is described by [key], or else the one tagged [key] (their tags are not unique). */
private fun clickButton(activity: MainActivity, key: String) {
    awaitShown(activity, key)
    // Only clickable nodes are candidates.
    val buttons = screenNodes(activity).filter { SemanticsActions.OnClick in it.config }
    // A child's content description is tried first and compared entry by entry; the tag is the
    // fallback, and when tags repeat the first node in screen order wins.
    val button = buttons.firstOrNull { b -> b.children.any { key in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        ?: buttons.firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == key }
        ?: throw AssertionError("no button $key; screen: ${screenTexts(activity)}")
    // The OnClick action is invoked directly, with no touch event, and the screen is then given
    // half a second.
    button.config[SemanticsActions.OnClick].action!!.invoke()
    settle(500)
}

/** Logs in the booked-job driver, opens the job at Plaza Mayor, starts it and arrives at its first stop. */
private fun arriveAtFirstStop(backend: StubBackend): MainActivity {
    val app = RuntimeEnvironment.getApplication() as DriverApp
    // Location permissions are granted before the activity is built.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    logInVerifiedDriver(backend)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    click(activity, "Plaza Mayor")
    click(activity, "Got it")
    click(activity, "Start boarding")
    click(activity, "Arrived at stop")
    awaitShown(activity, "Leave in")
    return activity
}

/** A PNG of the QR code of [ticket], encrypted as the pass issuer does. */
private fun qrImage(ticket: String, encrypt: Boolean = true): File {
    // The ticket, encrypted or not, is encoded into a 400 by 400 QR matrix.
    val matrix = QRCodeWriter().encode(if (encrypt) AESUtil().encrypt(ticket) else ticket, BarcodeFormat.QR_CODE, 400, 400)
    val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
    // Set modules become black pixels and the rest white.
    for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
    // The PNG goes to a temp file, the form CameraFrameSource takes.
    return File.createTempFile("qr-pass", ".png").also { ImageIO.write(image, "png", it) }
}

/** Scrolls the rider list until the row of [name] lies wholly above the stop's bottom panel, as a driver's swipe does, then ticks it with a tap. */
private fun tickRider(activity: MainActivity, name: String) {
    // Finds the first node whose text entries include exactly [text]; first throws if there is
    // none.
    fun node(text: String) = screenNodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    fun rowBelowPanel(): Float {
        var row: SemanticsNode? = node(name)
        // Climbs from the name's text to the clickable row that holds it; the !! below fails if
        // there is none.
        while (row != null && SemanticsActions.OnClick !in row.config) row = row.parent
        // The panel: the outermost layout around its Board count that is not the whole screen below the top bar.
        val panel = generateSequence(node("Board").layoutInfo) { it.parentInfo }.takeWhile { it.height * 2 < activity.window.decorView.height }.last()
        // A positive result is how far the row's bottom lies below the panel's top, in window
        // pixels. With a decor 1520 px high, a layout chain of heights 48, 220, 300 and 1400 stops
        // before 1400 (2800 is not below 1520), so the 300 px layout is the panel. If the Board
        // node's own layout already fills half the window, takeWhile is empty and last() throws.
        return row!!.boundsInWindow.bottom - panel.coordinates.boundsInWindow().top
    }
    // Scrolls only when the row is covered, by exactly the overlap, on the first vertically
    // scrollable node.
    if (rowBelowPanel() > 0) {
        screenNodes(activity).first { SemanticsProperties.VerticalScrollAxisRange in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, rowBelowPanel())
        settle(500)
    }
    assertTrue("$name's row lies under the panel", rowBelowPanel() <= 0)
    tap(activity, name)
}

/**
 * True only if the travel plan exists and its boarded_at is present and not JSON null; a missing
 * plan or key gives null, and null is not false.
 */
private fun StubBackend.boarded(travelPlanId: String) = travelPlan(travelPlanId)?.get("boarded_at")?.isJsonNull == false

/**
 * Checks the condition before each 250 ms settle; with the default 20000 ms it throws after 80
 * settles and reports 20 s.
 */
private fun awaitUntil(what: String, millis: Long = 20000, condition: () -> Boolean) {
    var waited = 0L
    while (!condition()) {
        if (waited >= millis) throw AssertionError("$what: not within ${millis / 1000} s")
        settle(250); waited += 250
    }
}

/** The sounds of the scanner on the screen (its SoundPool, through Robolectric's shadow). */
@OptIn(ExperimentalCoroutinesApi::class)
private fun scannerSounds(activity: MainActivity): ShadowSoundPool {
    // soundPool is a private field of ScannerFragment, so it is read by reflection.
    val pool = ScannerFragment::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(scanner(activity)) as SoundPool
    return shadowOf(pool)
}

@OptIn(ExperimentalCoroutinesApi::class)
private fun scanner(activity: MainActivity): ScannerFragment {
    // Collects every fragment depth first, nested ones through each child manager.
    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    // single() fails unless exactly one ScannerFragment is found in that tree.
    return all(activity.supportFragmentManager).filterIsInstance<ScannerFragment>().single()
}
