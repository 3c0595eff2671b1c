/*
 * Registers the NFC verification screen as a fading destination with a fixed route and no
 * arguments. argsFrom ignores the bundle, and invoke hands back the object as its own Direction
 * for "nfc_verification_screen". Content passes destinationsNavigator to NfcVerificationScreen, so
 * the screen can choose the next destination itself.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import co.meldelia.presentation.common.transitions.Fade
import co.meldelia.presentation.nfc.ui.NfcVerificationScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object NfcVerificationScreenDestination : BaseRoute(), DirectionDestinationSpec {
    @Composable
    override fun DestinationScope<Unit>.Content() {
        NfcVerificationScreen(
            destinationsNavigator = destinationsNavigator
        )
    }

    override val style: DestinationStyle = Fade

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    /**
     * Returning this is enough because the route has no placeholders that need values.
     */
    override fun invoke(navArgs: Unit): Direction = this

    override val route: String = "nfc_verification_screen"

    override val arguments: List<NamedNavArgument> = emptyList()

    override val baseRoute: String = "nfc_verification_screen"

    override val deepLinks: List<NavDeepLink> = emptyList()

    override fun toString(): String = "NfcVerificationScreenDestination"

}
