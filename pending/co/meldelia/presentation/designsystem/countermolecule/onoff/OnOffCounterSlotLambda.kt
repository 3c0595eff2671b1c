/*
 * Uses the same replay scheme as OnOffCounterComposableLambda, but with five slots and no
 * primaryValue, for six composable calls. Only types 2 and 3 have dedicated constructors. Types 0,
 * 1, 4 and the else branch are reachable only through the general constructor, whose caller must
 * place each value in the slot the chosen branch casts it from. invoke ignores its flags and
 * passes the captured changed with its lowest bit set.
 */
package co.meldelia.presentation.designsystem.countermolecule.onoff

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.molecules.informativeheader.InformativeHeader
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.models.ViewState
import co.meldelia.presentation.journey.ui.journeyarrived.view.BoardingScreenLayout
import co.meldelia.presentation.report.ReportRiderNotInTheListScreen
import com.ramcosta.composedestinations.manualcomposablecalls.DestinationLambda
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * Restart lambda shared by several composables: [composableType] selects which composable is
 * invoked again with the captured arguments.
 */
public class OnOffCounterSlotLambda : Function2<Composer, Int, Unit> {
  /**
   * Type 3: modifierOrContent is filled with the Modifier companion, but branch 3 never reads it.
   */
  public constructor(
    state: ViewState,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    onViewAction: Function1<*, *>,
    scannerMode: JourneyArrivedStopViewModel.ScannerMode,
    changed: Int,
  ) {
    composableType = 3
    modifierOrContent = Modifier
    subject = state
    detail = bottomSheetScaffoldState
    secondaryValue = onViewAction
    trailingValue = scannerMode
    this.changed = changed
  }

  /**
   * Slots are stored exactly as given. For type 4, for example, subject must be a
   * DestinationsNavigator, secondaryValue a nullable String, and detail, modifierOrContent and
   * trailingValue Strings.
   */
  public constructor(
    subject: Any?,
    detail: Any?,
    secondaryValue: Any?,
    modifierOrContent: Any?,
    trailingValue: Any?,
    changed: Int,
    composableType: Int,
  ) {
    this.composableType = composableType
    this.subject = subject
    this.detail = detail
    this.secondaryValue = secondaryValue
    this.modifierOrContent = modifierOrContent
    this.trailingValue = trailingValue
    this.changed = changed
  }

  /**
   * Type 2: titleTestTag goes into trailingValue and subtitleTestTag into secondaryValue, and
   * branch 2 passes trailingValue before secondaryValue, so the title tag still reaches
   * InformativeHeader first.
   */
  public constructor(
    title: String,
    subtitle: String,
    modifier: Modifier,
    titleTestTag: TestTag,
    subtitleTestTag: TestTag,
    changed: Int,
  ) {
    composableType = 2
    subject = title
    detail = subtitle
    modifierOrContent = modifier
    trailingValue = titleTestTag
    secondaryValue = subtitleTestTag
    this.changed = changed
  }

  @JvmField public val composableType: Int

  /**
   * Holds a Modifier for types 0 to 3, a String for type 4 and a content lambda for the else
   * branch.
   */
  @JvmField public val modifierOrContent: Any?

  @JvmField public val subject: Any?

  @JvmField public val detail: Any?

  @JvmField public val secondaryValue: Any?

  @JvmField public val trailingValue: Any?

  @JvmField public val changed: Int

  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, flags: Int): Unit = when (composableType) {
      // Branches 0 and 1 call two ArrowView functions with the same parameter shape from different
      // packages; their ArrowState and ArrowOrientation types differ, so values built for one
      // branch fail the casts of the other.
      0 -> ArrowView(subject as ArrowState, detail as ArrowOrientation, secondaryValue as
          () -> Unit, modifierOrContent as Modifier, trailingValue as TestTag, composer,
          updateChangedFlags(changed or 1))

      1 -> co.meldelia.presentation.designsystem.molecules.countermolecule.onoff.ArrowView(
          subject as co.meldelia.presentation.designsystem.molecules.countermolecule.onoff.ArrowState,
          detail as co.meldelia.presentation.designsystem.molecules.countermolecule.onoff.ArrowOrientation,
          secondaryValue as () -> Unit, modifierOrContent as Modifier, trailingValue as TestTag,
          composer, updateChangedFlags(changed or 1))

      2 -> InformativeHeader(subject as String, detail as String, modifierOrContent as Modifier,
          trailingValue as TestTag, secondaryValue as TestTag, composer,
          updateChangedFlags(changed or 1))

      3 -> BoardingScreenLayout(subject as ViewState, detail as BottomSheetScaffoldState,
          secondaryValue as Function1<Any?, Unit>, trailingValue as
          JourneyArrivedStopViewModel.ScannerMode, composer, updateChangedFlags(changed or 1))

      4 -> ReportRiderNotInTheListScreen(subject as DestinationsNavigator, detail as String,
          secondaryValue as String?, modifierOrContent as String, trailingValue as String,
          composer, updateChangedFlags(changed or 1))

      else -> com.ramcosta.composedestinations.spec.b(subject as TypedDestinationSpec<Any?>,
          detail as NavHostController, secondaryValue as NavBackStackEntry,
          modifierOrContent as Function3<Any?, Any?, Any?, Unit>,
          trailingValue as DestinationLambda<Any?>?, composer, updateChangedFlags(changed or 1))
    }
}
