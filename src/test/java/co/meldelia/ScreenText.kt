package co.meldelia

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper through [millis] of app time, in steps with real pauses, so the app's background work (network, disk) can hand on its results. */
fun settle(millis: Long = 2000) = repeat((millis / 50).toInt()) {
    Thread.sleep(25)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}

/** The activity's windows, bottom to top: its own, then its dialogs and popups. */
fun screenWindows(activity: Activity): List<View> {
    val windows = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }
    return listOf(activity.window.decorView) + windows.filter { it !== activity.window.decorView && it.context.activity() === activity }
}

private fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()

/** The texts on the activity's screen in order: TextViews, and Compose texts, field texts and content descriptions. */
fun screenTexts(activity: Activity): List<String> = screenWindows(activity).flatMap(::viewTexts)

private fun viewTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    else -> (if (view is ViewRootForTest) semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { viewTexts(group.getChildAt(it)) } }.orEmpty()
}

private fun semanticsTexts(node: SemanticsNode): List<String> {
    val config = node.config
    val own = config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)
    return own.filter { it.isNotEmpty() } + node.children.flatMap(::semanticsTexts)
}

/** Draws the activity's windows, each at its place on the screen, into a PNG file. */
fun captureScreen(activity: Activity, file: File): File {
    val windows = screenWindows(activity)
    val bitmap = Bitmap.createBitmap(windows[0].width, windows[0].height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    for (window in windows) {
        val params = window.layoutParams as? WindowManager.LayoutParams
        if (window !== windows[0] && params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
            canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
        }
        // Robolectric places no window: put each where its gravity and offsets put it on the screen.
        val at = Rect()
        Gravity.apply(params?.gravity?.takeIf { it != 0 } ?: (Gravity.TOP or Gravity.START), window.width, window.height,
            Rect(0, 0, bitmap.width, bitmap.height), params?.x ?: 0, params?.y ?: 0, at, window.layoutDirection)
        canvas.save()
        canvas.translate(at.left.toFloat(), at.top.toFloat())
        window.draw(canvas)
        canvas.restore()
    }
    file.absoluteFile.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}
