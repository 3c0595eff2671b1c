/*
 * Declares an empty configuration class with no fields or behavior.
 */
package analytics.ampli

class DefaultConfiguration
