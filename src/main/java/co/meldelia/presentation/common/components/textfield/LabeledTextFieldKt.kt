/*
 * Renders a single-line outlined text field bound to a caller-owned TextFieldState, with an
 * optional label row, a password visibility toggle, a loading spinner and an animated error line
 * beneath. Text is read from state.getText() on every recomposition, and each accepted edit is
 * written back through state.setText before being forwarded to onValueChange. Only focus and
 * password visibility are held locally. Focus and state.shouldShowError() together drive the
 * animated label color, while the error flag alone drives isError, the indicator color and the
 * error row.
 */
package co.meldelia.presentation.common.components.textfield

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape

import co.meldelia.driversapp.R
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.outlineColor
import co.meldelia.presentation.common.textColor
import co.meldelia.presentation.common.components.text.IconText
import co.meldelia.presentation.common.components.text.IconTextSpacing
import co.meldelia.ui.components.spacer.SpacerWithSize
import co.meldelia.ui.components.textfield.TextFieldState
import co.meldelia.ui.components.textfield.state.OptionalState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ValidatedTextField(
    modifier: Modifier,
    state: TextFieldState,
    onValueChange: ((String) -> Unit)? = null,
    label: String = "",
    placeholder: String = "",
    isPassword: Boolean = false,
    trailingContent: (@Composable () -> Unit)? = null,
    onTrailingClick: (() -> Unit)? = null,
    maxLength: Int? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester = FocusRequester.Default,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    showPlaceholder: Boolean = true
) {
    // Set only by onFocusChanged on the field; it feeds the label color and decides whether the
    // placeholder is shown.
    var isFocused by remember { mutableStateOf(false) }
    // Password fields start masked and other fields start unmasked; because the value is
    // remembered, a later change to isPassword does not reset it.
    var isVisible by remember { mutableStateOf(!isPassword) }

    // The subtype check only adds the "Optional" caption beside the label; it does not change
    // validation or error display.
    val isOptional = state is OptionalState

    // Error outranks focus, and focus outranks the grey default, so a focused field with an error
    // shows the error color; changes fade over 150 ms.
    val labelColor by animateColorAsState(
        targetValue = when {
            state.shouldShowError() -> MaterialTheme.colorScheme.errorColor
            isFocused -> MaterialTheme.colorScheme.primary
            else -> Color(0xFF979BA9)
        },
        animationSpec = tween(150),
        label = "labelColor"
    )

    // Tints only the password toggle icon; unlike the label it has no focus branch, so it is
    // primary whenever there is no error.
    val iconColor by animateColorAsState(
        targetValue = if (state.shouldShowError()) {
            MaterialTheme.colorScheme.errorColor
        } else {
            MaterialTheme.colorScheme.primary
        },
        animationSpec = tween(150),
        label = "visibilityColor"
    )

    Column(modifier = modifier) {
        // Label
        label.takeIf { it.isNotBlank() }?.let {
            // The label row and its following 8 dp spacer are composed only for a non-blank label,
            // so an unlabeled field has no gap above it.
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = label,
                    color = labelColor,
                    style = MaterialTheme.typography.labelLarge
                )
                // This gap is added even when the "Optional" caption is absent.
                SpacerWithSize(width = 8.dp)
                if (isOptional) {
                    Text(
                        text = "Optional",
                        color = labelColor,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            SpacerWithSize(height = 8.dp)
        }

        // The field is controlled: what it shows always comes from the state, so an edit that is
        // not stored is not shown.
        OutlinedTextField(
            value = state.getText(),
            onValueChange = { newValue ->
                if (maxLength == null || newValue.length <= maxLength) {
                    // An edit longer than maxLength is dropped whole rather than truncated; with
                    // maxLength 10, pasting 12 characters leaves both the state and the callback
                    // untouched.
                    state.setText(value = newValue)
                    // Called after the state update, so the callback sees text that is already
                    // stored.
                    onValueChange?.invoke(newValue)
                }
            },
            modifier = modifier
                .focusRequester(focusRequester)
                .onFocusChanged { isFocused = it.isFocused },
            enabled = enabled,
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 16.sp,
            ),
            label = {
                if (showPlaceholder) {
                    // The placeholder goes into Material's label slot and shows while focused or
                    // while the text is empty; an unfocused field holding "abc" renders nothing
                    // here.
                    if (isFocused || (state.getText().isEmpty() && showPlaceholder)) {
                        Text(
                            text = placeholder,
                            color = labelColor,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            },
            trailingIcon = {
                if (isPassword) {
                    // A password toggle takes precedence over isLoading and trailingContent, so a
                    // loading password field shows no spinner.
                    IconButton(
                        onClick = {
                            isVisible = !isVisible
                        }
                    ) {
                        // The crossed-out eye appears while the text is visible, offering to hide
                        // it.
                        Icon(
                            painter = painterResource(
                                id = if (isVisible) R.drawable.ic_eye_disabled else R.drawable.ic_eye
                            ),
                            contentDescription = "toggle password",
                            tint = iconColor
                        )
                    }
                } else if (isLoading) {
                    // While loading, the spinner replaces any trailingContent supplied by the
                    // caller.
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = MaterialTheme.colorScheme.primary
                    )
                } else trailingContent?.invoke()
            },
            isError = state.shouldShowError(),
            visualTransformation = if (isPassword) {
                // For password fields the caller's visualTransformation is ignored and masking
                // depends only on isVisible.
                if (isVisible) VisualTransformation.None else PasswordVisualTransformation()
            } else visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(4.dp),
            colors = TextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.textColor,
                unfocusedTextColor = MaterialTheme.colorScheme.textColor,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                errorContainerColor = Color.Transparent,
                focusedIndicatorColor = MaterialTheme.colorScheme.primary,
                unfocusedIndicatorColor = MaterialTheme.colorScheme.outlineColor,
                disabledIndicatorColor = MaterialTheme.colorScheme.outlineColor,
                errorIndicatorColor = MaterialTheme.colorScheme.errorColor,
                focusedLabelColor = labelColor,
                unfocusedLabelColor = MaterialTheme.colorScheme.outlineColor
            )
        )

        // The error row expands and fades in, and shrinks and fades out, whenever
        // shouldShowError() flips.
        AnimatedVisibility(
            visible = state.shouldShowError(),
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            Column {
                SpacerWithSize(height = 10.dp)
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The negative x offset pulls the icon 4 dp left to line it up with the field
                    // edge.
                    IconText(
                        modifier = Modifier.offset(x = (-4).dp, y = 0.dp),
                        spacing = IconTextSpacing.Small,
                        // The first non-blank source decides which message is shown
                        text = when {
                            // For example, if errorText is blank and lastText is "abc",
                            // errorMessage receives "abc". A null result, or the else branch,
                            // becomes an empty string, so IconText always gets non-null text.
                            state.shouldShowError() && state.errorText.value.isNotBlank() ->
                                state.errorMessage(state.errorText.value)
                            state.shouldShowError() && state.lastText.value.isNotBlank() ->
                                state.errorMessage(state.lastText.value)
                            state.shouldShowError() ->
                                state.errorMessage(state.getText())
                            else -> null
                        } ?: "",
                        style = MaterialTheme.typography.bodySmall,
                        textColor = MaterialTheme.colorScheme.errorColor,
                        iconColor = MaterialTheme.colorScheme.errorColor
                    )
                }
            }
        }
    }
}
