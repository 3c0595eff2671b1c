/*
 * Stores the arguments of one of six composable calls in untyped fields and replays that call when
 * invoked with a Composer. Each constructor fixes which call it describes, or takes that as a
 * parameter, and writes its arguments into the shared slots under a per-type mapping. invoke
 * switches on composableType and casts the slots back by the same mapping. A constructor's
 * assignments and its matching branch must change together, because a slot holding the wrong type
 * fails with ClassCastException only when the lambda runs.
 */
package co.meldelia.presentation.designsystem.countermolecule.onoff

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.molecules.contextualmessage.ContextualMessage
import co.meldelia.presentation.designsystem.molecules.contextualmessage.Type
import co.meldelia.presentation.map.composables.LocationMapMolecule
import co.meldelia.presentation.map.mvi.MapViewModelInterface
import co.meldelia.presentation.report.sc2b.RiderBoardedWithoutPassContent
import co.meldelia.presentation.report.sc2b.RiderBoardingWithoutPassViewModel
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.ramcosta.composedestinations.manualcomposablecalls.DestinationLambda
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import unnamed.LazyStateProvider

/**
 * Restart lambda shared by several composables: [composableType] selects which composable is
 * invoked again with the captured arguments.
 */
public class OnOffCounterComposableLambda : Function2<Composer, Int, Unit> {
  /**
   * Type 0: onUpClick goes to primaryValue, onDownClick to secondaryValue, modifier to
   * modifierOrContent and counterTestTags to trailingValue, the order branch 0 reads them back in;
   * subject and detail still need values because every val must be assigned in each constructor.
   */
  public constructor(
    onUpClick: LazyStateProvider,
    onDownClick: LazyStateProvider,
    modifier: Modifier,
    counterTestTags: CounterTestTags,
    changed: Int,
  ) {
    composableType = 0
    // Captured arrow state and counter type; they are not passed on to the composable.
    subject = ArrowState.Enabled
    detail = CounterType.Embark
    primaryValue = onUpClick
    secondaryValue = onDownClick
    modifierOrContent = modifier
    trailingValue = counterTestTags
    this.changed = changed
  }

  /**
   * Type 1 maps its slots differently from type 0, with modifier in modifierOrContent and the stop
   * id in subject, matching the argument order that branch 1 unpacks.
   */
  public constructor(
    modifier: Modifier,
    currentJourneyVehicleStopId: String,
    styleEditors: Function1<*, *>,
    mapProperties: MapProperties,
    uiSettings: MapUiSettings,
    viewModel: MapViewModelInterface,
    changed: Int,
  ) {
    composableType = 1
    modifierOrContent = modifier
    subject = currentJourneyVehicleStopId
    detail = styleEditors
    primaryValue = mapProperties
    secondaryValue = uiSettings
    trailingValue = viewModel
    this.changed = changed
  }

  /**
   * Type 2: the three no-argument callbacks land in primaryValue, secondaryValue and detail; since
   * all three pass the same cast in branch 2, swapping two of these assignments would swap the
   * callbacks without any error.
   */
  public constructor(
    state: RiderBoardingWithoutPassViewModel.RiderBoardingWithoutPassState,
    onCountChanged: () -> Unit,
    onCountChangedStop: () -> Unit,
    onJourneyCancelled: () -> Unit,
    onPopBackStack: Function1<*, *>?,
    onCountChangedError: Function1<*, *>?,
    changed: Int,
  ) {
    composableType = 2
    subject = state
    primaryValue = onCountChanged
    secondaryValue = onCountChangedStop
    detail = onJourneyCancelled
    modifierOrContent = onPopBackStack
    trailingValue = onCountChangedError
    this.changed = changed
  }

