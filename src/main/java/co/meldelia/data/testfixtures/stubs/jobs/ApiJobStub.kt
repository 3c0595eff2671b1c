/*
 * Declares a class with no body, fields or methods at all.
 */
package co.meldelia.data.testfixtures.stubs.jobs

class ApiJobStub
