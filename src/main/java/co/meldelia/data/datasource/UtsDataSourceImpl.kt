/*
 * Stores journey stops in loops numbered by stopOrder, where the highest stopOrder is the current
 * loop. stopsForFirstLoop maps the loop 0 stops to domain objects. duplicateCurrentStops reads the
 * current loop index once, copies that loop's stops into the next loop and writes them, with one
 * geofence per new stop, inside one Room transaction.
 */
package co.meldelia.data.datasource

import androidx.room.withTransaction

import co.meldelia.core.datasource.UtsDataSource
import co.meldelia.core.usecase.RandomUuidProviderUseCase
import co.meldelia.core.usecase.RandomUuidProviderUseCaseIml
import co.meldelia.data.dao.GeofenceDao
import co.meldelia.data.dao.StopDao
import co.meldelia.data.db.AppDatabase
import co.meldelia.data.mapper.ToJourneyStopMapper
import co.meldelia.data.mapper.UtsMapper
import co.meldelia.data.model.GeofenceEntity

import co.meldelia.core.model.JourneyStop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import timber.log.Timber

class UtsDataSourceImpl(
    private val stopDao: StopDao,
    private val journeyStopMapper: ToJourneyStopMapper,
    randomUuidProvider: RandomUuidProviderUseCaseIml,
    private val utsMapper: UtsMapper,
    private val database: AppDatabase,
    private val geofenceDao: GeofenceDao
) : UtsDataSource {
    /**
     * The constructor takes the implementation class, but it is kept here under the use case
     * interface type.
     */
    private val randomUuidProvider: RandomUuidProviderUseCase = randomUuidProvider

    override fun observeCurrentLoopIndex(journeyVehicleId: String): Flow<Int> {
        // maxOfOrNull gives null when the job has no stops, so an empty job reports loop 0;
        // stopOrders 0, 0, 1 report loop 1.
        return stopDao.observeStopsByJob(journeyVehicleId).map { stops -> stops.maxOfOrNull { it.stopOrder } ?: 0 }
    }

    override suspend fun stopsForFirstLoop(journeyVehicleId: String): ArrayList<JourneyStop> {
        val firstLoopStops = stopDao.getStopsForJob(journeyVehicleId).filter { it.stopOrder == 0 }.map { stopEntity ->
            journeyStopMapper.toJourneyStop(stopEntity)
        }
        return ArrayList(firstLoopStops)
    }

    override suspend fun duplicateCurrentStops(journeyVehicleId: String) {
        try {
            // first() takes a single value from the flow, and it throws NoSuchElementException if
            // the flow ends without emitting, which the catch below handles.
            val currentLoopIndex =  observeCurrentLoopIndex(journeyVehicleId).first()
            val stops = stopDao.getStopsForJob(journeyVehicleId).filter { it.stopOrder == currentLoopIndex }
            Timber.d("#UTS the number of stops for the first loop are : ${stops.size}")
            // The copies get the next loop index, so a current index of 2 produces stops with
            // stopOrder 3.
            val stopEntities = utsMapper.toStopEntities(currentLoopIndex+1, stops, randomUuidProvider())

            // Each geofence uses the id of a new stop entity created above.
            val geofenceEntityList = ArrayList(stopEntities.map {
                GeofenceEntity(it.id, journeyVehicleId)
            })
            Timber.d("#UTS the number of stops duplicated for the index + 1: ${currentLoopIndex+1} are : ${stops.size}")

            // All four writes run in one transaction, so either every stop and geofence change is
            // stored or none is.
            database.withTransaction {
                stopDao.insertStops(stopEntities)
                stopDao.removeStop(journeyVehicleId)
                stopDao.deleteStop(journeyVehicleId)
                geofenceDao.insertGeofences(geofenceEntityList)
            }

            val storedStops = stopDao.getStopsForJob(journeyVehicleId)

            Timber.d("#UTS the actual number of stops are ${storedStops.size}")
        }
        catch (e: NoSuchElementException){
            Timber.e("#UTS some problem happens when try to duplicate stops of size: ${stopDao.countStops(journeyVehicleId)}")
        }
    }


}
