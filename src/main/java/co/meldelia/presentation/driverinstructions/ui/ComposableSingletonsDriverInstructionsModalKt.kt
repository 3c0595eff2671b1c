/*
 * Holds reusable composable pieces for the driver instructions modal: an empty slot, a close icon
 * and two list items for a title and a complete-job row. Each piece is a stored lambda, so callers
 * share the same instance instead of building a new one on each recomposition. The two item
 * lambdas run inside a lazy list scope, and their Spacer sizes set the vertical gaps around the
 * content.
 */
package co.meldelia.presentation.driverinstructions.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.designsystem.molecules.rows.RowMoleculeCell
import co.meldelia.presentation.headlineBold

internal object ComposableSingletonsDriverInstructionsModalKt {
  /**
   * Draws nothing, for slots that must be filled but should stay blank.
   */
  val emptyContent: @Composable () -> Unit = {}

  /**
   * The tint is read on each composition, so the icon switches to the dark palette's white while
   * the system is in dark theme and otherwise uses the light palette's primary colour.
   */
  val closeIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.ic_close),
      contentDescription = "navigation button",
      tint = if (isSystemInDarkTheme())
        DarkColors.white
      else
        LightColors.primary
    )
  }

  /**
   * Puts 12dp above the centred headline and 20dp below it, so it takes 32dp of spacing in total.
   */
  val titleItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(12.dp))
    TextAtom(
      text = stringResource(id = R.string.trip_instructions_title_screen),
      style = MaterialTheme.typography.headlineBold,
      textAlign = TextAlign.Center
    )
    Spacer(Modifier.size(20.dp))
  }

  /**
   * Puts 24dp above the row and 32dp below it, which leaves more room at the bottom than above.
   */
  val completeJobItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(24.dp))
    RowMoleculeCell(
      stringResource(id = R.string.trip_instructions_just_board_title_complete_job),
      stringResource(id = R.string.trip_instructions_just_board_subtitle_complete_job),
      R.drawable.ic_complete_job
    )
    Spacer(Modifier.size(32.dp))
  }
}
