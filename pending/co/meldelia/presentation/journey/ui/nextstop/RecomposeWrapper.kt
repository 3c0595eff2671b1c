/*
 * Wraps one of two composable calls as a (Composer, Int) function that Compose can replay:
 * GoingToStopMap for kinds 0 and 1, ToggleButton for any other kind.
 */
package co.meldelia.presentation.journey.ui.nextstop

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-runs the captured composable call when its scope is recomposed.
class RecomposeWrapper(private val modifier: Modifier, private val onClick: () -> Unit, private val enabled: Boolean, private val flags: Int, private val kind: Int) : (Composer, Int) -> Unit {
        /**
         * Takes arguments in ToggleButton's order and fixes kind to 2, so it always takes the
         * ToggleButton branch.
         */
        constructor(modifier: Modifier, enabled: Boolean, onToggle: () -> Unit, flags: Int) : this(modifier, onToggle, enabled, flags, 2)

        /**
         * The changed argument is not used; the captured flags, with bit 0 set, go through
         * updateChangedFlags instead.
         */
        override fun invoke(composer: Composer, changed: Int) {
            when(kind) {
                0,1->GoingToStopMap(modifier, onClick, enabled, composer, updateChangedFlags(flags or 1))
                else->ToggleButton(modifier, enabled, onClick, composer, updateChangedFlags(flags or 1))
            }
        }
    }
