/*
 * Shows the report options as a Compose list inside a view-binding layout, with a close button
 * that pops the navigation back stack. onCreateView inflates and stores the binding first.
 * onViewCreated and onActivityCreated then read it with !!, so they rely on that order. Each
 * option from the view model's flow becomes one clickable row.
 */
package co.meldelia.presentation.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.databinding.FragmentReportBinding
import co.meldelia.presentation.designsystem.atoms.iconatom.CircleIcon
import co.meldelia.presentation.designsystem.molecules.rows.RowButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ReportDialogFragment() : Hilt_ReportDialogFragment() {

    val viewModel: ReportDialogViewModel by viewModels()

    /**
     * Assigned in onCreateView; every later use asserts non-null.
     */
    private var binding: FragmentReportBinding? = null

    @Inject
    lateinit var navigationStream: NavigationStream

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses the injected navigationStream, which Hilt must fill before this click can run.
        binding!!.btnClose.setOnClickListener {
            navigationStream.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = run {
        // Uses attachToRoot false because the fragment attaches the returned root view itself.
        binding = FragmentReportBinding.inflate(inflater, container, false)
        binding = FragmentReportBinding.inflate(inflater, container, false)
        binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.composeView.setContent {
            // Starts from an empty list, so no rows show until the flow first emits. Each new
            // emission recomposes the LazyColumn.
            val reportOptions by viewModel.reportOptions.collectAsState(emptyList())
            LazyColumn {
                items(reportOptions) { issue ->
                    renderIssueItem(issue)
                }
            }
        }
    }

    @Composable
    fun renderIssueItem(type: ReportType) {
        // PHONE titles are format strings that take the contact's name as their argument. Every
        // other type uses its title resource as is.
        val title = if (type is ReportType.PHONE) stringResource(
            type.titleRes,
            type.contactInfo.name
        )
        else stringResource(type.titleRes)
        // Each row hands its type to ReportActionLambda: a phone option dials, NFC_TEST opens the
        // NFC check, every other type opens the report form.
        RowButton(
            Modifier,
            text = title,
            icon = {
                CircleIcon(
                    iconId = type.iconRes,
                    background = colorResource(type.colorRes),
                    tint = colorResource(type.textColorRes)
                )
            },
            onClick = ReportActionLambda(type, 0, this)
        )
    }

}
