/*
 * An Exception with neither message nor code; only its type tells the case.
 */
package co.meldelia.core.exception

class LogoutFailedException : Exception()
