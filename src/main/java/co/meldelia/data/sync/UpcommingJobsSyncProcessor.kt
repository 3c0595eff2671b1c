package co.meldelia.data.sync

import co.meldelia.core.datasource.DriverBreakDatasource
import co.meldelia.core.extenstions.parseTimestamp
import co.meldelia.data.api.mapper.JobMapper
import co.meldelia.data.api.mapper.StopMapper
import co.meldelia.data.api.model.Job
import co.meldelia.data.dao.GeofenceDao
import co.meldelia.data.dao.JobDao
import co.meldelia.data.dao.StopDao
import co.meldelia.data.model.JobEntity
import co.meldelia.data.model.PhoneNumberEntity
import co.meldelia.data.model.StopEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class UpcommingJobsSyncProcessor(
    private val jobEntityMapper: JobMapper,
    private val jobDao: JobDao,
    private val stopDao: StopDao,
    private val geofenceDao: GeofenceDao,
    private val driverBreakDatasource: DriverBreakDatasource,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Stops are written first, on the caller's context, before the switch to the dispatcher. A
     * null job list maps to null, so later steps treat every local job as missing from the
     * backend.
     */
    suspend fun syncJobs(idHash: String, jobsApi: List<Job>?, stops: ArrayList<StopEntity>?) {
        updateCurrentStops(stops)
        withContext(dispatcher) {
            // Mapping from api to entity
            val jobs: List<JobEntity>? = jobsApi?.map { jobApi ->
                val driverBreak = jobApi.driverBreak
                val journeyVehicleId = jobApi.journey_vehicle_id
                val driverId = jobApi.driver_id

                driverBreak?.let {
                    if (driverBreak.startTime.isNullOrEmpty()) {
                        Timber.e("#DRIVER_BREAK inconsistent backend data when try to add new break from api with startedTime empty for journeyVehicleId: $journeyVehicleId")
                    } else if (driverId.isNullOrEmpty()) {
                        Timber.e("#DRIVER_BREAK inconsistent backend data when try to add new break from api with driverId empty or null" + "for driverBreakId: ${driverBreak.breakId} and journeyVehicleId: $journeyVehicleId")
                    }
                }

                // Runs for every job, even without a break; then it gets an empty break id and a
                // null start time. The checks above only log and never skip this call.
                driverBreakDatasource.addNewBreakFromApi(
                    journeyVehicleId,
                    jobApi.driverBreak?.breakId.orEmpty(),
                    driverId.orEmpty(),
                    jobApi.driverBreak?.startTime
                )

                JobEntity(
                    journeyVehicleId = jobApi.journey_vehicle_id,
                    idHash = idHash,
                    journeyId = jobApi.journey_id,
                    journeyGroupId = jobApi.journey_group_id,
                    departureDate = parseTimestamp(jobApi.departure_date),
                    arrivalDate = parseTimestamp(jobApi.arrival_date),
                    supplierId = jobApi.supplier_id,
                    supplierName = jobApi.supplier_name.orEmpty(),
                    registrationNumber = jobApi.registration_number,
                    vehicleType = jobApi.vehicle_type,
                    jobSheetSent = jobApi.jobsheet_sent,
                    driverName = jobApi.driver.driverName,
                    driverPhoneNumber = PhoneNumberEntity(
                        jobApi.driver.phoneNumber.prefix,
                        jobApi.driver.phoneNumber.number,
                        jobApi.driver.phoneNumber.countryCode
                    ),
                    driverHelpLine = jobApi.driver.driverHelpLine?.let {
                        PhoneNumberEntity(it.prefix, it.number, it.countryCode)
                    },
                    wayStatus = jobApi.way_status,
                    currentStop = jobApi.current_stop,
                    nextStop = jobApi.next_stop,
                    firstStop = StopMapper.toStopEntity(
                        jobApi.journey_vehicle_id,
                        jobApi.first_stop,
                        jobApi.version
                    ),
                    lastStop = StopMapper.toStopEntity(
                        jobApi.journey_vehicle_id,
                        jobApi.last_stop,
                        jobApi.version
                    ),
                    driver_link = jobApi.driver_link,
                    seats = jobApi.seats,
                    seatsOnSale = jobApi.seats_on_sale,
                    vehicleId = jobApi.vehicle_id,
                    driverId = jobApi.driver_id,
                    vehicleDescription = jobApi.vehicle_description,
                    journeyVehicleVersion = jobApi.version,
                    marketId = jobApi.market_id,
                    isShuttle = jobApi.isShuttle,
                    productId = jobApi.productId,
                    isScanToBoard = jobApi.isScanToBoard,
                    purchasesSince = null,
                    forceDisembark = jobApi.forceDisembark,
                    businessName = jobApi.business.name,
                    businessPhoneNumber = jobApi.business.contactInfo.phoneNumber?.let {
                        PhoneNumberEntity(it.prefix, it.number, it.countryCode)
                    },
                    businessEmail = jobApi.business.contactInfo.email,
                    isUts = jobApi.isUts,
                    loopIndex = 0,
                    driverInstructions = jobApi.driverInstructions.orEmpty(),
                    journeyEndTime = jobApi.journeyEndTime?.let { parseTimestamp(it) },
                    programName = jobApi.program_name,
                    programId = jobApi.program_id,
                    vertical = jobApi.program_vertical,
                    routeName = jobApi.route_name,
                    isLoop = jobApi.is_loop,
                    endTripEarlyAllowed = jobApi.endTripEarlyAllowed,
                    journeyType = jobApi.journeyType,
                    tripStartedDateTime = jobApi.tripStartedDateTime
                )
            }

            /**
            On jobs sync, we need to delete jobs that are not in the response, but we need to check for their status
            and consider if we have to wait for sync. If they are on the right status we delete them from database.
             */

            val localJobs = jobDao.getAllJobs()

            /**
             * loop through the existing jobs id in db,
             * subtract the list from the jobs id on backend
             * remove on db the jobs that are returning in the subtraction
             */
            deleteLocalJobsThatComesInApi(localJobs, jobs)

            /**
            After we have all jobs in the api on database, it's safer to add all the jobs coming from api.
            We still need to verify unsynced jobs so we won't change their status locally to guarantee syncing.
             */
            insertNewJobs(jobs, localJobs)
        }
    }

    /**
     * localJobs is the snapshot taken before any deletion, so insertNewJobs still sees jobs
     * removed here and decides by their old status.
     */
    private suspend fun deleteLocalJobsThatComesInApi(localJobs: List<JobEntity>, jobs: List<JobEntity>?) {
        localJobs.forEach { localJob ->
            when (localJob.wayStatus) {
                "NOT_STARTED", "ONGOING", "OUT_OF_SYNC", "COMPLETED" -> {
                    val localJobId = localJob.journeyVehicleId
                    val job = jobs?.firstOrNull { job ->
                        localJobId == job.journeyVehicleId
                    }
                    // Both versions must be non-null here, or the `!!` throws. An equal or older
                    // backend version keeps the local row, stops and geofences. For example, local
                    // v3 against backend v3 is kept, and against v4 it is removed.
                    job?.let {
                        // the local job is kept unless the backend has a newer version
                        if (it.journeyVehicleVersion!! > localJob.journeyVehicleVersion!!) {
                            jobDao.deleteJob(localJobId)
                            stopDao.deleteByJob(localJobId)
                            geofenceDao.deleteGeofencesByJvId(localJobId)
                        }
                    } ?: kotlin.run {
                        jobDao.deleteJob(localJobId)
                        stopDao.deleteByJob(localJobId)
                        geofenceDao.deleteGeofencesByJvId(localJobId)
                    }
                }
                "COMPLETED_NOT_SYNCED" -> {
                    // Unlike the statuses above, a job missing from the backend is never deleted
                    // here, so its unsent completion survives until a newer backend version
                    // arrives.
                    deleteCompletedNotSyncedJobs(jobs, localJob)
                }
                else -> {}
            }
        }
    }

    /**
     * Deletes only when the backend has the same journey_vehicle_id with a strictly higher
     * version. A null job list deletes nothing.
     */
    private suspend fun deleteCompletedNotSyncedJobs(jobs: List<JobEntity>?, localJob: JobEntity) {
        val job = jobs?.firstOrNull { job ->
            localJob.journeyVehicleId == job.journeyVehicleId &&
                (job.journeyVehicleVersion!! > localJob.journeyVehicleVersion!!)
        }
        if (job != null) {
            jobDao.deleteJob(localJob.journeyVehicleId)
            geofenceDao.deleteGeofencesByJvId(localJob.journeyVehicleId)
            stopDao.deleteByJob(localJob.journeyVehicleId)
        }
    }

    /**
     * Jobs not found locally are always inserted. Matching is by journey_vehicle_id, and the first
     * local match wins if ids repeat.
     */
    private suspend fun insertNewJobs(jobs: List<JobEntity>?, localJobs: List<JobEntity>) {
        jobs?.forEach { jobApi ->
            /*First we check if this job is already in db. If it is, we check her status, if not we insert the new value from api*/
            localJobs.firstOrNull {
                it.journeyVehicleId == jobApi.journeyVehicleId
            }?.let {
                when (it.wayStatus) {
                    "COMPLETED_NOT_SYNCED", "COMPLETED" -> {
                        // A completed local job is replaced only by a strictly newer backend
                        // version. For example, local v2 against backend v3 is replaced, and
                        // against v2 it is kept.
                        if (it.journeyVehicleVersion!! < jobApi.journeyVehicleVersion!!) {
                            /*
                           Only updates if we don't have all the data we need. If we have more recent data in db we maintain it.
                           but if local database has an older version than backend and has the wayStatusCompleted, we replace that
                           value with the value on back-end.
                           */
                            jobDao.insertJob(jobApi)
                        }
                    }
                    else -> {
                        // Non-completed local jobs always take the backend copy, whatever the
                        // version.
                        jobDao.insertJob(jobApi)
                    }

                }
            } ?: jobDao.insertJob(jobApi)
        }
    }

    private suspend fun updateCurrentStops(stops: ArrayList<StopEntity>?) {
        Timber.i("#SYNC_PROCESS updateCurrentStops")
        // A null stop list writes nothing; stops are inserted one at a time.
        stops?.forEach { stopEntity -> stopDao.insertStop(stopEntity) }
    }
}
