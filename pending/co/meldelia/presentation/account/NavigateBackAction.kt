package co.meldelia.presentation.account

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Makes one of two navigator calls chosen by caseIndex. Any index above 8 takes the same call as
 * index 0.
 */
class NavigateBackAction(
    val navigator: DestinationsNavigator,
    val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> navigator.a()
            1 -> navigator.a()
            2 -> navigator.b()
            3 -> navigator.b()
            4 -> navigator.a()
            5 -> navigator.b()
            6 -> navigator.b()
            7 -> navigator.a()
            8 -> navigator.b()
            else -> navigator.a()
        }
    }
}
