/*
 * An Exception that carries an Int code alongside its message.
 */
package co.meldelia.core.exception

class NoUpcomingJobException(val code: Int, message: String) : Exception(message)
