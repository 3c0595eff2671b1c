/*
 * Same ordering as FilteredGeofenceComparator: exitTime text compared lexically, with nulls first.
 */
package co.meldelia.core.geofencing

class PreviousGeofenceComparator : Comparator<Geofence> {
    override fun compare(left: Geofence, right: Geofence): Int = compareValues(left.exitTime, right.exitTime)
}
