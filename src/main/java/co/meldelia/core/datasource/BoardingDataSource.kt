package co.meldelia.core.datasource

import co.meldelia.core.model.Boarding
import co.meldelia.core.model.BoardingState
import kotlinx.coroutines.flow.Flow

interface BoardingDataSource {
    fun watchBoardings(journeyId: String): Flow<List<Boarding>>
    fun getBoardingsForStop(journeyId: String): Flow<List<Boarding>>
    fun boardingsBy(journeyId: String): Flow<List<Boarding>>
    fun boardingsForPreviousStops(journeyId: String, stopId: String): Flow<List<Boarding>>
    suspend fun saveBoarding(boarding: Boarding): Result<Unit>
    /**
     * All five arguments are Strings, so a swapped order still compiles.
     */
    suspend fun insertBoarding(busRun: String, journey: String, ptid: String, dir: String, transport: String): Result<Unit>
    /**
     * ptid comes before busRun here, the reverse of insertBoarding's order.
     */
    suspend fun deleteBoarding(ptid: String, busRun: String): Result<Unit>
    suspend fun updateBoardingState(stopSeqId: String, state: BoardingState): Result<Unit>
}
