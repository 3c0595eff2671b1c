/*
 * Top-level Compose colors as opaque ARGB literals, plus an integer zeroValue; none switch with
 * the system theme.
 */
package co.meldelia.presentation.common

import androidx.compose.ui.graphics.Color

val zeroValue = 0
val black = Color(0xFF000000)
val grey = Color(0xFFB5B5B5)
val deepPurple = Color(0xFF462AD3)
val peachLight = Color(0xFFFDEBC8)
val mintGrey = Color(0xFFDDEFE9)
val pinkGrey = Color(0xFFEFE6F2)
val greyDim = Color(0xFFE4E9F2)
val amberIndicator = Color(0xFFFF9F0A)
