/*
 * Each call returns a fresh random version-4 UUID as a 36-character hyphenated string.
 */
package co.meldelia.core.usecase

import java.util.UUID

class RandomUuidProviderUseCaseIml : RandomUuidProviderUseCase {
    override operator fun invoke(): String {
        return UUID.randomUUID().toString()
    }
}
