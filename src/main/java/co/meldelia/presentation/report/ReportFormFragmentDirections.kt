/*
 * Defines no navigation actions; the private constructor blocks instances and the companion object
 * is empty.
 */
package co.meldelia.presentation.report

internal class ReportFormFragmentDirections private constructor() {
    companion object
}
