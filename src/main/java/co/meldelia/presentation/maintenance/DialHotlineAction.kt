/*
 * Invoked as a click handler, it opens the activity's dialer on one fixed number chosen by index;
 * any index besides 0 and 1 gets the last.
 */
package co.meldelia.presentation.maintenance

class DialHotlineAction(
    private val activity: MaintenanceActivity,
    private val hotlineId: Int
) : () -> Unit {
    override fun invoke() {
        when (hotlineId) {
            0 -> {
                activity.dialNumber("+44 20 7946 0018")
            }

            1 -> {
                activity.dialNumber("+1 202-555-0147")
            }

            else -> {
                activity.dialNumber("+27 10 555 0100")
            }
        }
    }
}
