/*
 * Lists the three display durations a scanner notification can be given.
 */
package co.meldelia.presentation.qrcode

/** How long a scanner notification stays on screen. */
enum class NotificationLength {
    SHORT,
    LONG,
    INFINITE,
}
