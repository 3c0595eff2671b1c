package co.meldelia.presentation.common.components.toolbar

import android.content.Context
import androidx.lifecycle.ViewModel
import co.meldelia.presentation.journey.ui.toolbar.GetMenuOptionsForJourneyStateUseCase
import co.meldelia.presentation.journey.ui.toolbar.MenuItem
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@HiltViewModel
class MeldeliaToolbarViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    getMenuOptionsForJourneyStateUseCase: GetMenuOptionsForJourneyStateUseCase
) : ViewModel() {

    /**
     * Cold flow: each new collector asks the menu use case for (null, false) again and gets exactly one
     * list.
     */
    val menuOptions: Flow<List<MenuItem>> = flow {
        emit(getMenuOptionsForJourneyStateUseCase(null, false))
    }

}
