/*
 * An Exception that carries only a message, with no code.
 */
package co.meldelia.core.exception

class DriverNotFoundException(message: String) : Exception(message)
