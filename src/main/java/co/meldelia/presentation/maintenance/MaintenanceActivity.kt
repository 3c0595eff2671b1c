/*
 * Shows a full-screen Compose maintenance notice: a title, a body ending in a tappable mail link,
 * and three hotline buttons. Link taps open a mail-app chooser, and each hotline button holds a
 * DialHotlineAction that calls back into dialNumber. The activity finishes itself whenever it
 * stops.
 */
package co.meldelia.presentation.maintenance

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.common.titleMediumStyle

/**
 * Activity that notifies the user of maintenance.
 */
class MaintenanceActivity : AppCompatActivity() {

    @Composable
    fun ScreenContent() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxSize().padding(24.dp)
            ) {
                MaintenanceText(stringResource(id = R.string.maintencence_title))
                VerticalSpacer(12.dp)
                val text = stringResource(id = R.string.maintenence_body)
                val emailText = stringResource(id = R.string.maintencence_mail_button)
                // The annotated string joins the body and link text end to end, and every range
                // below is computed from their lengths. For example, a 40-character body and a
                // 10-character link give spans 0..40 and 40..50.
                val annotatedMailText =
                    buildAnnotatedString {
                        append(text)
                        // Body color follows the system dark setting: neutral grey in light mode,
                        // neutral light in dark mode.
                        addStyle(
                            style = SpanStyle(
                                color =
                                if (!isSystemInDarkTheme()) LightColors.neutralGrey
                                else DarkColors.neutralLight
                            ),
                            start = NO_ARG,
                            end = text.length
                        )
                        // Tags the body range with its own text; the click handler only queries
                        // the link tag, so taps here do nothing.
                        addStringAnnotation(
                            tag = text,
                            annotation = text,
                            start = NO_ARG,
                            end = text.length
                        )
                        append(emailText)
                        // The link part takes the theme's primary color and is tagged with its own
                        // text, which is the tag the click handler queries.
                        addStyle(
                            style = SpanStyle(color = MaterialTheme.colorScheme.primary),
                            start = text.length,
                            end = text.length + emailText.length
                        )
                        addStringAnnotation(
                            tag = emailText, annotation = emailText, start = text.length,
                            end = (text.length + emailText.length)
                        )
                    }

                // A zero-width lookup at the tapped offset finds the link tag only inside the link
                // range, so offset 45 of 40..50 matches and offset 12 does not. The lambda is
                // remembered, so it is rebuilt only when its keys change.
                val mailLinkClickListener = remember(annotatedMailText, emailText, this@MaintenanceActivity) {
                    { offset: Int ->
                        if (annotatedMailText.getStringAnnotations(emailText, offset, offset).firstOrNull() != null) {
                            // SENDTO with a mailto URI limits handlers to mail apps, and wrapping
                            // it in a chooser lets the user pick one each time.
                            val intent = Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:contact@mail.example") }
                            startActivity(Intent.createChooser(intent, "Send"))
                        }
                    }
                }
                ClickableText(
                    text = annotatedMailText,
                    style = titleMediumStyle.copy(textAlign = TextAlign.Center),
                    onClick = { mailLinkClickListener(it) }
                )


                VerticalSpacer(32.dp)
                // Remembered against the activity, so recomposition reuses one DialHotlineAction
                // per button; the index picks its number.
                HotlineButton(
                    textResId = R.string.maintenance_holtine_UK,
                    onClick = remember(this@MaintenanceActivity) {
                        DialHotlineAction(this@MaintenanceActivity, 0)
                    }

                )
                VerticalSpacer(16.dp)

                HotlineButton(
                    textResId = R.string.maintenance_holtine_US,
                    onClick = remember(this@MaintenanceActivity) {
                        DialHotlineAction(this@MaintenanceActivity, 1)
                    }
                )
                VerticalSpacer(16.dp)

                HotlineButton(
                    textResId = R.string.maintenance_holtine_SA,
                    onClick = remember(this@MaintenanceActivity) {
                        DialHotlineAction(this@MaintenanceActivity, 2)
                    }
                )
            }
        }
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    fun dialNumber(number: String) {
        startActivity(
            Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:${number}")
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            applyTheme(false) {
                ScreenContent()
            }
        }

    }

    /**
     * Finishing on stop means leaving the screen ends it; showing it again needs a new launch.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    companion object {
        /**
         * Used as the start offset of the body spans, which always begin at character 0.
         */
        const val NO_ARG = 0
    }
}
