/*
 * Declares a bare class that carries no data and defines no operations.
 */
package co.meldelia.data.testfixtures.stubs.jobs

class JobStubEntity
