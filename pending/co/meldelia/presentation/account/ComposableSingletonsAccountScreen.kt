/*
 * Holds prebuilt composable lambdas for the account screen: a toolbar title, a close icon, circled
 * icons for the phone, mobile and logout rows, and a lambda that renders AccountScreen on its own.
 * Each lambda is created once and kept in a val on this object, so every caller shares the same
 * instance instead of building a new one. All colors are read inside the lambda bodies, so they
 * follow the MaterialTheme in effect wherever the lambda is invoked.
 */
package co.meldelia.presentation.account

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.common.onSurfaceVariant
import co.meldelia.presentation.common.tertiaryColor
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.atoms.iconatom.CircleIcon
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

internal object ComposableSingletonsAccountScreen {
    val titleLambda: @Composable () -> Unit = @Composable {
        TextAtom(
            "Account",
            MaterialTheme.colorScheme.onSurface,
            MaterialTheme.typography.toolbarTitleStyle()
        )
    }
    val closeIconLambda: @Composable () -> Unit = @Composable {
        IconAtom(
            res = painterResource( id = co.meldelia.driversapp.R.drawable.ic_close),
            contentDescription = "Close",
            tint = MaterialTheme.colorScheme.onSurface,
            testTag = TestTag()
        )
    }
    val phoneIconLambda: @Composable () -> Unit = @Composable {
        CircleIcon(
            res = R.drawable.ic_phone_black_24dp,
            iconColor = MaterialTheme.colorScheme.tertiaryColor(),
            circleColor = if (isSystemInDarkTheme()) {
                LightColors.onPrimaryDark
            } else {
                DarkColors.primary
            } ,
        )
    }
    val mobileIconLambda: @Composable () -> Unit = @Composable {
        CircleIcon(
            res = R.drawable.ic_mobile,
            iconColor = MaterialTheme.colorScheme.primaryColor(),
            circleColor = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
    val logoutIconLambda: @Composable () -> Unit = @Composable {
        CircleIcon(
            res = R.drawable.ic_logout,
            iconColor = MaterialTheme.colorScheme.onSurfaceVariant(),
            circleColor = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
    val accountScreenLambda: @Composable () -> Unit = @Composable {
        // EmptyDestinationsNavigator ignores navigation requests, so this renders the screen
        // without a navigation host behind it.
        AccountScreen(EmptyDestinationsNavigator, null)
    }
}
