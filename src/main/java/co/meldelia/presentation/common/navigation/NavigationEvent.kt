/*
 * Models navigation requests as a sealed hierarchy, so an exhaustive when must handle every case.
 */
package co.meldelia.presentation.common.navigation

import androidx.annotation.IdRes
import androidx.navigation.NavDirections

sealed class NavigationEvent{
    data class NavigateTo(val directions: NavDirections):NavigationEvent()
    object Settings:NavigationEvent()
    data class BackTo(@IdRes val destinationId:Int):NavigationEvent()
    object Back:NavigationEvent()
    /**
     * ToRoot is a plain class, so two instances are unequal, unlike the object cases.
     */
    class ToRoot:NavigationEvent()
    data class Login(@IdRes val destinationId:Int):NavigationEvent()
    data class PhoneCall(val phoneNumber:String):NavigationEvent()
    data class Directions(val lat: String, val lon: String):NavigationEvent()
}
