/*
 * Collects small, independent inline helpers that share no state. Several combine a hash code with
 * an offset and factor, in the form used when folding fields into one hash. Others append values
 * to a StringBuilder and return its text, and a few wrap single calls into the Compose runtime,
 * Room table metadata, reflection or protobuf size math. Every call is inlined at its call site.
 */
@file:JvmName("b_2")

package androidx.compose.animation

import android.os.Bundle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DynamicProvidableCompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key_androidKt
import androidx.compose.ui.internal.InlineClassHelperKt
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.TableInfo

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory

/**
 * Size-based term: a 4-element list with factor 3 and offset 1 gives 4 * 3 + 1 = 13.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun A(
    factor: Int,
    offset: Int,
    list: List<*>
) = list.size * factor + offset

/**
 * An Int hashes to itself, so a(5, 2, 31) gives (5 + 2) * 31 = 217; large results wrap on Int
 * overflow.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun a(value: Int, offset: Int, factor: Int) =
    (value.hashCode() + offset) * factor

/**
 * Multiplies before dividing with truncating integer division: b(7, 3, 2, 1) gives 21 / 2 + 1 =
 * 11.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun b(
    value: Int,
    multiplier: Int,
    divisor: Int,
    offset: Int
) =
    value * multiplier / divisor + offset

@Suppress("NOTHING_TO_INLINE")
inline fun c(offset: Int, factor: Int, style: TextStyle) =
    (style.hashCode() + offset) * factor

@Suppress("NOTHING_TO_INLINE")
inline fun d(offset: Int, factor: Int, list: List<*>) =
    (list.hashCode() + offset) * factor

/**
 * The measured result is appended to placeables as a side effect; the return value is just first +
 * second and does not depend on the measurement.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun e(
    measurable: Measurable, constraints: Long, placeables: ArrayList<Any?>, first: Int,
    second: Int
): Int {
    placeables.add(measurable.S(constraints))
    return first + second
}

@Suppress("NOTHING_TO_INLINE")
inline fun f(text: String, offset: Int, factor: Int) =
    (text.hashCode() + offset) * factor

/**
 * Uses the Boolean hash codes 1231 for true and 1237 for false, so g(true, 0, 31) gives 38161.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun g(flag: Boolean, offset: Int, factor: Int) =
    (flag.hashCode() + offset) * factor

/**
 * The signed Long is reinterpreted bit for bit as the ULong a Color holds; G is called on the
 * composer only after the state is created.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun h(
    color: Long,
    composer: Composer
): MutableState<*> {
    val state = SnapshotStateKt.l(Color(color.toULong()), composer)
    composer.G()
    return state
}

@Suppress("NOTHING_TO_INLINE")
inline fun i(
    color: Long,
    local: DynamicProvidableCompositionLocal<Color>
): ProvidedValue<*> = local.c(Color(color.toULong()))

/**
 * Both name/value pairs go through Intrinsics.g first; bundle!! then throws if bundle is null, and
 * Bundle.get returns null for a missing key.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun j(
    bundle: Bundle?,
    bundleName: String?,
    value: String?,
    valueName: String?,
    key: String?
): Any? {
    Intrinsics.g(bundleName, bundle)
    Intrinsics.g(valueName, value)
    return bundle!!.get(key)
}

@Suppress("NOTHING_TO_INLINE")
inline fun k(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.y())
    return builder.toString()
}

@Suppress("NOTHING_TO_INLINE")
inline fun l(prefix: String, value: Long): String =
    StringBuilder(prefix).append(value).toString()

/**
 * A null fragment or suffix appends the text "null", so m("x", null, null) gives "xnullnull".
 */
@Suppress("NOTHING_TO_INLINE")
inline fun m(prefix: String, fragment: Fragment?, suffix: String?): String =
    StringBuilder(prefix).append(fragment).append(suffix).toString()

@Suppress("NOTHING_TO_INLINE")
inline fun n(prefix: String, first: TableInfo?, separator: String?, second: TableInfo?): String =
    StringBuilder(prefix).append(first).append(separator).append(second).toString()

/**
 * Joins two numbers with a separator: o("size ", " x ", 2, 3) gives "size 2 x 3".
 */
@Suppress("NOTHING_TO_INLINE")
inline fun o(prefix: String, separator: String?, first: Int, second: Int): String =
    StringBuilder(prefix).append(first).append(separator).append(second).toString()

/**
 * Returns the builder's whole content, including anything appended before this call, and leaves
 * the builder holding the new text.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun p(builder: StringBuilder, text: String?, last: Char): String {
    builder.append(text)
    builder.append(last)
    return builder.toString()
}

@Suppress("NOTHING_TO_INLINE")
inline fun q(builder: StringBuilder, list: List<*>?, last: Char): String {
    builder.append(list)
    builder.append(last)
    return builder.toString()
}

@Suppress("NOTHING_TO_INLINE")
inline fun r(text: String?): StringBuilder =
    StringBuilder().append(text)

/**
 * Stores the column under key, replacing any previous entry, then returns a new empty set; a
 * negative capacity makes HashSet throw IllegalArgumentException.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun s(
    map: HashMap<String?, TableInfo.Column?>,
    key: String?,
    column: TableInfo.Column?,
    capacity: Int
): HashSet<Any?> {
    map.put(key, column)
    return HashSet(capacity)
}

/**
 * Calls InlineClassHelperKt.d with the message before returning a new exception for the caller to
 * throw.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun t(message: String?): KotlinNothingValueException {
    InlineClassHelperKt.d(message)
    return KotlinNothingValueException()
}

@Suppress("NOTHING_TO_INLINE")
inline fun u(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    factory: ReflectionFactory
): MutablePropertyReference1Impl {
    val reference = MutablePropertyReference1Impl(owner, name, signature, flags)
    factory.javaClass
    return reference
}

@Suppress("NOTHING_TO_INLINE")
inline fun v(value: Float, suffix: String?, builder: StringBuilder) {
    builder.append(Dp.g(value))
    builder.append(suffix)
}

/**
 * Each of the five codes is passed to Key_androidKt.a separately and every result is discarded.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun w(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
    Key_androidKt.a(first)
    Key_androidKt.a(second)
    Key_androidKt.a(third)
    Key_androidKt.a(fourth)
    Key_androidKt.a(fifth)
}

/**
 * Runs the composable content with the changed bits first, then calls X on the composer with flag.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun x(changed: Int, content: ComposableLambdaImpl, composer: ComposerImpl, flag: Boolean) {
    content.m(composer, changed)
    composer.X(flag)
}

@Suppress("NOTHING_TO_INLINE")
inline fun y(color: Long, suffix: String?, builder: StringBuilder) {
    builder.append(Color.i(color))
    builder.append(suffix)
}

/**
 * Adds the three precomputed sizes to the size that n0 reports for the tag.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun z(tag: Int, first: Int, second: Int, third: Int) =
    CodedOutputStream.n0(tag) + first + second + third
