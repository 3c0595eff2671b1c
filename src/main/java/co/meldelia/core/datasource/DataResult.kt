/*
 * Another name for Result, so values pass between both names with no conversion.
 */
package co.meldelia.core.datasource

typealias DataResult<T> = co.meldelia.core.Result<T>
