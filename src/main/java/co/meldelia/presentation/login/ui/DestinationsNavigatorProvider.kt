/*
 * Supplies an empty sequence of navigators, so previews using this provider receive no parameter
 * values.
 */
package co.meldelia.presentation.login.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class DestinationsNavigatorProvider : PreviewParameterProvider<DestinationsNavigator> {
  override val values: Sequence<DestinationsNavigator>
    get() = emptySequence()
}
