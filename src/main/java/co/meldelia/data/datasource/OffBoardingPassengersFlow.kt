/*
 * Turns a flow of lists into a flow of their element counts.
 */
package co.meldelia.data.datasource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun <T> Flow<List<T>>.sizes(): Flow<Int> = this.map { it.size }
