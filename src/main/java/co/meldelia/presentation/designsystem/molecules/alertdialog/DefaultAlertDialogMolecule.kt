/*
 * Draws a Material 3 alert dialog with a bold title, a subtitle in the theme's errorColor, a
 * confirm button and an optional cancel button, but only while the caller's visible flag is true.
 * The composable holds no state of its own. The caller owns visibility and must set visible to
 * false from onDismiss, onConfirm or onCancel to close the dialog. Back presses and taps outside
 * the dialog reach onDismiss only when dismissible is true. The two private preview lambdas at the
 * end call it with the same sample arguments.
 */
package co.meldelia.presentation.designsystem.molecules.alertdialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import co.meldelia.presentation.subtitle
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.common.view.withTestTag
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.robotoFamily
import co.meldelia.presentation.common.surfaceContainerColor
import co.meldelia.presentation.common.actionTextColor

/**
 * A null negativeText removes the cancel button entirely. onCancel runs only from that button,
 * while onDismiss runs only from back presses or taps outside the dialog. The buttonTextColor
 * default is read from MaterialTheme at the call site. With the default testTags, both button
 * labels get TestTag ids that are empty strings.
 */
@Composable
fun DefaultAlertDialogMolecule(
    modifier: Modifier = Modifier,
    visible: Boolean,
    title: String,
    subtitle: String,
    positiveText: String,
    negativeText: String? = null,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    dismissible: Boolean = true,
    testTag: String = "",
    buttonTextColor: Color = MaterialTheme.colorScheme.primary,
    testTags: DialogButtonTestTags = DialogButtonTestTags(confirm = "", dismiss = "")
) {
    // When visible is false, nothing is composed. The dialog then leaves composition, and it is
    // built again from the current arguments the next time visible becomes true.
    if (visible) {
        // The shadow uses the same 24dp rounded shape as the later clip, so the shadow outline
        // follows the clipped corners. fillMaxWidth(.95f) takes 95% of the width offered, so 400dp
        // of available width gives 380dp.
        AlertDialog(
            modifier = modifier
                .shadow(
                    elevation = 12.dp,
                    shape = RoundedCornerShape(24.dp)
                )
                .fillMaxWidth(.95f)
                .clip(RoundedCornerShape(24.dp))
                .withTestTag(testTag),
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = onConfirm
                ) {
                    // The confirm label colour comes from actionTextColor. buttonTextColor only
                    // affects the cancel label.
                    TextAtom(
                        text = positiveText,
                        style = MaterialTheme.typography.subtitle,
                        color = MaterialTheme.colorScheme.actionTextColor,
                        testTag = TestTag(id = testTags.confirm)
                    )
                }
            },
            dismissButton = {
                if (negativeText != null) {
                    // This button calls onCancel, not onDismiss, so callers can tell an explicit
                    // cancel apart from a back press or outside tap.
                    TextButton(
                        onClick = onCancel
                    ) {
                        // buttonTextColor falls back to colorScheme.primary when the caller passes
                        // none.
                        TextAtom(
                            text = negativeText,
                            style = MaterialTheme.typography.subtitle,
                            color = buttonTextColor,
                            testTag = TestTag(id = testTags.dismiss)
                        )
                    }
                }
            },
            title = {
                Text(
                    text = title,
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = robotoFamily,
                        lineHeight = 25.sp
                    ),
                )
            },
            text = {
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.subtitle,
                    color = MaterialTheme.colorScheme.errorColor
                )
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerColor,
            properties = DialogProperties(
                dismissOnBackPress = dismissible,
                dismissOnClickOutside = dismissible
            )
        )
    }
}

// Sample dialog content for previews
private val alertDialogPreviewContent: @Composable () -> Unit = {
    DefaultAlertDialogMolecule(
        visible = true,
        title = "you're marked the driver as on break",
        subtitle = "Example subtitle",
        positiveText = "Resume trip",
        negativeText = "Cancel",
        onDismiss = {},
        onConfirm = {},
        onCancel = {},
        dismissible = false,
        testTag = ""
    )
}

/**
 * Uses the same arguments as alertDialogPreviewContent, so both lambdas draw the same dialog.
 */
private val secondAlertDialogPreviewContent: @Composable () -> Unit = {
    DefaultAlertDialogMolecule(
        visible = true,
        title = "you're marked the driver as on break",
        subtitle = "Example subtitle",
        positiveText = "Resume trip",
        negativeText = "Cancel",
        onDismiss = {},
        onConfirm = {},
        onCancel = {},
        dismissible = false,
        testTag = ""
    )
}
