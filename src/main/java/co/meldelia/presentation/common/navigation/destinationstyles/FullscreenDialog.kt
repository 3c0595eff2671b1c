/*
 * Dialog destination style that dismisses on back press, draws behind system bars and drops the
 * platform default width, letting content fill the screen.
 */
package co.meldelia.presentation.common.navigation.destinationstyles

import androidx.compose.ui.window.DialogProperties

import com.ramcosta.composedestinations.spec.DestinationStyle

object FullscreenDialog : DestinationStyle.Dialog() {
    override val properties: DialogProperties
        get() = DialogProperties(
            dismissOnBackPress = true,
            decorFitsSystemWindows = false,
            usePlatformDefaultWidth = false,
        )
}
