/*
 * Clears the selected job whenever the user is logged out.
 */
package co.meldelia.core.repository

import co.meldelia.core.model.User

internal suspend fun JobRepositoryImpl.onUserChanged(user: User) {
    if (user is User.LoggedOut) {
        selectJob(null)
    }
}
