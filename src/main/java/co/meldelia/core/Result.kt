/*
 * A success-or-error result. onSuccess, onFailure and onComplete run a suspend action only for the
 * matching case and return the same result, so they chain. Error is a Result<Nothing>, so it fits
 * any Result<T>.
 */
package co.meldelia.core

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()

    suspend fun onSuccess(action: suspend (T) -> Unit): Result<T> {
        if (this is Success) action(value)
        return this
    }

    suspend fun onFailure(action: suspend (Exception) -> Unit): Result<T> {
        if (this is Error) action(exception)
        return this
    }

    suspend fun onComplete(action: suspend (Result<T>) -> Unit): Result<T> {
        action(this)
        return this
    }
}
