/*
 * Declares a mutable, nullable top-level string that starts as null.
 */
package co.meldelia.data.util

var installationId: String? = null
