/*
 * Shows the active scanning state: a looping Lottie animation, an instruction line, and a small
 * spinner with a scanning label. These are stacked in a column that fills the available space and
 * is centred vertically. The Lottie composition is loaded and remembered inside the column, and
 * its progress state drives the animation frame by frame.
 */
package co.meldelia.presentation.nfc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.maintenance.VerticalSpacer

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun ScanningContent() {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        // The composition loads asynchronously and stays null until the raw resource is parsed;
        // LottieAnimation draws nothing until then, and remember keeps the composition across
        // recompositions.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.nfc_scanning))
        // IterateForever restarts the animation each time it reaches the end, so it loops for as
        // long as this composable stays on screen.
        val progressAnimation = animateLottieCompositionAsState(
            composition = composition,
            iterations = LottieConstants.IterateForever
        )
        LottieAnimation(
            composition = composition,
            progress = { progressAnimation.progress }
        )


        VerticalSpacer(12.dp)

        // The text takes 70% of the width and is centred with align, which overrides the column's
        // Start alignment for this child only.
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(0.7f),
            text = stringResource(R.string.position_the_top_of_your_phone_against_the_card_or_badge),
            style = MaterialTheme.typography.bodyRegular(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center
        )

        VerticalSpacer(48.dp)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = MaterialTheme.colorScheme.primaryColor,
                strokeWidth = 2.dp
            )

            VerticalSpacer(8.dp)

            TextAtom(
                text = stringResource(R.string.scanning),
                style = MaterialTheme.typography.bodyRegular()
            )
        }


    }

}
