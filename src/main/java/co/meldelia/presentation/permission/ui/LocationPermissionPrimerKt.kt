/*
 * Builds a scrolling Compose screen, registered as a root-graph destination, that introduces
 * location permission. It shows a horizontal pager of tutorial images with a dot indicator driven
 * by the same pager state, then a centred title and body, a primary button and a close button. The
 * screen keeps no state of its own beyond the pager and scroll state that are remembered across
 * recompositions, and both buttons navigate through the injected DestinationsNavigator.
 */
package co.meldelia.presentation.permission.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.titleMedium
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.account.NavigateBackAction
import co.meldelia.presentation.forgortpassword.SendEmailButtonAction
import co.meldelia.presentation.maintenance.VerticalSpacer
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import unnamed.PrimaryButton

@Composable
@Destination<RootGraph>
fun LocationPermissionPrimerScreen(destinationsNavigator: DestinationsNavigator) {
    val context = LocalContext.current
    // Page order follows this list, and the pager and the indicator both read pageCount, so adding
    // a drawable here grows both together.
    val images = listOf(
        R.drawable.ic_permission_tutorial1,
        R.drawable.ic_permission_tutorial2,
        R.drawable.ic_permission_tutorial3
    )
    val pageCount =images.size
    // The page count is supplied as a lambda that rememberPagerState reads when it needs it; with
    // this list it is 3.
    val pagerState = rememberPagerState { pageCount }
    Column (
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    ){
        VerticalSpacer(44.dp)
        // Each page centres one image chosen by pager index, which runs from 0 to pageCount - 1,
        // so images[index] stays in range.
        HorizontalPager(state = pagerState, pageSpacing = 16.dp) { index ->
           Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center){
               Image(
                painter = painterResource(images[index]),
                contentDescription = "primer image",
                modifier = Modifier.shadow(shape = RoundedCornerShape(8), elevation = 1.dp)
            )
           }
        }
        VerticalSpacer(24.dp)
        // Sharing pagerState lets the indicator highlight the page the pager currently shows.
        PagerIndicator(pagerState = pagerState, pageCount = pageCount)
        Text(
            text = stringResource(id = R.string.location_permission_primer_title),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 64.dp),
            style = MaterialTheme.typography.titleMedium().copy(textAlign = TextAlign.Center)
        )
        VerticalSpacer(height = 12.dp)
        // The body text uses the theme's errorColor instead of the default content colour.
        Text(
            text = stringResource(id = R.string.location_permission_primer_body),
            modifier = Modifier.padding(horizontal = 32.dp),
            color = MaterialTheme.colorScheme.errorColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyRegular()
        )
        VerticalSpacer(height = 32.dp)
        // The primary button's action receives both the local Context and the navigator.
        PrimaryButton(
            text = stringResource(id = R.string.location_permission_primer_btn_text),
            modifier = Modifier
                .padding(16.dp),
            onClick = SendEmailButtonAction(context, destinationsNavigator),
            testTag = "testtag"
        )
        Button(onClick = NavigateBackAction(destinationsNavigator, 8)) {
            LocationPermissionPrimerCloseLabel()
        }
    }
}

/**
 * Draws one 6 dp circular dot per page, white for pagerState.currentPage and grey for the rest;
 * with pageCount 3 and currentPage 1, the dots read grey, white, grey.
 */
@Composable
fun PagerIndicator(pagerState: PagerState, pageCount: Int) {
    Row(
        Modifier
            .height(50.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before clip and background, so each coloured 6 dp circle keeps a 4 dp
        // transparent margin on every side.
        repeat(pageCount) { iteration ->
            val color = if (pagerState.currentPage == iteration) Color.White else Color.Gray
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(6.dp)
            )
        }
    }
}
