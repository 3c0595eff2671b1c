/*
 * Carries retryDelay, a Long set by whoever throws it, and no message.
 */
package co.meldelia.core.exception

class RequestVerificationCodeBlockedException(val retryDelay: Long) : Exception()
