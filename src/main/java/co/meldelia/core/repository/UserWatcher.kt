/*
 * Passes each user emission to onUserChanged, cancelling any previous unfinished handling.
 */
package co.meldelia.core.repository

import kotlinx.coroutines.flow.collectLatest

internal suspend fun JobRepositoryImpl.collectUsers() {
    userRepository.userFlow.collectLatest {
        onUserChanged(it)
    }
}
