/*
 * Injectable through its @Inject constructor; declares no members and keeps no state.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import javax.inject.Inject

class ViewStateMapper @Inject constructor(){
}
