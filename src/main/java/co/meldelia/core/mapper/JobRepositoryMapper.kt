/*
 * Declares a JobRepositoryMapper class with no members or behaviour.
 */
package co.meldelia.core.mapper

class JobRepositoryMapper