  /**
   * The caller picks composableType. Branch 3 reads receiverScope as ColumnScope and branch 4
   * reads it as AnimatedVisibilityScope, while any other value leads to a branch whose casts don't
   * match these arguments.
   */
  public constructor(
    receiverScope: Any?,
    destination: TypedDestinationSpec<*>,
    navController: NavHostController,
    navBackStackEntry: NavBackStackEntry,
    content: Function3<*, *, *, *>,
    destinationLambda: DestinationLambda<*>?,
    changed: Int,
    composableType: Int,
  ) {
    this.composableType = composableType
    subject = receiverScope
    detail = destination
    primaryValue = navController
    secondaryValue = navBackStackEntry
    modifierOrContent = content
    trailingValue = destinationLambda
    this.changed = changed
  }

  /**
   * Type 5 has no branch of its own and is served by else, which also catches any type outside 0
   * to 4.
   */
  public constructor(
    title: String,
    description: String,
    messagesType: Type,
    modifier: Modifier,
    titleTestTag: TestTag,
    descriptionTestTag: TestTag,
    changed: Int,
  ) {
    composableType = 5
    subject = title
    detail = description
    primaryValue = messagesType
    modifierOrContent = modifier
    secondaryValue = titleTestTag
    trailingValue = descriptionTestTag
    this.changed = changed
  }

  @JvmField public val composableType: Int

  /**
   * Holds a Modifier for types 0, 1 and 5, the nullable onPopBackStack callback for type 2 and the
   * content lambda for types 3 and 4.
   */
  @JvmField public val modifierOrContent: Any?

  @JvmField public val subject: Any?

  @JvmField public val detail: Any?

  @JvmField public val primaryValue: Any?

  @JvmField public val secondaryValue: Any?

  @JvmField public val trailingValue: Any?

  @JvmField public val changed: Int

  /**
   * The flags argument is unused; every branch passes updateChangedFlags(changed or 1), so a
   * stored changed of 6 is handed on as 7 and one of 7 stays 7.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, flags: Int): Unit = when (composableType) {
      0 -> CounterOnOff(primaryValue as LazyStateProvider, secondaryValue as LazyStateProvider,
          modifierOrContent as Modifier, trailingValue as CounterTestTags, composer,
          updateChangedFlags(changed or 1))

      1 -> LocationMapMolecule(modifierOrContent as Modifier, subject as String,
          detail as Function1<Any?, Unit>, primaryValue as MapProperties,
          secondaryValue as MapUiSettings, trailingValue as MapViewModelInterface, composer,
          updateChangedFlags(changed or 1))

      2 -> RiderBoardedWithoutPassContent(subject as
          RiderBoardingWithoutPassViewModel.RiderBoardingWithoutPassState, primaryValue as
          () -> Unit, secondaryValue as () -> Unit, detail as () -> Unit,
          modifierOrContent as Function1<Any?, Unit>?, trailingValue as Function1<Any?, Unit>?,
          composer, updateChangedFlags(changed or 1))

      // subject must be a ColumnScope here; the remaining slots go out in the order the fourth
      // constructor stored them, with content taken from modifierOrContent.
      3 -> com.ramcosta.composedestinations.bottomsheet.spec.a(subject as ColumnScope,
          detail as TypedDestinationSpec<Any?>, primaryValue as NavHostController,
          secondaryValue as NavBackStackEntry, modifierOrContent as Function3<Any?, Any?, Any?, Unit>,
          trailingValue as DestinationLambda<Any?>?, composer, updateChangedFlags(changed or 1))

      // Same layout as branch 3, except that subject must be an AnimatedVisibilityScope.
      4 -> com.ramcosta.composedestinations.spec.a(subject as AnimatedVisibilityScope,
          detail as TypedDestinationSpec<Any?>, primaryValue as NavHostController,
          secondaryValue as NavBackStackEntry, modifierOrContent as Function3<Any?, Any?, Any?, Unit>,
          trailingValue as DestinationLambda<Any?>?, composer, updateChangedFlags(changed or 1))

      else -> ContextualMessage(subject as String, detail as String, primaryValue as Type,
          modifierOrContent as Modifier, secondaryValue as TestTag, trailingValue as TestTag,
          composer, updateChangedFlags(changed or 1))
    }
}
