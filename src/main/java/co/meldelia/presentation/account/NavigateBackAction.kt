/*
 * Wraps a back-navigation call as a no-argument callback, where the case number decides whether
 * invoke calls navigateUp or popBackStack on the stored navigator.
 */
package co.meldelia.presentation.account

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class NavigateBackAction(
    val navigator: DestinationsNavigator,
    val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Cases 2, 3, 5, 6 and 8 pop the back stack, while 0, 1, 4, 7 and every other index,
        // including negatives, navigate up.
        when (caseIndex) {
            0 -> navigator.navigateUp()
            1 -> navigator.navigateUp()
            2 -> navigator.popBackStack()
            3 -> navigator.popBackStack()
            4 -> navigator.navigateUp()
            5 -> navigator.popBackStack()
            6 -> navigator.popBackStack()
            7 -> navigator.navigateUp()
            8 -> navigator.popBackStack()
            else -> navigator.navigateUp()
        }
    }
}
