/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package co.meldelia.core.testfixtures.driverbreaks

class DriverBreakStub {
}
