package co.meldelia.presentation.map

import java.util.Locale

/**
 * Metres below one kilometre ("850 m"), else kilometres with one decimal ("1.3 km").
 */
fun formatDistance(meters: Float): String =
    if (meters < 1000f) String.format(Locale.getDefault(), "%d m", meters.toInt())
    else String.format(Locale.getDefault(), "%.1f km", meters / 1000f)
