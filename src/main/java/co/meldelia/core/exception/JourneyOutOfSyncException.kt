/*
 * An Exception that carries an Int code alongside its message.
 */
package co.meldelia.core.exception

class JourneyOutOfSyncException(val code: Int, message: String) : Exception(message)
