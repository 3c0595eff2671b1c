package co.meldelia.data.testfixtures.stubs

import co.meldelia.core.usecase.RandomUuidProviderUseCase

class RandomUuidProviderStub : RandomUuidProviderUseCase {
    /**
     * Always yields an empty id, so tests run the path where no id is produced.
     */
    override fun invoke(): String {
        return ""
    }
}
