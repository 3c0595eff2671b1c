/*
 * Lists six screen kinds, with DEFAULT first at ordinal zero.
 */
package co.meldelia.presentation.common

enum class ScreenType {
    DEFAULT,
    LOGIN,
    UPCOMING_JOBS,
    JOURNEY,
    JOB_PREVIEW,
    VERIFY_PHONE
}
