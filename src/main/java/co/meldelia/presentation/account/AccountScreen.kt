/*
 * Builds the account screen: a top bar whose close button pops the back stack, and a body driven
 * by the view model's viewState and its errorStates flow. AccountScreen reads viewState, draws
 * nothing while Loading, and on Success passes the user info, the phone options and
 * viewModel::onAccountAction down to AccountContent. AccountContent stacks a profile header, the
 * help rows, the logout row and a version label, and each row turns a tap into an AccountAction
 * sent back through that callback. A separate boolean, set when errorStates emits anything other
 * than NONE and cleared by any dialog button, controls a logout-failure alert.
 */
package co.meldelia.presentation.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Logout
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.rounded.Smartphone
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.dropUnlessResumed

import co.meldelia.core.model.ContactInfo
import co.meldelia.core.tracking.TrackingActionTask
import co.meldelia.driversapp.R
import co.meldelia.presentation.account.AccountViewModel.AccountAction
import co.meldelia.presentation.account.AccountViewModel.ErrorState
import co.meldelia.presentation.account.AccountViewModel.UserInfo
import co.meldelia.presentation.account.AccountViewModel.ViewState
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.captionMedium
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.common.backgroundColor
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.designsystem.molecules.alertdialog.DefaultAlertDialogMolecule
import co.meldelia.presentation.designsystem.molecules.intitalsmolecule.AvatarLarge
import co.meldelia.presentation.designsystem.molecules.intitalsmolecule.DefaultAvatar
import co.meldelia.presentation.designsystem.molecules.rows.RowButton
import co.meldelia.presentation.maintenance.VerticalSpacer

import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import kotlinx.coroutines.flow.collectLatest

/**
 * Holds no state of its own and only forwards taps through onAction, so the same callback reaches
 * every section below the header.
 */
@Composable
fun AccountContent(
    info: UserInfo,
    phoneNumberOptions: List<ContactInfo>,
    onAction: (AccountAction) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An Account header shows avatar initials, name, email and phone, while a PhoneNumber
        // header shows a default avatar and just the number. The sections below are the same for
        // both.
        when (info) {
            is UserInfo.Account -> {
                AvatarLarge(modifier = Modifier.padding(bottom = 16.dp), text = info.initials)
                TextAtom(
                    text = info.name,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.toolbarTitleStyle()
                )
                TextAtom(
                    text = info.email,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyRegular
                )
                // phone is nullable, and orEmpty turns null into an empty string, so the TextAtom
                // is still laid out with its 8.dp padding even when there is no phone.
                TextAtom(
                    text = info.phone.orEmpty(),
                    color = MaterialTheme.colorScheme.errorColor,
                    style = MaterialTheme.typography.bodyRegular,
                    modifier = Modifier.padding(8.dp)
                )
            }
            is UserInfo.PhoneNumber -> {
                DefaultAvatar()
                TextAtom(
                    text = info.phoneNumber,
                    color = MaterialTheme.colorScheme.backgroundColor,
                    style = MaterialTheme.typography.bodyRegular,
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
        // Equal 24.dp gaps separate the header, help, general and version blocks.
        VerticalSpacer(24.dp)
        HelpSection(phoneNumberOptions, onAction)
        VerticalSpacer(24.dp)
        LogoutSection(onAction)
        VerticalSpacer(24.dp)
        VersionLabel()
    }
}

/**
 * Shows a "General" caption and one row whose tap sends AccountAction.Logout. When errorStates
 * later emits a non-NONE value, AccountScreen shows the failure dialog.
 */
@Composable
private fun LogoutSection(onAction: (AccountAction) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        TextAtom(
            text = "General",
            color = MaterialTheme.colorScheme.backgroundColor,
            style = MaterialTheme.typography.captionMedium(),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
        )
        RowButton(
            text = "Log out",
            icon = { Icon(imageVector = Icons.AutoMirrored.Rounded.Logout, contentDescription = null) },
            onClick = { onAction(AccountAction.Logout) })
    }
}

/**
 * Draws one phone row per ContactInfo in list order, followed by the report row. With an empty
 * list, only the caption and the report row appear.
 */
@Composable
private fun HelpSection(phoneNumberOptions: List<ContactInfo>, onAction: (AccountAction) -> Unit) {
    // The Context is captured from the composition and handed with each Call action to
    // TrackingActionTask, which places the call.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth()) {
        TextAtom(
            text = "Help",
            color = MaterialTheme.colorScheme.backgroundColor,
            style = MaterialTheme.typography.captionMedium(),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
        )
        // Each tap builds a new TrackingActionTask and invokes it at once, capturing that row's
        // ContactInfo and the composition's Context. Row labels come from ContactInfo.name, so two
        // options with the same name produce identical rows.
        phoneNumberOptions.forEach { phoneNumberOption ->
            RowButton(
                text = "Phone ${phoneNumberOption.name}",
                icon = { Icon(imageVector = Icons.Rounded.Phone, contentDescription = null) },
                onClick = {
                    TrackingActionTask(onAction, phoneNumberOption, context, 1).invoke()
                })
        }
        // Unlike the phone rows, this row sends AccountAction.ReportIssue straight through
        // onAction with no task in between.
        RowButton(
            text = "Report Problem with app",
            icon = { Icon(imageVector = Icons.Rounded.Smartphone, contentDescription = null) },
            onClick = { onAction(AccountAction.ReportIssue) })
    }
}

