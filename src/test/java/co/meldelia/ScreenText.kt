/*
 * Drives and inspects the running app in Robolectric tests. Every helper starts from the
 * activity's windows, found among WindowManagerGlobal's root views, and walks both their View
 * trees and the Compose semantics trees inside them. Keys match by test tag, exact text or content
 * description. settle advances the main looper and forces Compose layout; the await, click, tap
 * and typing helpers poll with settle until the key shows, act, then settle again so the next read
 * sees the result.
 */
package co.meldelia

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper through [millis] of app time, in steps with real pauses, so the app's background work (network,
 * disk) can hand on its results. Robolectric draws no frames, so each step also lets every Compose view measure and lay
 * out its changed content, as a frame would.
 */
fun settle(millis: Long = 2000) = repeat((millis / 50).toInt()) {
    // Runs millis / 50 steps and drops the remainder. The default 2000 gives 40 steps, 2000 ms of
    // looper time and about 1 s of real sleep, and any value under 50 does nothing.
    Thread.sleep(25)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    // Lays out every root view, including dialogs and popups, not just this activity's.
    WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }.forEach(::layoutCompose)
}

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
private fun layoutCompose(view: View) {
    if (view is ViewRootForTest) view.measureAndLayoutForTest()
    // Recurses into children so that Compose views nested inside Views are laid out as well.
    if (view is ViewGroup) (0 until view.childCount).forEach { layoutCompose(view.getChildAt(it)) }
}

/** The activity's windows, bottom to top: its own, then its dialogs and popups. */
fun screenWindows(activity: Activity): List<View> {
    val windows = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }
    // Another window belongs to the activity when its context, once unwrapped, is this same
    // activity object.
    return listOf(activity.window.decorView) + windows.filter { it !== activity.window.decorView && it.context.activity() === activity }
}

/**
 * Unwraps ContextWrapper base contexts until an Activity turns up; a chain that ends anywhere else
 * yields null.
 */
private fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()

/** The texts on the activity's screen in order: TextViews, and Compose texts, field texts and content descriptions. */
fun screenTexts(activity: Activity): List<String> = screenWindows(activity).flatMap(::viewTexts)

private fun viewTexts(view: View): List<String> = when {
    // A view that is not VISIBLE hides its whole subtree.
    view.visibility != View.VISIBLE -> emptyList()
    // A TextView's children are not searched, and an empty text is dropped.
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    else -> (if (view is ViewRootForTest) semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { viewTexts(group.getChildAt(it)) } }.orEmpty()
}

private fun semanticsTexts(node: SemanticsNode): List<String> {
    val config = node.config
    // For each node the order is content descriptions, then texts, then the editable text, then
    // the children depth first. Because the nodes are unmerged, a label inside a button is listed
    // on its own.
    val own = config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)
    return own.filter { it.isNotEmpty() } + node.children.flatMap(::semanticsTexts)
}

/** Draws the activity's windows, each at its place on the screen, into a PNG file. */
fun captureScreen(activity: Activity, file: File): File {
    val windows = screenWindows(activity)
    // The canvas is the size of the first window, the activity's decor view, so anything drawn
    // beyond it is clipped.
    val bitmap = Bitmap.createBitmap(windows[0].width, windows[0].height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    for (window in windows) {
        val params = window.layoutParams as? WindowManager.LayoutParams
        // A later window that asks to dim what lies behind it first gets a black wash; for
        // example, a dimAmount of 0.6 gives alpha 153.
        if (window !== windows[0] && params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
            canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
        }
        // Robolectric places no window: put each where its gravity and offsets put it on the screen.
        val at = Rect()
        // Gravity 0 counts as top-start. For example, a 300 px wide window with horizontal centre
        // gravity on a 720 px bitmap lands at left 210.
        Gravity.apply(params?.gravity?.takeIf { it != 0 } ?: (Gravity.TOP or Gravity.START), window.width, window.height,
            Rect(0, 0, bitmap.width, bitmap.height), params?.x ?: 0, params?.y ?: 0, at, window.layoutDirection)
        // save and restore keep each window's translation from adding to the next one.
        canvas.save()
        canvas.translate(at.left.toFloat(), at.top.toFloat())
        window.draw(canvas)
        canvas.restore()
    }
    // absoluteFile always has a parent, so the folder exists before the PNG is written.
    file.absoluteFile.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/** The Compose semantics nodes on the activity's screen (all windows and nested Compose views, unmerged), in order. */
fun screenNodes(activity: Activity): List<SemanticsNode> = screenWindows(activity).flatMap(::windowNodes)

private fun windowNodes(window: View): List<SemanticsNode> {
    // Pre-order: each node comes before its children.
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    fun roots(view: View): List<SemanticsNode> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Compose views of fragments hosted inside Compose sit below the outer one.
        else -> listOfNotNull((view as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode) +
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }.orEmpty()
    }
    return roots(window).flatMap(::all)
}

/**
 * All three tests are exact, with no substring or case-insensitive match.
 */
private fun SemanticsNode.matches(key: String): Boolean = config.getOrNull(SemanticsProperties.TestTag) == key ||
    config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == key } ||
    config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(key)

