/*
 * Shows the report form as a fragment whose whole view is one Compose hierarchy, and declares a
 * parcelable holder for a report type.
 */
package co.meldelia.presentation.report

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.parcelize.Parcelize

@AndroidEntryPoint
class ReportFormFragment : Hilt_ReportFormFragment() {

	/**
	 * Parcelize generates the Parcelable code, so this can travel in a Bundle.
	 */
	@Parcelize
	data class ReportFormData(val type: ReportType) : Parcelable

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View = ComposeView(requireContext()).apply {
		setContent(themeLambda)
	}
}
