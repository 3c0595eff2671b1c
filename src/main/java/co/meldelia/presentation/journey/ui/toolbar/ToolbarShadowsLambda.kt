/*
 * Emits nine TopAppBar samples to compare shadow settings, each titled by a lambda from this
 * package that names its shadow. The first four use Modifier.shadow at 12, 12, 20 and 40 dp, and
 * the last three of these use black ambient and spot colours. The fifth uses the project's
 * dropShadow with a rectangle shape, and the final four repeat an identical 10 dp primaryColor
 * shadow with empty titles. The bars are emitted in sequence with no container here, so the
 * caller's parent layout decides how they are arranged.
 */
package co.meldelia.presentation.journey.ui.toolbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.common.components.modifier.dropShadow
import co.meldelia.presentation.common.primaryColor

/**
 * TopAppBar is marked experimental in Material3, so this opt-in is required for the lambda to call
 * it.
 */
@OptIn(ExperimentalMaterial3Api::class)
val ToolbarShadowsLambda: @Composable () -> Unit = {
	TopAppBar(title = Elevation12Lambda,
			modifier = Modifier.shadow(12.dp))
	TopAppBar(title = Elevation12BlackLambda,
			modifier = Modifier.shadow(12.dp,
					ambientColor = Color.Black, spotColor = Color.Black))
	TopAppBar(title = Elevation20BlackLambda,
			modifier = Modifier.shadow(20.dp,
					ambientColor = Color.Black, spotColor = Color.Black))
	TopAppBar(title = Elevation40BlackLambda,
			modifier = Modifier.shadow(40.dp,
					ambientColor = Color.Black, spotColor = Color.Black))
	TopAppBar(title = FigmaLikeLambda,
			modifier = Modifier.dropShadow(RectangleShape))
	TopAppBar(title = EmptyLambda0,
			modifier = Modifier.shadow(10.dp,
					ambientColor = MaterialTheme.colorScheme.primaryColor,
					spotColor = MaterialTheme.colorScheme.primaryColor))
	TopAppBar(title = EmptyLambda1,
			modifier = Modifier.shadow(10.dp,
					ambientColor = MaterialTheme.colorScheme.primaryColor,
					spotColor = MaterialTheme.colorScheme.primaryColor))
	TopAppBar(title = EmptyLambda2,
			modifier = Modifier.shadow(10.dp,
					ambientColor = MaterialTheme.colorScheme.primaryColor,
					spotColor = MaterialTheme.colorScheme.primaryColor))
	TopAppBar(title = EmptyLambda3,
			modifier = Modifier.shadow(10.dp,
					ambientColor = MaterialTheme.colorScheme.primaryColor,
					spotColor = MaterialTheme.colorScheme.primaryColor))
}