/** Settles the app until a node or view shows [key] (a text, test tag or content description); fails after [millis] of app time. */
fun awaitShown(activity: Activity, key: String, millis: Long = 40000) {
    var waited = 0L
    // Checks in 250 ms looper steps. The default 40000 allows 160 of them before failing with the
    // texts then on screen.
    while (screenNodes(activity).none { it.matches(key) } && key !in screenTexts(activity)) {
        if (waited >= millis) throw AssertionError("\"$key\" not shown; screen: ${screenTexts(activity)}")
        settle(250); waited += 250
    }
}

/** Clicks the node or view showing [key] (or its nearest clickable ancestor), then settles. */
fun click(activity: Activity, key: String) {
    awaitShown(activity, key)
    // A Compose match wins: the nearest node up its parents with an OnClick action is invoked
    // directly, with no touch events, so its place on screen does not matter. Only when no node
    // matches is a TextView with exactly that text searched for, climbing to its nearest clickable
    // parent view.
    val node = screenNodes(activity).firstOrNull { it.matches(key) }
    if (node != null) {
        var at: SemanticsNode? = node
        while (at != null && at.config.getOrNull(SemanticsActions.OnClick) == null) at = at.parent
        (at ?: throw AssertionError("\"$key\" is not clickable")).config[SemanticsActions.OnClick].action!!.invoke()
    } else {
        var view: View? = screenWindows(activity).firstNotNullOf { findTextView(it, key) }
        while (view != null && !view.isClickable) view = view.parent as? View
        (view ?: throw AssertionError("\"$key\" is not clickable")).performClick()
    }
    settle(500)
}

/** Taps the centre of the node showing [key] where it shows on the screen, with a touch down and up through its window, then settles. */
fun tap(activity: Activity, key: String) {
    awaitShown(activity, key)
    // Windows are searched top first, so a dialog showing the key wins over the activity beneath
    // it.
    val (window, node) = screenWindows(activity).reversed()
        .firstNotNullOf { window -> windowNodes(window).firstOrNull { it.matches(key) }?.let { window to it } }
    // boundsInWindow uses the same window coordinates that dispatchTouchEvent expects, and
    // zero-size bounds are refused.
    val at = node.boundsInWindow.takeUnless { it.isEmpty }?.center ?: throw AssertionError("\"$key\" has no place on the screen")
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        // Down and up share one time and one point, and each event is recycled after its dispatch.
        MotionEvent.obtain(time, time, action, at.x, at.y, 0).apply { window.dispatchTouchEvent(this) }.recycle()
    }
    settle(500)
}

private fun findTextView(view: View, text: String): View? = when {
    view.visibility != View.VISIBLE -> null
    // Exact, whole-text match only.
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findTextView(view.getChildAt(it), text) }
    else -> null
}

/** Types [value] into the text field with test tag [tag] through its SetText action. */
fun typeInto(activity: Activity, tag: String, value: String) {
    awaitShown(activity, tag)
    // first throws when no tagged node offers SetText. The action replaces the field's content
    // without key events.
    screenNodes(activity).first { it.matches(tag) && SemanticsActions.SetText in it.config }
        .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    settle(200)
}
