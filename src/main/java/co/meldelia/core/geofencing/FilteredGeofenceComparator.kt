/*
 * Orders geofences by exitTime text, compared lexically, with null exit times first.
 */
package co.meldelia.core.geofencing

class FilteredGeofenceComparator : Comparator<Geofence> {
    override fun compare(left: Geofence, right: Geofence): Int {
        return compareValues(left.exitTime, right.exitTime)
    }
}
