/*
 * Wraps each toolbar lambda in a runtime ComposableLambda, giving each its own fixed integer key,
 * with tracked set to false.
 */
package co.meldelia.presentation.journey.ui.toolbar

import androidx.compose.runtime.internal.composableLambdaInstance

// Restartable wrappers around the toolbar's composable lambdas.
val lambda_1 = composableLambdaInstance(275281329, false, MenuLabelLambda)
val lambda_2 = composableLambdaInstance(2090613703, false, ReportLabelLambda)
/**
 * From here on, each wrapped lambda takes no receiver, unlike the two above, which must be invoked
 * inside a RowScope.
 */
val lambda_3 = composableLambdaInstance(1397209904, false, CloseIconLambda)
val lambda_4 = composableLambdaInstance(-646897948, false, Elevation12Lambda)
val lambda_5 = composableLambdaInstance(984673613, false, Elevation12BlackLambda)
val lambda_6 = composableLambdaInstance(2134505900, false, Elevation20BlackLambda)
val lambda_7 = composableLambdaInstance(-1010629109, false, Elevation40BlackLambda)
val lambda_8 = composableLambdaInstance(139203178, false, FigmaLikeLambda)
/**
 * The four empty-title lambdas get separate wrappers and keys, even though their bodies are
 * identical.
 */
val lambda_9 = composableLambdaInstance(1289035465, false, EmptyLambda0)
val lambda_10 = composableLambdaInstance(-1856099544, false, EmptyLambda1)
val lambda_11 = composableLambdaInstance(-706267257, false, EmptyLambda2)
val lambda_12 = composableLambdaInstance(443565030, false, EmptyLambda3)
