/*
 * Declares the destination capture type for the report dialog, keyed by ScreenType.
 */
package co.meldelia.presentation.report

import co.meldelia.presentation.common.ScreenType
import co.meldelia.presentation.common.navigation.DestinationCaptureArguments

class ReportDialogDestinationCapture : DestinationCaptureArguments<ScreenType> {

}
