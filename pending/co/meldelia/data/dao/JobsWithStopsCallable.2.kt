/*
 * Runs one job query inside a database transaction and turns each returned row into a JobWithStops
 * that holds a JobEntity and that job's stop list. call walks the same cursor twice. The first
 * pass gathers every distinct journeyVehicleId into a map of empty lists, and dao.loadStopsForJobs
 * fills that map in one batch. The second pass reads the job columns, three embedded phone numbers
 * and the flattened first and last stops, then attaches the map's list for the row's key. The dao
 * supplies the database, the date converters and the text conversions for journey type and sync
 * state. The query is released when call returns, so an instance runs its query only once.
 */
package co.meldelia.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import co.meldelia.core.model.JourneyType
import co.meldelia.data.db.Converters
import co.meldelia.data.model.JobEntity
import co.meldelia.data.model.JobWithStops
import co.meldelia.data.model.PhoneNumberEntity
import co.meldelia.data.model.StopEntity
import co.meldelia.data.model.SyncState
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Callable

/**
 * Maps each job row to a JobWithStops. The job columns, the embedded phone numbers and the first
 * and last stops come from the row itself; the full stop list comes from a separate batched
 * lookup.
 */
class JobsWithStopsCallable(
	private val dao: JobDao_Impl,
	private val query: RoomSQLiteQuery
) : Callable<List< JobWithStops>> {

	/**
	 * Returns one JobWithStops per cursor row, in cursor order. If reading any row throws, the
	 * method leaves before setTransactionSuccessful, so the caller gets the exception and no list.
	 * The inner finally then closes the cursor, and the outer finally ends the transaction.
	 */
	override fun call(): List< JobWithStops> {
		// This is reassigned from the dao before every date conversion and holds no state between
		// uses.
		var converters: Converters

		// The job rows and the stops loaded by loadStopsForJobs are read inside one transaction,
		// so both reads see the same database state.
		dao.__db.beginTransaction()
		// The outer try starts right after beginTransaction, so the endTransaction in its finally
		// pairs with that begin on every path. This includes the case where running the query
		// itself throws, before any cursor exists.
		try {
			// The cursor is walked twice, once to collect keys and once to map rows, so it must
			// support rewinding.
			val cursor = query(dao.__db, query, true)
			// The inner try starts only once the cursor has been assigned, so its finally never
			// closes a cursor that was not opened. The call above uses the imported query
			// function, with the property query as its argument.
			try {

				// getColumnIndexOrThrow throws when the query does not return the named column.
				// Every name below, including the prefixed ones, must appear in the query's result
				// exactly as spelled.
				val _cursorIndexOfJourneyVehicleId = getColumnIndexOrThrow(cursor, "journeyVehicleId")

				// Each index is looked up once, before any row is read, and is reused for every
				// row in both passes. A misspelled or missing column therefore fails before any
				// row is mapped.
				val _cursorIndexOfIdHash = getColumnIndexOrThrow(cursor, "idHash")
				val _cursorIndexOfJourneyId = getColumnIndexOrThrow(cursor, "journeyId")
				val _cursorIndexOfJourneyGroupId = getColumnIndexOrThrow(cursor, "journeyGroupId")
				val _cursorIndexOfDepartureDate = getColumnIndexOrThrow(cursor, "departureDate")
				val _cursorIndexOfArrivalDate = getColumnIndexOrThrow(cursor, "arrivalDate")
				val _cursorIndexOfSupplierId = getColumnIndexOrThrow(cursor, "supplierId")
				val _cursorIndexOfSupplierName = getColumnIndexOrThrow(cursor, "supplierName")
				val _cursorIndexOfRegistrationNumber = getColumnIndexOrThrow(cursor, "registrationNumber")
				val _cursorIndexOfVehicleType = getColumnIndexOrThrow(cursor, "vehicleType")
				val _cursorIndexOfJobSheetSent = getColumnIndexOrThrow(cursor, "jobSheetSent")
				val _cursorIndexOfDriverName = getColumnIndexOrThrow(cursor, "driverName")
				val _cursorIndexOfWayStatus = getColumnIndexOrThrow(cursor, "wayStatus")
				val _cursorIndexOfCurrentStop = getColumnIndexOrThrow(cursor, "currentStop")
				val _cursorIndexOfNextStop = getColumnIndexOrThrow(cursor, "nextStop")
				// driver_link is the only job column here that uses an underscore. Lookup matches
				// the exact text, so it must keep that spelling even though the Kotlin parameter
				// it feeds is driverLink.
				val _cursorIndexOfDriverLink = getColumnIndexOrThrow(cursor, "driver_link")
				val _cursorIndexOfSeats = getColumnIndexOrThrow(cursor, "seats")
				val _cursorIndexOfSeatsOnSale = getColumnIndexOrThrow(cursor, "seatsOnSale")
				val _cursorIndexOfVehicleId = getColumnIndexOrThrow(cursor, "vehicleId")
				val _cursorIndexOfDriverId = getColumnIndexOrThrow(cursor, "driverId")
				val _cursorIndexOfVehicleDescription = getColumnIndexOrThrow(cursor, "vehicleDescription")
				val _cursorIndexOfJourneyVehicleVersion = getColumnIndexOrThrow(cursor, "journeyVehicleVersion")
				val _cursorIndexOfMarketId = getColumnIndexOrThrow(cursor, "marketId")
				val _cursorIndexOfIsShuttle = getColumnIndexOrThrow(cursor, "isShuttle")
				val _cursorIndexOfProductId = getColumnIndexOrThrow(cursor, "productId")
				val _cursorIndexOfIsScanToBoard = getColumnIndexOrThrow(cursor, "isScanToBoard")
				val _cursorIndexOfPurchasesSince = getColumnIndexOrThrow(cursor, "purchasesSince")
				val _cursorIndexOfForceDisembark = getColumnIndexOrThrow(cursor, "forceDisembark")
				val _cursorIndexOfBusinessName = getColumnIndexOrThrow(cursor, "businessName")
				val _cursorIndexOfBusinessEmail = getColumnIndexOrThrow(cursor, "businessEmail")
				val _cursorIndexOfIsUts = getColumnIndexOrThrow(cursor, "isUts")
				val _cursorIndexOfLoopIndex = getColumnIndexOrThrow(cursor, "loopIndex")
				val _cursorIndexOfDriverInstructions = getColumnIndexOrThrow(cursor, "driverInstructions")
				val _cursorIndexOfJourneyEndTime = getColumnIndexOrThrow(cursor, "journeyEndTime")
				val _cursorIndexOfProgramName = getColumnIndexOrThrow(cursor, "programName")
				val _cursorIndexOfProgramId = getColumnIndexOrThrow(cursor, "programId")
				val _cursorIndexOfVertical = getColumnIndexOrThrow(cursor, "vertical")
				val _cursorIndexOfRouteName = getColumnIndexOrThrow(cursor, "routeName")
				val _cursorIndexOfIsLoop = getColumnIndexOrThrow(cursor, "isLoop")
				val _cursorIndexOfEndTripEarlyAllowed = getColumnIndexOrThrow(cursor, "endTripEarlyAllowed")
				// This column's text is later passed to dao.stringToJourneyType; the cursor
				// returns it as a plain string.
				val _cursorIndexOfJourneyType = getColumnIndexOrThrow(cursor, "journeyType")
				val _cursorIndexOfTripStartedDateTime = getColumnIndexOrThrow(cursor, "tripStartedDateTime")

				//Driver
				val _cursorIndexOfDriverprefix = getColumnIndexOrThrow(cursor, "driverprefix")
				// Embedded objects are read from columns named as the prefix plus the field name.
				// For example, "driver" plus "number" gives "drivernumber".
				val _cursorIndexOfDrivernumber = getColumnIndexOrThrow(cursor, "drivernumber")
				val _cursorIndexOfDrivercountryCode = getColumnIndexOrThrow(cursor, "drivercountryCode")

				//helpLine
				val _cursorIndexOfHelpLineprefix = getColumnIndexOrThrow(cursor, "helpLineprefix")
				// The column prefix is helpLine with a capital L. Only the column text matters for
				// lookup; the Kotlin names built from it do not.
				val _cursorIndexOfHelpLinenumber = getColumnIndexOrThrow(cursor, "helpLinenumber")
				val _cursorIndexOfHelpLinecountryCode = getColumnIndexOrThrow(cursor, "helpLinecountryCode")

				//first stop
				val _cursorIndexOfFirstStopid = getColumnIndexOrThrow(cursor, "firstStopid")
				// The first-stop columns cover the same fields, in the same order, as the
				// last-stop block below. Adding a StopEntity field means adding a column to both
				// blocks and to both constructor calls.
				val _cursorIndexOfFirstStoploopIndex = getColumnIndexOrThrow(cursor, "firstStoploopIndex")
				val _cursorIndexOfFirstStopstopId = getColumnIndexOrThrow(cursor, "firstStopstopId")
				val _cursorIndexOfFirstStopjourneyVehicleId = getColumnIndexOrThrow(cursor, "firstStopjourneyVehicleId")
				val _cursorIndexOfFirstStopname = getColumnIndexOrThrow(cursor, "firstStopname")
				val _cursorIndexOfFirstStopisPickUp = getColumnIndexOrThrow(cursor, "firstStopisPickUp")
				val _cursorIndexOfFirstStopisDropOff = getColumnIndexOrThrow(cursor, "firstStopisDropOff")
				val _cursorIndexOfFirstStopjourneyStopId = getColumnIndexOrThrow(cursor, "firstStopjourneyStopId")
				val _cursorIndexOfFirstStopseatsAvailable = getColumnIndexOrThrow(cursor, "firstStopseatsAvailable")
				val _cursorIndexOfFirstStoparrivalTime = getColumnIndexOrThrow(cursor, "firstStoparrivalTime")
				val _cursorIndexOfFirstStopdepartureTime = getColumnIndexOrThrow(cursor, "firstStopdepartureTime")
				val _cursorIndexOfFirstStopdescription = getColumnIndexOrThrow(cursor, "firstStopdescription")
				val _cursorIndexOfFirstStoplat = getColumnIndexOrThrow(cursor, "firstStoplat")
				val _cursorIndexOfFirstStoplon = getColumnIndexOrThrow(cursor, "firstStoplon")
				val _cursorIndexOfFirstStoprealArrivalTime = getColumnIndexOrThrow(cursor, "firstStoprealArrivalTime")
				val _cursorIndexOfFirstStoprealDepartureTime = getColumnIndexOrThrow(cursor, "firstStoprealDepartureTime")
				val _cursorIndexOfFirstStopjourneyVehicleVersion = getColumnIndexOrThrow(cursor, "firstStopjourneyVehicleVersion")
				val _cursorIndexOfFirstStopsyncState = getColumnIndexOrThrow(cursor, "firstStopsyncState")
				val _cursorIndexOfFirstStoppassengerCounter = getColumnIndexOrThrow(cursor, "firstStoppassengerCounter")
				val _cursorIndexOfFirstStoploopId = getColumnIndexOrThrow(cursor, "firstStoploopId")
				val _cursorIndexOfFirstStopgeoFenceEnterTime = getColumnIndexOrThrow(cursor, "firstStopgeoFenceEnterTime")
				val _cursorIndexOfFirstStopgeoFenceExitTime = getColumnIndexOrThrow(cursor, "firstStopgeoFenceExitTime")
				val _cursorIndexOfFirstStopgeoFencePolygon = getColumnIndexOrThrow(cursor, "firstStopgeoFencePolygon")
				val _cursorIndexOfFirstStopridersBoarded = getColumnIndexOrThrow(cursor, "firstStopridersBoarded")

				//last stop
				val _cursorIndexOfLastStopid = getColumnIndexOrThrow(cursor, "lastStopid")
				val _cursorIndexOfLastStoploopIndex = getColumnIndexOrThrow(cursor, "lastStoploopIndex")
				val _cursorIndexOfLastStopstopId = getColumnIndexOrThrow(cursor, "lastStopstopId")
				val _cursorIndexOfLastStopjourneyVehicleId = getColumnIndexOrThrow(cursor, "lastStopjourneyVehicleId")
				val _cursorIndexOfLastStopname = getColumnIndexOrThrow(cursor, "lastStopname")
				val _cursorIndexOfLastStopisPickUp = getColumnIndexOrThrow(cursor, "lastStopisPickUp")
				val _cursorIndexOfLastStopisDropOff = getColumnIndexOrThrow(cursor, "lastStopisDropOff")
				val _cursorIndexOfLastStopjourneyStopId = getColumnIndexOrThrow(cursor, "lastStopjourneyStopId")
				val _cursorIndexOfLastStopseatsAvailable = getColumnIndexOrThrow(cursor, "lastStopseatsAvailable")
				val _cursorIndexOfLastStoparrivalTime = getColumnIndexOrThrow(cursor, "lastStoparrivalTime")
				val _cursorIndexOfLastStopdepartureTime = getColumnIndexOrThrow(cursor, "lastStopdepartureTime")
				val _cursorIndexOfLastStopdescription = getColumnIndexOrThrow(cursor, "lastStopdescription")
				val _cursorIndexOfLastStoplat = getColumnIndexOrThrow(cursor, "lastStoplat")
				val _cursorIndexOfLastStoplon = getColumnIndexOrThrow(cursor, "lastStoplon")
				val _cursorIndexOfLastStoprealArrivalTime = getColumnIndexOrThrow(cursor, "lastStoprealArrivalTime")
				val _cursorIndexOfLastStoprealDepartureTime = getColumnIndexOrThrow(cursor, "lastStoprealDepartureTime")
				val _cursorIndexOfLastStopjourneyVehicleVersion = getColumnIndexOrThrow(cursor, "lastStopjourneyVehicleVersion")
				val _cursorIndexOfLastStopsyncState = getColumnIndexOrThrow(cursor, "lastStopsyncState")
				val _cursorIndexOfLastStoppassengerCounter = getColumnIndexOrThrow(cursor, "lastStoppassengerCounter")
				val _cursorIndexOfLastStoploopId = getColumnIndexOrThrow(cursor, "lastStoploopId")
				val _cursorIndexOfLastStopgeoFenceEnterTime = getColumnIndexOrThrow(cursor, "lastStopgeoFenceEnterTime")
				val _cursorIndexOfLastStopgeoFenceExitTime = getColumnIndexOrThrow(cursor, "lastStopgeoFenceExitTime")
				val _cursorIndexOfLastStopgeoFencePolygon = getColumnIndexOrThrow(cursor, "lastStopgeoFencePolygon")
				val _cursorIndexOfLastStopridersBoarded = getColumnIndexOrThrow(cursor, "lastStopridersBoarded")

				//Business Phone
				val _cursorIndexOfBusinessPhoneprefix = getColumnIndexOrThrow(cursor, "businessPhoneNumberprefix")
				// The Kotlin names say BusinessPhone, but the columns use the prefix
				// businessPhoneNumber. That prefix matches the JobEntity parameter
				// businessPhoneNumber, which receives the object built from these columns.
				val _cursorIndexOfBusinessPhonenumber = getColumnIndexOrThrow(cursor, "businessPhoneNumbernumber")
				val _cursorIndexOfBusinessPhonecountryCode = getColumnIndexOrThrow(cursor, "businessPhoneNumbercountryCode")

				// first pass collects the job keys so all stops are loaded at once
				val _arrayMapStop = ArrayMap<String, ArrayList<StopEntity>>()
				// This first pass only collects each distinct journeyVehicleId, so stops for every
				// job are fetched in one call and not once per row. For example, rows keyed A, B,
				// A give a map with 2 keys but 3 result items later. An empty cursor gives an
				// empty map and an empty result.
				while (cursor.moveToNext()) {
					// The key comes from the same column that the second pass reads both for the
					// map lookup and for JobEntity.journeyVehicleId. For any row, the job and its
					// stop list therefore share one key value.
					val _key = cursor.getString(_cursorIndexOfJourneyVehicleId)
					// Only the first row with a given key creates a list, so each key maps to
					// exactly one list instance, however many rows repeat it.
					if (!_arrayMapStop.containsKey(_key)) {
						_arrayMapStop[_key] = arrayListOf()
					}
				}

				// The first pass leaves the cursor after the last row, so it is rewound to before
				// the first row. Without this the second loop would read nothing and the result
				// would be empty.
				cursor.moveToPosition(-1)
				// The map passed in holds one empty list per job key. The second pass reads those
				// same lists back as each job's stops.
				dao.loadStopsForJobs(_arrayMapStop)

				// Capacity is the row count, because each row yields one result item, even when
				// journeyVehicleId values repeat.
				val _result: MutableList<JobWithStops> = ArrayList(cursor.count)
				// Each pass of this loop builds a single item from the current row's columns and
				// the shared stop map. No state carries from one row to the next except the result
				// list.
				while (cursor.moveToNext()) {

					// Rows that share a journeyVehicleId get the same list instance from the map,
					// not separate copies.
					val stops = _arrayMapStop[cursor.getString(_cursorIndexOfJourneyVehicleId)]

					// Each field is declared first and assigned on the next line, one column at a
					// time. All of them are gathered into the JobEntity call at the end of the
					// loop body.
					val _tmpIdHash: String
					// These columns are assigned to non-null String types. A NULL here fails at
					// the assignment, not later when the field is used.
					_tmpIdHash = cursor.getString(_cursorIndexOfIdHash)
					val _tmpJourneyId: String
					_tmpJourneyId = cursor.getString(_cursorIndexOfJourneyId)
					val _tmpJourneyGroupId: String
					_tmpJourneyGroupId = cursor.getString(_cursorIndexOfJourneyGroupId)

					// isNull is checked before getLong, so a NULL timestamp reaches the converter
					// as a null Long and not as a number.
					val _tmp: Long?
					if (cursor.isNull(_cursorIndexOfDepartureDate)) {
						_tmp = null
					} else {
						_tmp = cursor.getLong(_cursorIndexOfDepartureDate)
					}
					// The converter is fetched from the dao before each date conversion; the same
					// step repeats below.
					converters = dao._helperConverters
					val _tmpDepartureDate: Date
					// The departure date is required. A NULL column, or a null returned by the
					// converter, throws IllegalStateException, which aborts the whole call and
					// returns no partial list.
					_tmpDepartureDate = converters.timestampToDate(_tmp)
						?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")

					// The arrival date is read and checked on its own. Nothing here compares it
					// with the departure date, so an arrival earlier than the departure passes
					// through unchanged.
					val _tmp_1: Long?
					if (cursor.isNull(_cursorIndexOfArrivalDate)) {
						_tmp_1 = null
					} else {
						_tmp_1 = cursor.getLong(_cursorIndexOfArrivalDate)
					}
					converters = dao._helperConverters
					val _tmpArrivalDate: Date
					// Same rule as the departure date: a missing arrival date fails the whole
					// call.
					_tmpArrivalDate = converters.timestampToDate(_tmp_1)
						?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")

					// supplierId and supplierName are both required non-null Strings, and neither
					// is checked for NULL first.
					val _tmpSupplierId: String
					_tmpSupplierId = cursor.getString(_cursorIndexOfSupplierId)
					val _tmpSupplierName: String
					_tmpSupplierName = cursor.getString(_cursorIndexOfSupplierName)

					// registrationNumber is the first optional text column. Checking isNull before
					// getString turns a NULL column into a Kotlin null. Every String? and Int?
					// field below uses the same two-branch pattern.
					val _tmpRegistrationNumber: String?
					if (cursor.isNull(_cursorIndexOfRegistrationNumber)) {
						_tmpRegistrationNumber = null
					} else {
						_tmpRegistrationNumber = cursor.getString(_cursorIndexOfRegistrationNumber)
					}
					// vehicleType is kept as raw text; it is not converted to an enum here, unlike
					// journeyType further down.
					val _tmpVehicleType: String
					_tmpVehicleType = cursor.getString(_cursorIndexOfVehicleType)

					// jobSheetSent is held as a String, not turned into a Boolean like the integer
					// flag columns later in the row.
					val _tmpJobSheetSent: String
					_tmpJobSheetSent = cursor.getString(_cursorIndexOfJobSheetSent)

					val _tmpDriverName: String?
					if (cursor.isNull(_cursorIndexOfDriverName)) {
						_tmpDriverName = null
					} else {
						_tmpDriverName = cursor.getString(_cursorIndexOfDriverName)
					}

					// These start null and are set only by the column checks further down in the
					// loop.
					var _tmpDriver_param: PhoneNumberEntity? = null


					// Both phone holders stay null while the plain columns are read. They are
					// filled only after tripStartedDateTime, once the whole set of their three
					// columns can be checked.
					var _tmpHelpline: PhoneNumberEntity? = null


					// wayStatus is a required String. currentStop and nextStop below are optional
					// text and are not matched against any stop in the loaded list here.
					val _tmpWayStatus: String
					_tmpWayStatus = cursor.getString(_cursorIndexOfWayStatus)
					val _tmpCurrentStop: String?
					if (cursor.isNull(_cursorIndexOfCurrentStop)) {
						_tmpCurrentStop = null
					} else {
						_tmpCurrentStop = cursor.getString(_cursorIndexOfCurrentStop)
					}
					val _tmpNextStop: String?
					if (cursor.isNull(_cursorIndexOfNextStop)) {
						_tmpNextStop = null
					} else {
						_tmpNextStop = cursor.getString(_cursorIndexOfNextStop)
					}

					// driverLink, seats and seatsOnSale are required. The two counts are read as
					// Int exactly as stored, with no range adjustment.
					val _tmpDriverLink: String
					_tmpDriverLink = cursor.getString(_cursorIndexOfDriverLink)
					val _tmpSeats: Int
					_tmpSeats = cursor.getInt(_cursorIndexOfSeats)
					val _tmpSeatsOnSale: Int
					_tmpSeatsOnSale = cursor.getInt(_cursorIndexOfSeatsOnSale)

					val _tmpVehicleId: String?
					if (cursor.isNull(_cursorIndexOfVehicleId)) {
						_tmpVehicleId = null
					} else {
						_tmpVehicleId = cursor.getString(_cursorIndexOfVehicleId)
					}

					val _tmpDriverId: String?
					if (cursor.isNull(_cursorIndexOfDriverId)) {
						_tmpDriverId = null
					} else {
						_tmpDriverId = cursor.getString(_cursorIndexOfDriverId)
					}

					val _tmpVehicleDescription: String?
					if (cursor.isNull(_cursorIndexOfVehicleDescription)) {
						_tmpVehicleDescription = null
					} else {
						_tmpVehicleDescription = cursor.getString(_cursorIndexOfVehicleDescription)
					}

					// This job-level version is separate from the journeyVehicleVersion columns of
					// the first and last stops. Those are read on their own further down and are
					// never compared with this one.
					val _tmpJourneyVehicleVersion: Int?
					if (cursor.isNull(_cursorIndexOfJourneyVehicleVersion)) {
						_tmpJourneyVehicleVersion = null
					} else {
						_tmpJourneyVehicleVersion = cursor.getInt(_cursorIndexOfJourneyVehicleVersion)
					}

					// marketId is a required String, read without a NULL check.
					val _tmpMarketId: String
					_tmpMarketId = cursor.getString(_cursorIndexOfMarketId)
					// isShuttle goes through a temporary Int before the non-zero test. The flags
					// after it do the same test inline, so for example a stored 1 or 5 gives true
					// and 0 gives false.
					val _tmpIsShuttle: Boolean
					val _tmp_2: Int
					_tmp_2 = cursor.getInt(_cursorIndexOfIsShuttle)
					// Booleans are stored as integers, and any non-zero value counts as true.
					_tmpIsShuttle = _tmp_2 != 0

					val _tmpProductId: String
					_tmpProductId = cursor.getString(_cursorIndexOfProductId)
					val _tmpIsScanToBoard: Boolean
					_tmpIsScanToBoard = cursor.getInt(_cursorIndexOfIsScanToBoard) != 0

					val _tmpPurchasesSince: String?
					if (cursor.isNull(_cursorIndexOfPurchasesSince)) {
						_tmpPurchasesSince = null
					} else {
						_tmpPurchasesSince = cursor.getString(_cursorIndexOfPurchasesSince)
					}

					val _tmpForceDisembark: Boolean
					_tmpForceDisembark = cursor.getInt(_cursorIndexOfForceDisembark) != 0

					val _tmpBusinessName: String
					_tmpBusinessName = cursor.getString(_cursorIndexOfBusinessName)

					val _tmpBusinessEmail: String?
					if (cursor.isNull(_cursorIndexOfBusinessEmail)) {
						_tmpBusinessEmail = null
					} else {
						_tmpBusinessEmail = cursor.getString(_cursorIndexOfBusinessEmail)
					}

					// The business phone is set only near the end of the loop, after both stops
					// are built. Until then it stays null.
					var _tmpBusinessPhone: PhoneNumberEntity? = null


					val _tmpIsUts: Boolean
					_tmpIsUts = cursor.getInt(_cursorIndexOfIsUts) != 0

					// The job's loopIndex is a required Int and is separate from the loopIndex
					// that each stop carries in its own column.
					val _tmpLoopIndex: Int
					_tmpLoopIndex = cursor.getInt(_cursorIndexOfLoopIndex)

					// driverInstructions is a required String, read without a NULL check.
					val _tmpDriverInstructions: String
					_tmpDriverInstructions = cursor.getString(_cursorIndexOfDriverInstructions)

					// journeyEndTime follows the same timestamp pattern as the departure and
					// arrival dates but keeps a null result. A NULL column, or a null from the
					// converter, leaves the field null instead of throwing.
					val _tmp_3: Long?
					if (cursor.isNull(_cursorIndexOfJourneyEndTime)) {
						_tmp_3 = null
					} else {
						_tmp_3 = cursor.getLong(_cursorIndexOfJourneyEndTime)
					}
					converters = dao._helperConverters
					val _tmpJourneyEndTime: Date?
					_tmpJourneyEndTime = converters.timestampToDate(_tmp_3)

					// programName, programId, vertical and routeName are all optional text columns
					// read with the usual isNull check.
					val _tmpProgramName: String?
					if (cursor.isNull(_cursorIndexOfProgramName)) {
						_tmpProgramName = null
					} else {
						_tmpProgramName = cursor.getString(_cursorIndexOfProgramName)
					}

					val _tmpProgramId: String?
					if (cursor.isNull(_cursorIndexOfProgramId)) {
						_tmpProgramId = null
					} else {
						_tmpProgramId = cursor.getString(_cursorIndexOfProgramId)
					}

					val _tmpVertical: String?
					if (cursor.isNull(_cursorIndexOfVertical)) {
						_tmpVertical = null
					} else {
						_tmpVertical = cursor.getString(_cursorIndexOfVertical)
					}

					val _tmpRouteName: String?
					if (cursor.isNull(_cursorIndexOfRouteName)) {
						_tmpRouteName = null
					} else {
						_tmpRouteName = cursor.getString(_cursorIndexOfRouteName)
					}

					// isLoop is declared Boolean? so that a NULL column can survive as null. Every
					// other flag in this row is a non-null Boolean built with getInt.
					val _tmpIsLoop: Boolean?
					val _tmp_4: Int?
					if (cursor.isNull(_cursorIndexOfIsLoop)) {
						_tmp_4 = null
					} else {
						_tmp_4 = cursor.getInt(_cursorIndexOfIsLoop)
					}
					// isLoop has three states. NULL gives null, 0 gives false, and any other value
					// gives true, so 2 also reads as true.
					_tmpIsLoop = _tmp_4?.let { it != 0 }

					// endTripEarlyAllowed is a non-null Boolean where any non-zero value means
					// true.
					val _tmpEndTripEarlyAllowed: Boolean
					_tmpEndTripEarlyAllowed = cursor.getInt(_cursorIndexOfEndTripEarlyAllowed) != 0

					// The declared type is a non-null JourneyType, so dao.stringToJourneyType must
					// return a value for every string stored in this column.
					val _tmpJourneyType: JourneyType
					// The journey type column is required and is converted through the dao.
					_tmpJourneyType = dao.stringToJourneyType(cursor.getString(_cursorIndexOfJourneyType))

					// tripStartedDateTime stays as raw text. Unlike the timestamp columns above,
					// it is not passed through the converters.
					val _tmpTripStartedDateTime: String?
					if (cursor.isNull(_cursorIndexOfTripStartedDateTime)) {
						_tmpTripStartedDateTime = null
					} else {
						_tmpTripStartedDateTime = cursor.getString(_cursorIndexOfTripStartedDateTime)
					}

					// A phone object is built when at least one of its three columns is non-NULL.
					// When all three are NULL the field stays null.
					if(!cursor.isNull(_cursorIndexOfDriverprefix) || !cursor.isNull(_cursorIndexOfDrivernumber) || !cursor.isNull(_cursorIndexOfDrivercountryCode))
					{
						// Once any one of the three columns is non-NULL, all three are read,
						// whichever one triggered the block. The prefix is read with getInt, while
						// the number and country code are read with getString.
						val driverprefix = cursor.getInt(_cursorIndexOfDriverprefix)
						val drivernumber = cursor.getString(_cursorIndexOfDrivernumber)
						val drivercountryCode = cursor.getString(_cursorIndexOfDrivercountryCode)

						// PhoneNumberEntity takes its arguments by position: prefix, then number,
						// then countryCode.
						_tmpDriver_param = PhoneNumberEntity(driverprefix,
							drivernumber,
							drivercountryCode)
					}

					// This reads the helpLine columns into local names reused from the driver
					// block. They are scoped to this block and do not touch the driver values.
					if(!cursor.isNull(_cursorIndexOfHelpLineprefix) || !cursor.isNull(_cursorIndexOfHelpLinenumber) || !cursor.isNull(_cursorIndexOfHelpLinecountryCode))
					{
						val driverprefix = cursor.getInt(_cursorIndexOfHelpLineprefix)
						val drivernumber = cursor.getString(_cursorIndexOfHelpLinenumber)
						val drivercountryCode = cursor.getString(_cursorIndexOfHelpLinecountryCode)

						// The helpline object is built the same way as the driver's, with the same
						// positional order: prefix, number, countryCode.
						_tmpHelpline = PhoneNumberEntity(driverprefix,
							drivernumber,
							drivercountryCode)
					}

					//Stops first stop

					val first_id: String
					// The first stop is always built, even though its type allows null. The query
					// must return first-stop columns for every job row, because a NULL in a
					// required first-stop column fails here.
					first_id = cursor.getString(_cursorIndexOfFirstStopid)
					// Every first-stop local is named first_ plus the StopEntity parameter it
					// feeds, which keeps the named call below easy to check.
					val first_loopIndex: Int
					first_loopIndex = cursor.getInt(_cursorIndexOfFirstStoploopIndex)
					val first_stopId: String
					first_stopId = cursor.getString(_cursorIndexOfFirstStopstopId)
					val first_journeyVehicleId: String
					first_journeyVehicleId = cursor.getString(_cursorIndexOfFirstStopjourneyVehicleId)
					val first_name: String
					first_name = cursor.getString(_cursorIndexOfFirstStopname)

					// The column is named isPickUp but the StopEntity parameter is pickUp; in the
					// same way, isDropOff feeds dropOff. Both use the same non-zero test as the
					// job flags.
					val first_pickUp: Boolean
					val _tmp_5: Int
					_tmp_5 = cursor.getInt(_cursorIndexOfFirstStopisPickUp)
					first_pickUp = _tmp_5 != 0

					// For example, a stored 0 for firstStopisDropOff gives dropOff false, and any
					// other integer gives true.
					val first_dropOff: Boolean
					val _tmp_6: Int
					_tmp_6 = cursor.getInt(_cursorIndexOfFirstStopisDropOff)
					first_dropOff = _tmp_6 != 0

					val first_journeyStopId: String
					first_journeyStopId = cursor.getString(_cursorIndexOfFirstStopjourneyStopId)
					// seatsAvailable is a required Int, read as stored without a NULL check.
					val first_seatsAvailable: Int
					first_seatsAvailable = cursor.getInt(_cursorIndexOfFirstStopseatsAvailable)

					// Stop arrival and departure times are optional, unlike the job's departure
					// and arrival dates. A NULL column, or a null from the converter, leaves them
					// null instead of throwing.
					val first_arrivalTime: Date?
					val _tmp_7: Long?
					if (cursor.isNull(_cursorIndexOfFirstStoparrivalTime)) {
						_tmp_7 = null
					} else {
						_tmp_7 = cursor.getLong(_cursorIndexOfFirstStoparrivalTime)
					}
					converters = dao._helperConverters
					first_arrivalTime = converters.timestampToDate(_tmp_7)

					val first_departureTime: Date?
					val _tmp_8: Long?
					if (cursor.isNull(_cursorIndexOfFirstStopdepartureTime)) {
						_tmp_8 = null
					} else {
						_tmp_8 = cursor.getLong(_cursorIndexOfFirstStopdepartureTime)
					}
					converters = dao._helperConverters
					first_departureTime = converters.timestampToDate(_tmp_8)

					// description is a required String. lat and lon below are required Doubles,
					// read without a NULL check.
					val first_description: String
					first_description = cursor.getString(_cursorIndexOfFirstStopdescription)

					val first_lat: Double
					first_lat = cursor.getDouble(_cursorIndexOfFirstStoplat)

					val first_lon: Double
					first_lon = cursor.getDouble(_cursorIndexOfFirstStoplon)

					// The real arrival and departure times are kept as text, while the planned
					// times above are turned into Date through the converters.
					val first_realArrivalTime: String?
					if (cursor.isNull(_cursorIndexOfFirstStoprealArrivalTime)) {
						first_realArrivalTime = null
					} else {
						first_realArrivalTime = cursor.getString(_cursorIndexOfFirstStoprealArrivalTime)
					}
					val first_realDepartureTime: String?
					if (cursor.isNull(_cursorIndexOfFirstStoprealDepartureTime)) {
						first_realDepartureTime = null
					} else {
						first_realDepartureTime = cursor.getString(_cursorIndexOfFirstStoprealDepartureTime)
					}
					val first_journeyVehicleVersion: Int?
					if (cursor.isNull(_cursorIndexOfFirstStopjourneyVehicleVersion)) {
						first_journeyVehicleVersion = null
					} else {
						first_journeyVehicleVersion = cursor.getInt(_cursorIndexOfFirstStopjourneyVehicleVersion)
					}
					// The sync state is read as a required String. The result type SyncState is
					// non-null, so the dao conversion must yield a value for every stored text.
					val __SyncState_string: String
					__SyncState_string = cursor.getString(_cursorIndexOfFirstStopsyncState)
					val first_syncState: SyncState
					// The stored sync state text is converted through the dao, and the same
					// conversion is used for the last stop.
					first_syncState = dao.convertSyncState(__SyncState_string)

					val first_passengerCounter: Int?
					if (cursor.isNull(_cursorIndexOfFirstStoppassengerCounter)) {
						first_passengerCounter = null
					} else {
						first_passengerCounter = cursor.getInt(_cursorIndexOfFirstStoppassengerCounter)
					}
					// loopId is optional text. The two geoFence times after it are also kept as
					// text and are never converted to Date.
					val first_loopId: String?
					if (cursor.isNull(_cursorIndexOfFirstStoploopId)) {
						first_loopId = null
					} else {
						first_loopId = cursor.getString(_cursorIndexOfFirstStoploopId)
					}
					val first_geoFenceEnterTime: String?
					if (cursor.isNull(_cursorIndexOfFirstStopgeoFenceEnterTime)) {
						first_geoFenceEnterTime = null
					} else {
						first_geoFenceEnterTime = cursor.getString(_cursorIndexOfFirstStopgeoFenceEnterTime)
					}
					val first_geoFenceExitTime: String?
					if (cursor.isNull(_cursorIndexOfFirstStopgeoFenceExitTime)) {
						first_geoFenceExitTime = null
					} else {
						first_geoFenceExitTime = cursor.getString(_cursorIndexOfFirstStopgeoFenceExitTime)
					}
					// geoFencePolygon is a required String, stored as text and passed on without
					// being parsed here.
					val first_geoFencePolygon: String
					first_geoFencePolygon = cursor.getString(_cursorIndexOfFirstStopgeoFencePolygon)

					// ridersBoarded is the last first-stop column read. In the named call below it
					// is passed right after passengerCounter, but naming makes its place there
					// irrelevant.
					val first_ridersBoarded : Int = cursor.getInt(_cursorIndexOfFirstStopridersBoarded)


					// Named arguments here keep this call independent of StopEntity's parameter
					// order.
					val _tmpFirstStop: StopEntity? = StopEntity( id = first_id,
															loopIndex =  first_loopIndex,
															stopId = first_stopId,
															journeyVehicleId = first_journeyVehicleId,
															name = first_name,
															pickUp =  first_pickUp,
															dropOff = first_dropOff,
															journeyStopId = first_journeyStopId,
															seatsAvailable = first_seatsAvailable,
															arrivalTime = first_arrivalTime,
															departureTime =  first_departureTime,
															description = first_description,
															lat = first_lat,
															lon = first_lon,
															realArrivalTime = first_realArrivalTime,
															realDepartureTime = first_realDepartureTime,
															journeyVehicleVersion = first_journeyVehicleVersion,
															syncState = first_syncState,
															passengerCounter = first_passengerCounter, ridersBoarded = first_ridersBoarded,
															loopId = first_loopId,
															geoFenceEnterTime =  first_geoFenceEnterTime,
															geoFenceExitTime = first_geoFenceExitTime,
														   geoFencePolygon = first_geoFencePolygon)

					//Last stop
					val last_id: String
					// Same rule as the first stop: the last stop is always built, and its required
					// columns must be non-NULL.
					last_id = cursor.getString(_cursorIndexOfLastStopid)
					// The last-stop locals mirror the first-stop ones with a last_ prefix and read
					// the lastStop-prefixed columns.
					val last_loopIndex: Int
					last_loopIndex = cursor.getInt(_cursorIndexOfLastStoploopIndex)
					val last_stopId: String
					last_stopId = cursor.getString(_cursorIndexOfLastStopstopId)
					val last_journeyVehicleId: String
					last_journeyVehicleId = cursor.getString(_cursorIndexOfLastStopjourneyVehicleId)
					val last_name: String
					last_name = cursor.getString(_cursorIndexOfLastStopname)

					// The lastStopisPickUp and lastStopisDropOff columns feed the pickUp and
					// dropOff positions of the constructor below, using the same non-zero test.
					val last_pickUp: Boolean
					val _tmp_9: Int
					_tmp_9 = cursor.getInt(_cursorIndexOfLastStopisPickUp)
					last_pickUp = _tmp_9 != 0

					val last_dropOff: Boolean
					val _tmp_10: Int
					_tmp_10 = cursor.getInt(_cursorIndexOfLastStopisDropOff)
					last_dropOff = _tmp_10 != 0

					val last_journeyStopId: String
					last_journeyStopId = cursor.getString(_cursorIndexOfLastStopjourneyStopId)
					val last_seatsAvailable: Int
					last_seatsAvailable = cursor.getInt(_cursorIndexOfLastStopseatsAvailable)

					// The last stop's planned times follow the first stop's rule: they are
					// optional and converted through the dao's converters.
					val last_arrivalTime: Date?
					val _tmp_11: Long?
					if (cursor.isNull(_cursorIndexOfLastStoparrivalTime)) {
						_tmp_11 = null
					} else {
						_tmp_11 = cursor.getLong(_cursorIndexOfLastStoparrivalTime)
					}
					converters = dao._helperConverters
					last_arrivalTime = converters.timestampToDate(_tmp_11)

					val last_departureTime: Date?
					val _tmp_12: Long?
					if (cursor.isNull(_cursorIndexOfLastStopdepartureTime)) {
						_tmp_12 = null
					} else {
						_tmp_12 = cursor.getLong(_cursorIndexOfLastStopdepartureTime)
					}
					converters = dao._helperConverters
					last_departureTime = converters.timestampToDate(_tmp_12)

					// description and the coordinates are required here too; lat and lon are read
					// as Double without a NULL check.
					val last_description: String
					last_description = cursor.getString(_cursorIndexOfLastStopdescription)

					val last_lat: Double
					last_lat = cursor.getDouble(_cursorIndexOfLastStoplat)

					val last_lon: Double
					last_lon = cursor.getDouble(_cursorIndexOfLastStoplon)

					// The real times and geoFence times for the last stop stay as text, exactly as
					// for the first stop.
					val last_realArrivalTime: String?
					if (cursor.isNull(_cursorIndexOfLastStoprealArrivalTime)) {
						last_realArrivalTime = null
					} else {
						last_realArrivalTime = cursor.getString(_cursorIndexOfLastStoprealArrivalTime)
					}
					val last_realDepartureTime: String?
					if (cursor.isNull(_cursorIndexOfLastStoprealDepartureTime)) {
						last_realDepartureTime = null
					} else {
						last_realDepartureTime = cursor.getString(_cursorIndexOfLastStoprealDepartureTime)
					}
					val last_journeyVehicleVersion: Int?
					if (cursor.isNull(_cursorIndexOfLastStopjourneyVehicleVersion)) {
						last_journeyVehicleVersion = null
					} else {
						last_journeyVehicleVersion = cursor.getInt(_cursorIndexOfLastStopjourneyVehicleVersion)
					}
					val __SyncState_string_1: String
					__SyncState_string_1 = cursor.getString(_cursorIndexOfLastStopsyncState)
					val last_syncState: SyncState
					last_syncState = dao.convertSyncState(__SyncState_string_1)

					val last_passengerCounter: Int?
					if (cursor.isNull(_cursorIndexOfLastStoppassengerCounter)) {
						last_passengerCounter = null
					} else {
						last_passengerCounter = cursor.getInt(_cursorIndexOfLastStoppassengerCounter)
					}
					val last_loopId: String?
					if (cursor.isNull(_cursorIndexOfLastStoploopId)) {
						last_loopId = null
					} else {
						last_loopId = cursor.getString(_cursorIndexOfLastStoploopId)
					}
					val last_geoFenceEnterTime: String?
					if (cursor.isNull(_cursorIndexOfLastStopgeoFenceEnterTime)) {
						last_geoFenceEnterTime = null
					} else {
						last_geoFenceEnterTime = cursor.getString(_cursorIndexOfLastStopgeoFenceEnterTime)
					}
					val last_geoFenceExitTime: String?
					if (cursor.isNull(_cursorIndexOfLastStopgeoFenceExitTime)) {
						last_geoFenceExitTime = null
					} else {
						last_geoFenceExitTime = cursor.getString(_cursorIndexOfLastStopgeoFenceExitTime)
					}
					val last_geoFencePolygon: String
					last_geoFencePolygon = cursor.getString(_cursorIndexOfLastStopgeoFencePolygon)

					// The last stop's ridersBoarded is passed as the final positional argument to
					// StopEntity below, after geoFencePolygon.
					val last_ridersBoarded : Int = cursor.getInt(_cursorIndexOfLastStopridersBoarded)

					// This call passes arguments by position, so it depends on StopEntity's
					// parameter declaration order. Several neighbouring parameters share a type,
					// such as the geoFence strings, so a reordered constructor would swap values
					// without a compile error. The first-stop call above uses named arguments and
					// has no such dependency.
					val _tmpLastStop: StopEntity? = StopEntity(last_id, last_loopIndex, last_stopId,
						last_journeyVehicleId, last_name, last_pickUp,
						last_dropOff, last_journeyStopId, last_seatsAvailable,
						last_arrivalTime,
						last_departureTime,
						last_description, last_lat, last_lon, last_realArrivalTime,
						last_realDepartureTime,
						last_journeyVehicleVersion, last_syncState, last_passengerCounter,
						last_loopId,
						last_geoFenceEnterTime, last_geoFenceExitTime, last_geoFencePolygon, last_ridersBoarded)

					// Same rule as driver and helpLine: the business phone stays null only when
					// all three of its columns are NULL.
					if(!cursor.isNull(_cursorIndexOfBusinessPhoneprefix) || !cursor.isNull(_cursorIndexOfBusinessPhonenumber) || !cursor.isNull(_cursorIndexOfBusinessPhonecountryCode))
					{
						// All three business phone columns are read once any one of them is
						// non-NULL, the same as in the driver and helpLine blocks.
						val businessPhoneprefix = cursor.getInt(_cursorIndexOfBusinessPhoneprefix)
						val businessPhonenumber = cursor.getString(_cursorIndexOfBusinessPhonenumber)
						val businessPhonecountryCode = cursor.getString(_cursorIndexOfBusinessPhonecountryCode)

						_tmpBusinessPhone = PhoneNumberEntity(businessPhoneprefix,
							businessPhonenumber,
							businessPhonecountryCode)
					}

					// The wrapper is created empty, and its job and stops are assigned afterwards.
					val _item: JobWithStops = JobWithStops()
					// JobEntity is built with named arguments. Its journeyVehicleId is read again
					// from the cursor, from the same column used as the stop-map key. driver,
					// helpLine and businessPhoneNumber get the phone objects built above, each
					// null when all of its columns were NULL.
					_item.jobEntity = JobEntity(
							journeyVehicleId = cursor.getString(_cursorIndexOfJourneyVehicleId),
							idHash = _tmpIdHash,
							journeyId = _tmpJourneyId,
							journeyGroupId = _tmpJourneyGroupId,
							departureDate = _tmpDepartureDate,
							arrivalDate = _tmpArrivalDate,
							supplierId = _tmpSupplierId,
							supplierName = _tmpSupplierName,
							registrationNumber = _tmpRegistrationNumber,
							vehicleType = _tmpVehicleType,
							jobSheetSent = _tmpJobSheetSent,
							driverName = _tmpDriverName,
							driver = _tmpDriver_param,
							helpLine = _tmpHelpline,
							wayStatus = _tmpWayStatus,
							currentStop = _tmpCurrentStop,
							nextStop = _tmpNextStop,
							firstStop = _tmpFirstStop,
							lastStop = _tmpLastStop,
							driverLink = _tmpDriverLink,
							seats = _tmpSeats,
							seatsOnSale = _tmpSeatsOnSale,
							vehicleId = _tmpVehicleId,
							driverId = _tmpDriverId,
							vehicleDescription = _tmpVehicleDescription,
							journeyVehicleVersion = _tmpJourneyVehicleVersion,
							marketId = _tmpMarketId,
							isShuttle = _tmpIsShuttle,
							productId = _tmpProductId,
							isScanToBoard = _tmpIsScanToBoard,
							purchasesSince = _tmpPurchasesSince,
							forceDisembark = _tmpForceDisembark,
							businessName = _tmpBusinessName,
							businessPhoneNumber = _tmpBusinessPhone,
							businessEmail = _tmpBusinessEmail,
							isUts = _tmpIsUts,
							loopIndex = _tmpLoopIndex,
							driverInstructions = _tmpDriverInstructions,
							journeyEndTime = _tmpJourneyEndTime,
							programName = _tmpProgramName,
							programId = _tmpProgramId,
							vertical = _tmpVertical,
							routeName = _tmpRouteName,
							isLoop = _tmpIsLoop,
							endTripEarlyAllowed = _tmpEndTripEarlyAllowed,
							journeyType = _tmpJourneyType,
							tripStartedDateTime = _tmpTripStartedDateTime)
					// These are the stops gathered for this job's journeyVehicleId in the batched
					// lookup.
					_item.stops = stops

					// Items are appended in cursor order. The list therefore keeps the query's row
					// order, and each row gives exactly one item even when keys repeat.
					_result.add(_item)
				}
				// The transaction is marked successful only after every row has been mapped. Any
				// exception skips this line, so endTransaction ends it without success.
				dao.__db.setTransactionSuccessful()
				// The list is returned from inside both try blocks, and both finally blocks still
				// run first. The cursor is closed, the query released and the transaction ended
				// before the caller receives the list.
				return _result
			} finally {
				// The cursor is closed and the query released on both the success and the failure
				// path. After release the RoomSQLiteQuery must not be run again, so each instance
				// of this callable serves a single call.
				cursor.close()
				// release is the last step of the inner finally, after the cursor is closed. This
				// query object was the argument to query() at the top of the method, so releasing
				// it ends this instance's use of it.
				query.release()
			}
		} finally {
			// This runs after the inner finally, so the cursor is always closed before the
			// transaction ends.
			dao.__db.endTransaction()
		}
	}
}
