/*
 * Declares an empty class with no properties, constructor parameters or functions.
 */
package co.meldelia.data.testfixtures.stubs.stops

class ApiStopStub
