package co.meldelia.presentation.login.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.driverTitleLarge

/**
 * Draws one PIN cell. Variant 1 gets a bordered box, variant 0 an underline, and any other variant
 * neither. The border colour marks every cell as an error except the one for the next digit.
 */
@Composable
fun PinDigit(index: Int, pinText: String, color: Color, fontSize: TextUnit, size: Float, variant: Int, isFocused: Boolean) {
    // Example with pinText "12": cells 0, 1 and 3–5 get the error colour and cell 2 gets primary.
    // With an empty pinText, cell 0 gets primary.
    val lastDigitMark = index != 0 || pinText.isNotBlank()
    // getOrNull(-1) is null, so cell 0 never counts as having a filled predecessor.
    val lastDigitFilled = pinText.getOrNull(index - 1)?.isDigit() == true
    val currentDigitFilled = pinText.getOrNull(index)?.isDigit() == true


    // Only the next digit to be entered is not marked
    val isError = lastDigitMark && !lastDigitFilled || currentDigitFilled

    // Determine the target border color
    val targetBorderColor = if (isError) errorColor(MaterialTheme.colorScheme) else
        MaterialTheme.colorScheme.primary


    // Animate the border color change
    val borderColor by animateColorAsState(
        targetValue = targetBorderColor,
        animationSpec = tween(durationMillis = 150), // Adjust the duration as needed
        label = "borderColor"
    )

    // Only variant 1 draws the animated border colour. For other variants it is computed but not
    // shown.
    val modifier = when (variant) {
        1 -> {
            Modifier
                .width(size.dp)
                .border(
                    width = 1.dp,
                    brush = SolidColor(borderColor),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 10.dp)
        }
        else ->{
            Modifier
                .size(size.dp)
        }
    }

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Cells past the entered text show an empty string instead of indexing out of range.
        Text(
            text = if (index >= pinText.length) "" else pinText[index].toString(),
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.driverTitleLarge,
        )
        if (variant == 0) {
            Spacer(modifier = Modifier.height(2.dp))
            Box(
                modifier = Modifier
                    .background(color, shape = RectangleShape)
                    .height(1.dp)
                    .width(size.dp)
            )
        }
    }

}

/**
 * Default size is twice the font size: 24.sp gives 48dp cells. With the 8dp spacer after each
 * cell, six cells span 336dp.
 */
@Composable
fun PinView(
    pinText: String,
    onValueChange: (String) -> Unit,
    color: Color = primaryColor(MaterialTheme.colorScheme),
    fontSize: TextUnit = 24.sp,
    size: Float = 2 * fontSize.value,
    pinLength: Int = 6,
    variant: Int,
) {
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, so focus is requested once on first composition, not on every recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Once pinText reaches pinLength, the field is disabled and accepts no further edits.
    val enabled = pinText.length < pinLength
    BasicTextField(
        value = pinText,
        onValueChange = onValueChange,
        modifier = Modifier.focusRequester(focusRequester),
        enabled = enabled,
        textStyle = MaterialTheme.typography.driverTitleLarge,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        decorationBox = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // innerTextField is never called, so the field's own text is not drawn. Only these
                // cells display the input.
                for (i in 0 until pinLength) {
                    PinDigit(
                        index = i,
                        pinText = pinText,
                        color = color,
                        fontSize = fontSize,
                        size = size,
                        variant = variant,
                        isFocused = false
                    )
                    // This spacer follows every cell, the last one included.
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }

        }
    )
}
