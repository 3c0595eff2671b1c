package co.meldelia.data.testfixtures.stubs

import co.meldelia.core.usecase.GetDateInMeldeliaFormatUseCase

class GetDateInMeldeliaFormatStub : GetDateInMeldeliaFormatUseCase {
    /**
     * Returns an empty text for every timestamp, null included, so tests always get the no-date
     * path.
     */
    override fun formatDate(timestamp: Long?): String {
        return ""
    }

}