/**
 * The version text is a string literal in this code, so it changes only when the literal is
 * edited.
 */
@Composable
private fun VersionLabel() {
    Column {
        TextAtom(
            text = "Version 3.2.0 (1451)",
            color = MaterialTheme.colorScheme.backgroundColor,
            style = MaterialTheme.typography.bodyRegular,
            modifier = Modifier
                .padding(horizontal = 16.dp)
        )
    }
}

/**
 * Registered as a destination on RootGraph. The view model defaults to a Hilt-provided instance,
 * so callers normally pass only the navigator.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Destination<RootGraph>
@Composable
fun AccountScreen(destinationsNavigator: DestinationsNavigator, viewModel: AccountViewModel = hiltViewModel()) {
    applyTheme {
        // The close button's pop is wrapped in dropUnlessResumed, so a tap is ignored unless the
        // lifecycle is at least RESUMED. This keeps repeated taps during the exit transition from
        // popping more than one entry.
        Scaffold(
            modifier = Modifier.background(
                MaterialTheme.colorScheme.background,
                shape = RectangleShape
            ),
            topBar = {
                CenterAlignedTopAppBar(
                    title = { Text(text = stringResource(id = R.string.account)) },
                    actions = {
                        IconButton(onClick = dropUnlessResumed { destinationsNavigator.popBackStack() }) {
                            Icon(
                                imageVector = Icons.Rounded.Close,
                                contentDescription = stringResource(id = R.string.close_icon)
                            )
                        }
                    },
                )
            }) { innerPadding ->
            Surface(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                // Reading .value during composition subscribes to the State, so each new viewState
                // recomposes this Surface content.
                val viewState = viewModel.viewState.value
                // Remembered, so the flag survives recomposition but starts again at false
                // whenever the screen re-enters composition.
                var errorDialogState by remember { mutableStateOf(false) }

                // Show the error dialog whenever a logout error is emitted
                LaunchedEffect(Unit) {
                    // Keyed on Unit, the collector starts once per entry into composition and is
                    // not restarted by recomposition. An emission of NONE leaves the flag
                    // unchanged, so it never closes an open dialog, and a second error while the
                    // dialog is showing just keeps the flag true.
                    viewModel.errorStates.collectLatest { state ->
                        if (state != ErrorState.NONE) errorDialogState = true
                    }
                }
                // Loading draws nothing, so only the top bar is visible until a Success state
                // arrives.
                when (val state = viewState) {
                    is ViewState.Loading -> {}
                    is ViewState.Success -> {
                        AccountContent(state.userInfo, state.phoneNumberOptions, viewModel::onAccountAction)
                    }
                }
                // The dialog is always composed and shown or hidden through visible. Confirm,
                // cancel and dismiss all only clear the flag, and none of them sends another
                // AccountAction. The testTag gives UI tests a fixed handle for finding the dialog.
                DefaultAlertDialogMolecule(
                    visible = errorDialogState,
                    title = stringResource(R.string.logout_failed_title),
                    subtitle = stringResource(R.string.logout_failed_body),
                    positiveText = stringResource(R.string.logout_failed_try_again),
                    onConfirm = { errorDialogState = false },
                    onCancel = { errorDialogState = false },
                    onDismiss = { errorDialogState = false },
                    testTag = "logout_error_dialog"
                )
            }
        }
    }
}
