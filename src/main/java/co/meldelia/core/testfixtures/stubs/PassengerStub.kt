/*
 * Declares an empty class; it has no members or behaviour.
 */
package co.meldelia.core.testfixtures.stubs

class PassengerStub {
}
