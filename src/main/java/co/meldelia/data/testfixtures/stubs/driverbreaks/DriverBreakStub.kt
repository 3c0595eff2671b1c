/*
 * Declares an empty class with no members, constructor arguments or behavior.
 */
package co.meldelia.data.testfixtures.stubs.driverbreaks

class DriverBreakStub
