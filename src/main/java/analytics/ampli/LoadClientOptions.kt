/*
 * Declares an empty client-options class holding no fields or logic.
 */
package analytics.ampli

class LoadClientOptions
