package co.meldelia.presentation.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow

import co.meldelia.driversapp.R
import co.meldelia.presentation.bold20
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.common.components.toolbar.MainTopBar
import co.meldelia.presentation.common.components.toolbar.TopBarBackIcon
import co.meldelia.presentation.common.darkGray
import co.meldelia.presentation.common.primaryText
import co.meldelia.presentation.common.topBarBackground
import co.meldelia.presentation.databinding.FragmentVerifyPhoneNumberBinding
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.medium16Light
import co.meldelia.presentation.screenTitle

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

@AndroidEntryPoint
internal class VerifyPhoneNumberFragment :
    Hilt_VerifyPhoneNumberFragment<VerifyPhoneNumberViewModel, FragmentVerifyPhoneNumberBinding>() {

    override val viewModel: VerifyPhoneNumberViewModel by viewModels()

    override val bindingInflater: (LayoutInflater) -> FragmentVerifyPhoneNumberBinding =
        FragmentVerifyPhoneNumberBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered against this fragment's lifecycle and enabled from the start, so system back
        // never pops the fragment directly and always goes to the view model. The callback is
        // removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(
            true,
        ) {
            override fun handleOnBackPressed() {
                Timber.a("handleOnBackPressed")
                viewModel.onBackPressed()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentVerifyPhoneNumberBinding.inflate(inflater, container, false)
        val root = binding.root
        binding.composeView.apply {
            // Disposing with the view tree's lifecycle ties the composition to the fragment's view
            // rather than the fragment. A view rebuilt from the back stack therefore starts a
            // fresh composition instead of keeping the old one.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                applyTheme(false) {
                    VerifyPhoneNumberScreen()
                }
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs each time the view is created, so returning to this screen from the back stack
        // records the screen again.
        viewModel.loginFlowTracker.analytics.trackScreen("Screen verify phone number")
    }

    @Composable
    private fun ShowInvalidCodeError() {
        AlertDialog(
            onDismissRequest = { viewModel.onInvalidErrorDismissed() },
            confirmButton = {
                TextButton(onClick = { viewModel.onInvalidErrorDismissed() }) {
                    Text(text = stringResource(id = R.string.ok))
                }
            },
            title = {
                Text(text = stringResource(id = R.string.verify_phone_number_invalid_title))
            },
            text = {
                Text(text = stringResource(id = R.string.verify_phone_number_invalid_text))
            },
        )
    }

    @Composable
    private fun VerifyPhoneNumberScreen() {
        applyTheme(false) {
            // The LiveData has no value until its first emission, so false is the start value and
            // the overlay stays hidden until the view model reports a pending check.
            val phoneVerificationPending by viewModel.phoneVerificationPendingState.asFlow()
                .collectAsState(false)

            // Each dialog stays shown for as long as the state holds its value. Only the dismiss
            // handlers can take it down, and UNKNOWN or null show nothing.
            when (val errorMessage = viewModel.errorMessageState.collectAsState().value) {
                is VerifyPhoneNumberViewModel.ErrorMessage.INVALID -> {
                    ShowInvalidCodeError()
                }
                is VerifyPhoneNumberViewModel.ErrorMessage.BLOCKED -> {
                    // The blocked time is passed through as a format argument of the blocked
                    // message.
                    showBlockedError(errorMessage.currentTime)
                }
                is VerifyPhoneNumberViewModel.ErrorMessage.UNKNOWN -> {
                    // no-op
                }
                null -> {
                    // no-op
                }
            }

            val phoneNumber by viewModel.phoneNumberState.collectAsState()

            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The toolbar back icon takes the same route as system back, so both behave alike.
                MainTopBar(
                    navigationIcon = {
                        TopBarBackIcon(onClick = { viewModel.onBackPressed() })
                    },
                    title = {
                        Text(text = stringResource(R.string.verify_phone_number_title))
                    },
                    actions = {},
                    onHelpClick = { viewModel.onHelpClicked() },
                    backgroundColor = MaterialTheme.colorScheme.topBarBackground,
                )
                VerticalSpacer(32.dp)
                Text(
                    text = "Verify phone number",
                    color = MaterialTheme.colorScheme.primaryText,
                    style = MaterialTheme.typography.screenTitle,
                )

                Spacer(modifier = Modifier.size(12.dp))
                Text(
                    text = stringResource(R.string.verify_phone_number_body),
                    color = MaterialTheme.colorScheme.darkGray,
                    style = MaterialTheme.typography.medium16Light,
                )

                "+${phoneNumber?.prefix} ${phoneNumber?.number}".let { phoneNumberText ->
                    Text(
                        text = phoneNumberText,
                        color = MaterialTheme.colorScheme.darkGray,
                        style = MaterialTheme.typography.bold20,
                    )
                }

                Spacer(modifier = Modifier.size(32.dp))
                // Reading codeState.value during composition makes the pin view recompose when the
                // code changes. Each edit goes back through onCodeChanged.
                PinView(
                    viewModel.codeState.value,
                    { viewModel.onCodeChanged(it) },
                )
                Spacer(modifier = Modifier.size(24.dp))

                TextButton(onClick = { viewModel.onResendCodeClicked() }) {
                    Text(text = stringResource(id = R.string.verify_phone_number_resend_code_button_text))
                }
            }

            // The overlay is declared after the Column, so it draws on top of the whole screen.
            // The empty click handler consumes taps so the form below cannot be used.
            if (phoneVerificationPending) {
                // Full-screen overlay that swallows touches while verification is in progress
                Box(
                    modifier = Modifier.fillMaxSize().clickable {},
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }

    /**
     * The composable's name starts in lower case, so calls to it read like plain functions.
     */
    @Composable
    private fun showBlockedError(currentTime: Long) = AlertDialog(
        onDismissRequest = { viewModel.onBlockErrorDismissed() },
        confirmButton = {
            TextButton(onClick = { viewModel.onBlockErrorDismissed() }) {
                Text(text = stringResource(id = R.string.ok))
            }
        },
        title = {
            Text(
                text = stringResource(
                    id = R.string.verify_phone_number_blocked_text,
                    currentTime,
                ),
                color = MaterialTheme.colorScheme.primaryText,
                style = MaterialTheme.typography.medium16Light,
            )
        },
    )
}
