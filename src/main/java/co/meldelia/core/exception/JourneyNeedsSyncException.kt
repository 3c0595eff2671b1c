/*
 * An Exception with neither message nor code; its type alone tells the case.
 */
package co.meldelia.core.exception

class JourneyNeedsSyncException : Exception()
