/*
 * Declares a class with no body, so it holds no state.
 */
package co.meldelia.data.testfixtures.stubs.stops

class StopEntityStub
