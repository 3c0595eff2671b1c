/*
 * Shows a full-screen Compose page inside a Fragment that describes a service type with an image,
 * a coloured chip label, a title and a message, followed by a primary button and a text button.
 * The fragment hosts a ComposeView that collects the view model's state flow and passes each
 * emitted State to renderContent. renderContent draws only from that State, so the preview can
 * drive the same layout with fixed resources. The two buttons pass the fragment and a different
 * integer, 1 or 0, to ServiceTypeInfoBackAction as their click handler.
 */
package co.meldelia.presentation.servicetype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyBold
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.captionSemiBold
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.mintGrey
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.common.zeroValue
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.titleMedium
import dagger.hilt.android.AndroidEntryPoint
import unnamed.PrimaryButton

@AndroidEntryPoint
class ServiceTypeInfoFragment : Hilt_ServiceTypeInfoFragment() {
    /**
     * The view model is scoped to this fragment through viewModels, so its state outlives
     * recomposition and configuration changes while the fragment exists, and Hilt supplies it
     * through the entry point annotation.
     */
    internal val viewModel by viewModels<ServiceTypeInfoViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built in code rather than inflated from a layout, and the ComposeView
        // becomes the fragment's root.
        return ComposeView(requireContext()).apply {
            setContent {
                applyTheme(false) {
                    // collectAsState needs a starting value before the first emission, so the
                    // placeholder uses platform resource ids that stringResource and
                    // painterResource can resolve; renderContent is recomposed with each new
                    // State.
                    renderContent(
                        state = viewModel.state.collectAsState(
                            ServiceTypeInfoViewModel.State(
                                title = android.R.string.unknownName,
                                text = android.R.string.unknownName,
                                chipText = android.R.string.unknownName,
                                imageDrawable = android.R.drawable.stat_sys_warning,
                                chipColor = Color(zeroValue)
                            )
                        ).value
                    )
                }
            }
        }
    }

    @Composable
    fun renderContent(state: ServiceTypeInfoViewModel.State) {
        // The outer column splits its height between the content column (weight 3) and the button
        // column (weight 1, fill false). The description gets about three quarters of the space,
        // and the buttons take at most one quarter, shrinking to their own size.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, shape = RectangleShape)
                .padding(start = 16.dp, end = 16.dp, top = 22.dp, bottom = 22.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp, top = 24.dp)
                    .weight(3f)
            ) {
                // The image is weighted inside its column, so it takes whatever height the spacers
                // and texts leave instead of pushing them off small screens.
                Image(
                    painter = painterResource(id = state.imageDrawable),
                    contentDescription = "",
                    modifier = Modifier.weight(1f)
                )
                VerticalSpacer(height = 48.dp)

                // The background is applied before the padding, so the state's chip colour fills
                // the padded rounded area around the label.
                Text(
                    text = stringResource(id = state.chipText),
                    modifier = Modifier
                        .background(state.chipColor, RoundedCornerShape(9.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    style = MaterialTheme.typography.captionSemiBold()
                )
                VerticalSpacer(height = 8.dp)

                Text(
                    text = stringResource(id = state.title),
                    style = MaterialTheme.typography.titleMedium(),
                    color = MaterialTheme.colorScheme.primaryColor,
                    textAlign = TextAlign.Center
                )
                // An empty Spacer padded by 4.dp on every side takes 8.dp of height between title
                // and message.
                Spacer(modifier = Modifier.padding(4.dp))
                // The message is drawn in the theme's error colour, while the title above uses the
                // primary colour.
                Text(
                    text = stringResource(id = state.text),
                    style = MaterialTheme.typography.bodyRegular,
                    color = MaterialTheme.colorScheme.errorColor,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.padding(16.dp))
            }

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.weight(1f, fill = false)
            ) {
                // "Got it" stores that this driver has seen the job type's info; "Dismiss" only
                // closes it.
                PrimaryButton(
                    text = stringResource(id = R.string.service_type_info_button_text),
                    onClick = ServiceTypeInfoBackAction(this@ServiceTypeInfoFragment, 1),
                    testTag = "testtag"
                )
                Spacer(modifier = Modifier.padding(8.dp))
                // This secondary action passes 0 where the primary button passes 1;
                // ServiceTypeInfoBackAction decides what that number means.
                TextButton(onClick = ServiceTypeInfoBackAction(this@ServiceTypeInfoFragment, 0)) {
                    Text(
                        text = stringResource(R.string.service_type_info_dismiss_button_text),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyBold
                    )
                }
            }
        }
    }

    /**
     * Renders renderContent with fixed project resources and no view model, so the layout can be
     * inspected in the IDE preview.
     */
    @Preview
    @Composable
    fun Preview() {
        applyTheme(false) {
            renderContent(
                state = ServiceTypeInfoViewModel.State(
                    title = R.string.service_type_info_error_header_text,
                    text = R.string.service_type_info_error_message_text,
                    chipText = R.string.service_type_info_new_chip_text,
                    imageDrawable = R.drawable.broken_spare_tyre,
                    chipColor = mintGrey
                )
            )
        }
    }
}
