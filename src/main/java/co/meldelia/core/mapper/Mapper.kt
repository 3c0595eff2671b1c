/*
 * Generic conversion from a source S to a target T through toJob.
 */
package co.meldelia.core.mapper

interface Mapper<S,T> {

    fun toJob(source: S): T
}
