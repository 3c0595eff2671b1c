/*
 * Groups the test tags the driver break sheet puts on its title, end button and timer, each
 * overridable per instance.
 */
package co.meldelia.presentation.driverbreaks

import co.meldelia.presentation.designsystem.TestTag

data class DriverBreakModalTestTags(
    val topTitleTag: TestTag = TestTag("qa_driver_break_screen_top_label"),
    val endButtonTag: TestTag = TestTag("qa_driver_break_screen_end_button"),
    val timerTag: TestTag = TestTag("qa_driver_break_screen_timer_label")
)
