package co.meldelia.presentation.extension

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Pixels for a dp value on the device's display.
 */
fun dimenPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
