// Stand-in for the app's backend (not available): a small HTTP server on 127.0.0.1 that answers the
// calls of MeldeliaDriverService and MeldeliaMiddleWareService (and their @Url replays). State lives
// in memory, loaded at start from the JSON data file beside this file (backend-data.json).
// Start alone: main(port, dataFile); from a test: StubBackend().start(), then baseUrl / smsCode().
package co.meldelia.stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class StubBackend(
    private val dataFile: File = File("stubs/backend/backend-data.json"),
    private val requestedPort: Int = 0,
) {
    private class Reply(val status: Int, val body: JsonElement? = null)
    private class ApiError(val status: Int, val code: Int, message: String) : Exception(message)
    private class Session(val userId: String, val deviceId: String)
    private class SmsCode(val code: String, val expiresAt: Long, var attempts: Int = 0)
    private class StopExtra(
        var justBoarded: List<String> = emptyList(),
        var justUnboarded: List<String> = emptyList(),
        var scanBoarded: List<JsonObject> = emptyList(),
        var scanUnboarded: List<JsonObject> = emptyList(),
    )
    private enum class Auth { NONE, OPTIONAL, REQUIRED }
    private class Route(val method: String, val pattern: Regex, val auth: Auth, val handle: (Call) -> Reply)
    private class Call(val ex: HttpExchange, val groups: List<String>, val query: Map<String, List<String>>, val user: JsonObject?) {
        val body: JsonObject by lazy {
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            try {
                if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            } catch (e: Exception) {
                throw ApiError(400, 1000, "Malformed JSON body")
            }
        }
        fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    }

    private val gson = GsonBuilder().serializeNulls().create()
    private val random = SecureRandom()
    private val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val settings = data.obj("settings") ?: JsonObject()
    private val accounts = data.arr("accounts").map { it.asJsonObject }
    private val riders = data.arr("riders").associate { it.asJsonObject.str("rider_id")!! to it.asJsonObject }
    private val purchases = data.arr("purchases").map { it.asJsonObject }
    private val purchaseUpdated = HashMap<JsonObject, Long>()
    private val consumedRides = HashSet<String>()
    private val jobs = data.arr("jobs").map { it.asJsonObject }
    private val stopExtras = HashMap<String, StopExtra>()
    val manualEntries = HashMap<String, MutableList<JsonObject>>()
    private val sessions = HashMap<String, Session>()
    private val driverPasswords = HashMap<String, String>()
    private val smsCodes = HashMap<String, SmsCode>()
    private val smsRequests = HashMap<String, MutableList<Long>>()
    private val zone = TimeZone.getTimeZone(settings.str("time_zone") ?: "UTC")

    /** Everything the app posted that no later read returns: notes, notifications, locations, resets. */
    val notes = ArrayList<JsonObject>()
    val notifications = ArrayList<JsonObject>()
    val locations = ArrayList<JsonObject>()
    val passwordResets = ArrayList<String>()
    val completedBreaks = ArrayList<JsonObject>()

    /** The salt the app's request sign (forgot-password) must be made with. */
    val authSalt: String = System.getProperty("meldelia.auth_salt") ?: settings.str("auth_salt") ?: ""

    private var server: HttpServer? = null
    val port: Int get() = server!!.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        val loadedAt = System.currentTimeMillis()
        resolveNow(data, loadedAt)
        purchases.forEach { p ->
            riders[p.str("rider_id")]?.let { r ->
                p.putIfAbsent("user_id", r.str("user_id"))
                p.putIfAbsent("rider_name", "${r.str("name")} ${r.str("surname")}")
                p.putIfAbsent("passenger_type_name", r.obj("passenger_type")?.str("name"))
                p.putIfAbsent("linked_badges", r.get("linked_badges"))
                p.putIfAbsent("special_attention_tags", r.get("special_attention_tags"))
                p.putIfAbsent("special_attention_note", r.get("special_attention_note"))
            }
            purchaseUpdated[p] = p.str("updated_at")?.let { parseTime(it) } ?: loadedAt
            p.remove("updated_at")
        }
        jobs.forEach(::completeJob)
        accounts.filter { it.str("active_device") != null }.forEach {
            sessions[newToken()] = Session(it.str("user_id")!!, it.str("active_device")!!)
        }
    }

    fun start(): StubBackend {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0)
        http.createContext("/") { ex -> handle(ex) }
        http.executor = Executors.newFixedThreadPool(4)
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        (server?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    /** A copy of travel plan [id] as the backend holds it (boarded_at, unboarded_at... as the app synced them). */
    @Synchronized
    fun travelPlan(id: String): JsonObject? = jobs.flatMap(::travelPlans).firstOrNull { it.str("travel_plan_id") == id }?.deepCopy()

    /** The last SMS code sent to this phone number, for tests and runs (the app never asks). */
    @Synchronized
    fun smsCode(prefix: Int, number: String): String? = smsCodes[phoneKey(prefix, number)]?.code

    /** A job's stop as the backend holds it now, for tests and runs. */
    @Synchronized
    fun stopState(journeyVehicleId: String, stopId: String): JsonObject? =
        jobs.firstOrNull { it.str("journey_vehicle_id") == journeyVehicleId }?.let { stops(it).firstOrNull { s -> s.str("id") == stopId } }

    // ---- routing ----

    private val routes = listOf(
        Route("POST", Regex("/api/login"), Auth.NONE, ::login),
        Route("GET", Regex("/api/me"), Auth.REQUIRED) { c -> Reply(200, me(c.user!!)) },
        Route("POST", Regex("/api/logout"), Auth.REQUIRED, ::logout),
        Route("POST", Regex("/api/forgot-password"), Auth.NONE, ::forgotPassword),
        Route("POST", Regex("/api/drivers/send-phone-number-verification-code"), Auth.NONE, ::sendCode),
        Route("POST", Regex("/api/drivers/verify-phone-number"), Auth.NONE, ::verifyCode),
        Route("POST", Regex("/api/drivers/login"), Auth.NONE, ::loginDriver),
        Route("POST", Regex("/api/driver-notification"), Auth.OPTIONAL, ::notification),
        Route("GET", Regex("/api/products/([^/]+)/list-purchases"), Auth.REQUIRED, ::listPurchases),
        Route("GET", Regex("/middleware/drivers/upcoming-jobs"), Auth.REQUIRED, ::upcomingJobs),
        Route("GET", Regex("/middleware/journey-vehicle/([^/]+)/stops-and-riders"), Auth.REQUIRED, ::stopsAndRiders),
        Route("PATCH", Regex("/middleware/journey-vehicle/([^/]+)/state"), Auth.REQUIRED, ::updateState),
        Route("PATCH", Regex("/api/journeys/vehicles/([^/]+)/going-to-stop/([^/]+)"), Auth.REQUIRED, ::goingToStop),
        Route("PATCH", Regex("/api/journey-vehicles/([^/]+)/stops/([^/]+)/skip"), Auth.REQUIRED, ::skipStop),
        Route("PATCH", Regex("/api/journey-vehicles/([^/]+)/complete"), Auth.REQUIRED, ::complete),
        Route("PATCH", Regex("/api/journey-vehicles/([^/]+)/break/(start|end)"), Auth.REQUIRED, ::driverBreak),
        Route("GET", Regex("/api/journey-vehicles/([^/]+)/riders-boarded"), Auth.REQUIRED, ::ridersBoarded),
        Route("POST", Regex("/api/journey-vehicles/([^/]+)/manual-entries"), Auth.REQUIRED, ::manualEntry),
        Route("POST", Regex("/api/journey-vehicles/([^/]+)/note-from-mobile"), Auth.REQUIRED, ::note),
        Route("POST", Regex("/api/driver/journey-vehicle/by-phone-number"), Auth.REQUIRED, ::trackDriver),
        Route("GET", Regex("/__stub/sms-code"), Auth.NONE) { c ->
            val code = smsCode(c.query["prefix"]?.firstOrNull()?.toIntOrNull() ?: 0, c.query["number"]?.firstOrNull().orEmpty())
                ?: throw ApiError(404, 1000, "No code sent to this number")
            Reply(200, JsonObject().apply { addProperty("code", code) })
        },
    )

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val path = ex.requestURI.path.trimEnd('/')
            val matches = routes.mapNotNull { r -> r.pattern.matchEntire(path)?.let { r to it } }
            if (matches.isEmpty()) throw ApiError(404, 1000, "Not found")
            val (route, match) = matches.firstOrNull { it.first.method == ex.requestMethod }
                ?: throw ApiError(405, 1000, "Method not allowed")
            synchronized(this) {
                val token = ex.requestHeaders["Authorization"].orEmpty()
                    .firstOrNull { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
                val user = token?.let { sessions[it] }?.let { s -> accounts.first { it.str("user_id") == s.userId } }
                val missing = if (route.auth == Auth.REQUIRED) user == null else route.auth == Auth.OPTIONAL && token != null && user == null
                if (missing) throw ApiError(401, 1001, "Unauthenticated")
                route.handle(Call(ex, match.groupValues.drop(1), query(ex.requestURI.rawQuery), user))
            }
        } catch (e: ApiError) {
            Reply(e.status, JsonObject().apply { addProperty("code", e.code); addProperty("message", e.message) })
        } catch (e: Exception) {
            Reply(500, JsonObject().apply { addProperty("code", 1000); addProperty("message", e.toString()) })
        }
        val bytes = reply.body?.let { gson.toJson(it).toByteArray() }
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(reply.status, bytes?.size?.toLong() ?: -1)
        bytes?.let { ex.responseBody.write(it) }
        ex.close()
    }

    private fun query(raw: String?): Map<String, List<String>> = raw.orEmpty().split("&").filter { it.isNotEmpty() }
        .map { it.substringBefore("=").decode() to it.substringAfter("=", "").decode() }
        .groupBy({ it.first }, { it.second })

    // ---- accounts, codes, tokens ----

    private fun login(c: Call): Reply {
        val username = c.body.str("username") ?: throw ApiError(400, 1000, "username is required")
        val password = c.body.str("password") ?: throw ApiError(400, 1000, "password is required")
        if (c.body.str("grant_type") != "password") throw ApiError(400, 1000, "Unsupported grant_type")
        val account = accounts.firstOrNull { it.str("email").equals(username, ignoreCase = true) && it.str("password") == password }
            ?: throw ApiError(401, 1002, "Invalid credentials")
        val token = openSession(account, c.header("DeviceId"))
        return Reply(200, JsonObject().apply {
            add("auth_data", JsonObject().apply { addProperty("access_token", token) })
            add("user_data", me(account))
        })
    }

    private fun openSession(account: JsonObject, device: String?): String {
        val userId = account.str("user_id")!!
        val deviceId = device.orEmpty()
        if (sessions.values.any { it.userId == userId && it.deviceId != deviceId }) {
            throw ApiError(403, 1087, "Account in use on another device")
        }
        if (jobs.none { it.str("driver_id") == account.str("driver_id") && !it.bool("completed") }) {
            throw ApiError(404, 1085, "No upcoming job for this account")
        }
        sessions.values.removeIf { it.userId == userId }
        return newToken().also { sessions[it] = Session(userId, deviceId) }
    }

    private fun newToken() = BigInteger(130, random).toString(32)

    private fun me(account: JsonObject) = JsonObject().apply {
        addProperty("user_id", account.str("user_id"))
        addProperty("name", account.str("name"))
        addProperty("surname", account.str("surname"))
        add("phone", account.get("phone") ?: JsonNull.INSTANCE)
        addProperty("email", account.str("email"))
    }

    private fun logout(c: Call): Reply {
        val userId = c.user!!.str("user_id")
        c.header("UserId")?.let { if (it != userId) throw ApiError(400, 1000, "UserId does not match the session") }
        sessions.values.removeIf { it.userId == userId }
        return Reply(204)
    }

    private fun forgotPassword(c: Call): Reply {
        val username = c.body.str("username") ?: throw ApiError(400, 1000, "username is required")
        val expected = BigInteger(1, MessageDigest.getInstance("MD5").digest("$username$authSalt".toByteArray()))
            .toString(16).padStart(32, '0')
        if (c.body.str("request_sign") != expected) throw ApiError(400, 1003, "Invalid request sign")
        if (accounts.none { it.str("email").equals(username, ignoreCase = true) }) throw ApiError(404, 1004, "Unknown email")
        passwordResets.add(username)
        return Reply(204)
    }

    private fun phoneKey(prefix: Int, number: String) = "+$prefix$number"

    private fun phoneAccount(c: Call): Pair<JsonObject, String> {
        val prefix = c.body.int("prefix") ?: throw ApiError(400, 1000, "prefix is required")
        val number = c.body.get("number")?.asString ?: throw ApiError(400, 1000, "number is required")
        val account = accounts.firstOrNull { a ->
            a.obj("phone")?.let { it.int("prefix") == prefix && it.str("number") == number } == true
        } ?: throw ApiError(404, 99037, "Driver not found")
        c.header("UserId")?.let { id ->
            if (accounts.any { it.str("user_id") == id } && account.str("user_id") != id) throw ApiError(404, 99037, "Driver not found")
        }
        return account to phoneKey(prefix, number)
    }

    private fun sendCode(c: Call): Reply {
        val (_, key) = phoneAccount(c)
        val now = System.currentTimeMillis()
        val window = (settings.int("sms_block_minutes") ?: 10) * 60_000L
        val sent = smsRequests.getOrPut(key) { ArrayList() }.apply { removeIf { it <= now - window } }
        val blocked = sent.size >= (settings.int("sms_max_requests") ?: 3)
        if (!blocked) {
            sent.add(now)
            smsCodes[key] = SmsCode((0 until 6).map { random.nextInt(10) }.joinToString(""), now + window)
        }
        return Reply(200, JsonObject().apply {
            addProperty("limit", (sent.first() + window) / 1000)
            addProperty("blocked", blocked)
        })
    }

    private fun verifyCode(c: Call): Reply {
        val (account, key) = phoneAccount(c)
        val sms = smsCodes[key]?.takeIf { it.expiresAt > System.currentTimeMillis() && it.attempts < 5 }
            ?: throw ApiError(400, 1005, "No valid code for this number")
        if (c.body.str("code") != sms.code) {
            sms.attempts++
            throw ApiError(400, 1006, "Invalid verification code")
        }
        smsCodes.remove(key)
        val password = UUID.randomUUID().toString()
        driverPasswords[account.str("user_id")!!] = password
        return Reply(200, JsonObject().apply { addProperty("driver_password", password) })
    }

    private fun loginDriver(c: Call): Reply {
        val (account, _) = try {
            phoneAccount(c)
        } catch (e: ApiError) {
            throw ApiError(401, 1002, "Invalid credentials")
        }
        if (c.body.str("grant_type") != "password") throw ApiError(400, 1000, "Unsupported grant_type")
        val password = driverPasswords[account.str("user_id")]
        if (password == null || c.body.str("password") != password) throw ApiError(401, 1002, "Invalid credentials")
        val token = openSession(account, c.header("DeviceId"))
        return Reply(200, JsonObject().apply { add("auth_data", JsonObject().apply { addProperty("access_token", token) }) })
    }

    private fun notification(c: Call): Reply {
        listOf("issue_type", "key", "sign").forEach { if (c.body.str(it).isNullOrBlank()) throw ApiError(400, 1000, "$it is required") }
        notifications.add(c.body)
        return Reply(204)
    }

    // ---- jobs, stops, riders ----

    private fun upcomingJobs(c: Call): Reply {
        val list = jobs.filter { it.str("driver_id") == c.user!!.str("driver_id") && !it.bool("completed") }
            .sortedBy { it.str("departure_date") }
        list.forEach { job -> job.add("first_stop", summary(stops(job).first())); job.add("last_stop", summary(stops(job).last())) }
        return Reply(200, JsonObject().apply { add("data", JsonArray().apply { list.forEach { add(it) } }) })
    }

    private fun job(c: Call, checkMarket: Boolean = false): JsonObject {
        val job = jobs.firstOrNull { it.str("journey_vehicle_id") == c.groups[0] && it.str("driver_id") == c.user!!.str("driver_id") }
            ?: throw ApiError(404, 1086, "Journey vehicle not found")
        if (checkMarket && c.header("MarketId") != job.str("market_id")) throw ApiError(400, 1007, "Wrong or missing MarketId")
        return job
    }

    private fun stops(job: JsonObject) = job.arr("stops").map { it.asJsonObject }

    private fun stop(job: JsonObject, id: String) = stops(job).firstOrNull { it.str("id") == id }
        ?: throw ApiError(404, 1008, "Journey vehicle stop not found")

    private fun extra(job: JsonObject, stop: JsonObject) =
        stopExtras.getOrPut("${job.str("journey_vehicle_id")}/${stop.str("id")}") { StopExtra() }

    private fun travelPlans(job: JsonObject) = stops(job).flatMap { s -> s.arr("travel_plans").map { it.asJsonObject } }

    private fun onBoard(job: JsonObject): Int {
        val plans = travelPlans(job).count { !it.isNull("boarded_at") && it.isNull("unboarded_at") }
        val extras = stops(job).map { extra(job, it) }
        val counted = extras.sumOf { it.justBoarded.size - it.justUnboarded.size }
        val scanned = extras.sumOf { it.scanBoarded.size - it.scanUnboarded.size }
        return plans + counted + scanned + (manualEntries[job.str("journey_vehicle_id")]?.size ?: 0)
    }

    private fun stopsAndRiders(c: Call): Reply {
        val job = job(c, checkMarket = true)
        val loopIds = c.query["loop_ids[]"].orEmpty().filter { it.isNotBlank() }
        val fromIndex = c.query["loop_indexs[]"].orEmpty().mapNotNull { it.toIntOrNull() }.minOrNull()
        val list = stops(job).filter { s ->
            (loopIds.isEmpty() || s.str("loop_id") in loopIds) && (fromIndex == null || (s.int("loop_index") ?: 0) >= fromIndex)
        }
        return Reply(200, JsonObject().apply {
            addProperty("version", job.int("version"))
            addProperty("riders_boarded", onBoard(job))
            add("journey_vehicle_stops", JsonArray().apply { list.forEach { add(it) } })
            add("trip_started_date_time", job.get("trip_started_datetime"))
        })
    }

    private fun updateState(c: Call): Reply {
        val job = job(c, checkMarket = true)
        val version = c.body.int("journey_vehicle_version") ?: throw ApiError(400, 1000, "journey_vehicle_version is required")
        if (job.bool("completed") || version < (job.int("version") ?: 0)) {
            throw ApiError(409, 20039, "Journey vehicle is out of sync")
        }
        val states = c.body.arr("stops").map { it.asJsonObject }
        states.forEach { stop(job, it.str("id") ?: throw ApiError(400, 1000, "stop id is required")) }
        for (state in states) {
            val stop = stop(job, state.str("id")!!)
            state.str("real_arrival_datetime")?.let { stop.addProperty("real_arrival_datetime", it); job.addProperty("current_stop", stop.str("id")) }
            state.str("real_departure_datetime")?.let { stop.addProperty("real_departure_datetime", it) }
            state.str("geofencing_entry_datetime")?.let { stop.addProperty("geofencing_entry_date_time", it) }
            state.str("geofencing_exit_datetime")?.let { stop.addProperty("geofencing_exit_date_time", it) }
            fun mark(key: String, field: String, typeField: String) = state.arr(key).map { it.asJsonObject }.forEach { b ->
                val plan = travelPlans(job).firstOrNull { it.str("travel_plan_id") == b.str("travel_plan_id") }
                    ?: throw ApiError(400, 1009, "Unknown travel plan ${b.str("travel_plan_id")}")
                plan.addProperty(field, b.str("time"))
                plan.add(typeField, b.get("board_unboard_type") ?: JsonNull.INSTANCE)
            }
            mark("boarded_travel_plans", "boarded_at", "board_type")
            mark("unboarded_travel_plans", "unboarded_at", "unboard_type")
            val extra = extra(job, stop)
            extra.justBoarded = state.arr("boarded_passenger_times").map { it.asString }
            extra.justUnboarded = state.arr("unboarded_passenger_times").map { it.asString }
            extra.scanBoarded = state.arr("boarded_riders_ids").map { it.asJsonObject }
            extra.scanUnboarded = state.arr("unboarded_rider_ids").map { it.asJsonObject }
            stop.addProperty("passengers_counter", extra.justBoarded.size)
            extra.scanBoarded.forEach { consumeRide(job, stop, it) }
        }
        c.body.str("trip_started_datetime")?.let { if (job.isNull("trip_started_datetime")) job.addProperty("trip_started_datetime", it) }
        job.addProperty("way_status", "ONGOING")
        return Reply(204)
    }

    private fun consumeRide(job: JsonObject, stop: JsonObject, boarding: JsonObject) {
        val riderId = boarding.str("rider_id") ?: throw ApiError(400, 1000, "rider_id is required")
        if (!consumedRides.add("${job.str("journey_vehicle_id")}/${stop.str("id")}/$riderId/${boarding.str("time")}")) return
        val purchase = purchases.firstOrNull { it.str("product_id") == job.str("product_id") && it.str("rider_id") == riderId } ?: return
        purchase.int("remaining_rides")?.let { purchase.addProperty("remaining_rides", maxOf(0, it - 1)) }
        purchaseUpdated[purchase] = System.currentTimeMillis()
    }

    private fun goingToStop(c: Call): Reply {
        val job = job(c, checkMarket = true)
        val stop = stop(job, c.groups[1])
        if (job.bool("completed")) throw ApiError(409, 20039, "Journey vehicle is out of sync")
        job.addProperty("next_stop", stop.str("id"))
        job.addProperty("way_status", "ONGOING")
        c.body.str("trip_started_datetime")?.let { if (job.isNull("trip_started_datetime")) job.addProperty("trip_started_datetime", it) }
        return Reply(204)
    }

    private fun skipStop(c: Call): Reply {
        val job = job(c)
        val stop = stop(job, c.groups[1])
        val now = formatTime(System.currentTimeMillis())
        if (stop.isNull("real_arrival_datetime")) stop.addProperty("real_arrival_datetime", now)
        if (stop.isNull("real_departure_datetime") || stop.str("real_departure_datetime") == "") stop.addProperty("real_departure_datetime", now)
        stop.arr("travel_plans").map { it.asJsonObject }.filter { it.isNull("boarded_at") }
            .forEach { it.addProperty("not_travelling", true) }
        val index = stops(job).indexOf(stop)
        stops(job).getOrNull(index + 1)?.let { job.addProperty("next_stop", it.str("id")) }
        job.addProperty("current_stop", stop.str("id"))
        return Reply(204)
    }

    private fun complete(c: Call): Reply {
        val job = job(c)
        val stop = stop(job, c.body.str("journey_vehicle_stop_id") ?: throw ApiError(400, 1000, "journey_vehicle_stop_id is required"))
        val type = c.body.str("completed_type")
        if (type !in listOf("EARLY", "UTS", "MC_AUTOMATIC", "DRIVER_CLICK")) throw ApiError(400, 1000, "Invalid completed_type")
        val completedOn = c.body.str("completed_on") ?: throw ApiError(400, 1000, "completed_on is required")
        if (!job.bool("completed")) {
            job.addProperty("completed", true)
            job.addProperty("way_status", "COMPLETED")
            job.addProperty("current_stop", stop.str("id"))
            if (stop.isNull("real_arrival_datetime")) stop.addProperty("real_arrival_datetime", completedOn)
        }
        return Reply(204)
    }

    private fun driverBreak(c: Call): Reply {
        val job = job(c)
        val breakId = c.body.str("break_id") ?: throw ApiError(400, 1000, "break_id is required")
        val time = c.body.str("time") ?: throw ApiError(400, 1000, "time is required")
        if (c.body.str("driver_id") != job.str("driver_id")) throw ApiError(400, 1010, "driver_id does not drive this journey vehicle")
        val current = job.obj("break")
        if (c.groups[1] == "start") {
            if (current != null && current.str("break_id") != breakId) throw ApiError(409, 1011, "Another break is running")
            if (current == null) job.add("break", JsonObject().apply { addProperty("break_id", breakId); addProperty("start_time", time) })
        } else {
            if (current == null) {
                if (completedBreaks.any { it.str("break_id") == breakId }) return Reply(204)
                throw ApiError(404, 1012, "No running break")
            }
            if (current.str("break_id") != breakId) throw ApiError(409, 1011, "Another break is running")
            completedBreaks.add(current.deepCopy().apply { addProperty("end_time", time); addProperty("journey_vehicle_id", job.str("journey_vehicle_id")) })
            job.add("break", JsonNull.INSTANCE)
        }
        return Reply(204)
    }

    private fun ridersBoarded(c: Call): Reply {
        val job = job(c)
        val type = c.query["journey_type"]?.firstOrNull()
        if (type !in listOf("OUTBOUND", "RETURN")) throw ApiError(400, 1000, "Invalid journey_type")
        val count = jobs.filter { it.str("journey_group_id") == job.str("journey_group_id") && it.str("journey_type") == type }
            .sumOf { onBoard(it) }
        return Reply(200, JsonObject().apply { addProperty("data", count) })
    }

    private fun manualEntry(c: Call): Reply {
        val job = job(c)
        listOf("rider_name", "rider_surname", "time").forEach { if (c.body.str(it).isNullOrBlank()) throw ApiError(400, 1000, "$it is required") }
        c.body.str("journey_vehicle_stop_id")?.let { stop(job, it) }
        val entries = manualEntries.getOrPut(job.str("journey_vehicle_id")!!) { ArrayList() }
        if (entries.none { it == c.body }) entries.add(c.body)
        return Reply(204)
    }

    private fun note(c: Call): Reply {
        val job = job(c)
        listOf("type", "key", "sign").forEach { if (c.body.str(it).isNullOrBlank()) throw ApiError(400, 1000, "$it is required") }
        val noteData = c.body.obj("data")
        noteData?.str("journey_vehicle_stop_id")?.let { stop(job, it) }
        if (notes.none { it.obj("data")?.str("id") != null && it.obj("data")?.str("id") == noteData?.str("id") }) {
            notes.add(c.body.deepCopy().apply { addProperty("journey_vehicle_id", job.str("journey_vehicle_id")) })
        }
        return Reply(204)
    }

    private fun listPurchases(c: Call): Reply {
        val since = c.query["since"]?.firstOrNull()?.let { parseTime(it) ?: throw ApiError(400, 1000, "Invalid since") }
        val list = purchases.filter { it.str("product_id") == c.groups[0] && (since == null || purchaseUpdated[it]!! > since) }
        return Reply(200, JsonObject().apply {
            add("data", JsonArray().apply { list.forEach { p -> add(p.deepCopy().apply { remove("product_id") }) } })
        })
    }

    private fun trackDriver(c: Call): Reply {
        if (c.header("MarketId") != c.user!!.str("market_id")) throw ApiError(400, 1007, "Wrong or missing MarketId")
        val battery = c.body.obj("battery") ?: throw ApiError(400, 1000, "battery is required")
        val points = c.body.arr("locations").map { it.asJsonObject }
        if (points.isEmpty()) throw ApiError(400, 1000, "locations must not be empty")
        points.forEach { p ->
            locations.add(p.deepCopy().apply { addProperty("user_id", c.user.str("user_id")); add("battery", battery) })
        }
        val last = points.maxBy { it.get("location_time")?.asLong ?: 0L }
        val job = jobs.firstOrNull { it.str("driver_id") == c.user.str("driver_id") && it.str("way_status") == "ONGOING" }
        val target = job?.let { j -> stops(j).firstOrNull { it.str("id") == j.str("next_stop") } }?.obj("location")
            ?: return Reply(204)
        return Reply(200, JsonObject().apply {
            addProperty("success", "true")
            add("destination", JsonObject().apply {
                addProperty("latitude", target.str("latitude"))
                addProperty("longitude", target.str("longitude"))
                addProperty("distance_to_destination", metres(last.str("latitude"), last.str("longitude"), target.str("latitude"), target.str("longitude")))
            })
        })
    }

    private fun metres(lat1: String?, lon1: String?, lat2: String?, lon2: String?): Long {
        val a = listOf(lat1, lon1, lat2, lon2).map { Math.toRadians(it?.toDoubleOrNull() ?: 0.0) }
        val h = sin((a[2] - a[0]) / 2).let { it * it } + cos(a[0]) * cos(a[2]) * sin((a[3] - a[1]) / 2).let { it * it }
        return (6_371_000 * 2 * atan2(sqrt(h), sqrt(1 - h))).toLong()
    }

    // ---- data file completion: fill what the app reads as non-null from what the file gives ----

    private fun completeJob(job: JsonObject) {
        val account = accounts.firstOrNull { it.str("driver_id") == job.str("driver_id") }
        val stops = stops(job)
        require(stops.isNotEmpty()) { "job ${job.str("journey_vehicle_id")} has no stops" }
        stops.forEachIndexed { i, s -> completeStop(job, s, i, stops.last()) }
        job.putIfAbsent("driver", JsonObject().apply {
            addProperty("driver_name", listOfNotNull(account?.str("name"), account?.str("surname")).joinToString(" "))
            add("driver_phone_number", account?.obj("phone") ?: settings.get("helpline") ?: JsonNull.INSTANCE)
            add("driver_helpline", settings.get("helpline") ?: JsonNull.INSTANCE)
        })
        job.putIfAbsent("departure_date", stops.first().str("departure_datetime"))
        job.putIfAbsent("arrival_date", stops.last().str("arrival_datetime"))
        job.putIfAbsent("current_stop", stops.first().str("id"))
        job.putIfAbsent("next_stop", stops.first().str("id"))
        job.putIfAbsent("way_status", "NOT_STARTED")
        job.putIfAbsent("market_id", account?.str("market_id"))
        job.putIfAbsent("journey_group_id", job.str("journey_id"))
        job.putIfAbsent("journey_type", "OUTBOUND")
        job.putIfAbsent("safeguard_mode", "NONE")
        job.putIfAbsent("version", 1)
        job.putIfAbsent("seats", 50)
        job.putIfAbsent("seats_on_sale", job.int("seats"))
        listOf("supplier_id", "registration_number", "vehicle_type", "product_id", "jobsheet_sent").forEach { job.putIfAbsent(it, "") }
        job.putIfAbsent("driver_link", "")
        listOf("completed", "is_loop", "is_shuttle", "scan_to_board", "force_disembark", "is_untimetabled", "end_trip_early_allowed")
            .forEach { job.putIfAbsent(it, false) }
        listOf("supplier_name", "vehicle_id", "vehicle_description", "program_name", "program_id", "program_vertical",
            "route_name", "driver_instructions", "break", "journey_end_time", "trip_started_datetime")
            .forEach { job.putIfAbsent(it, null) }
    }

    private fun completeStop(job: JsonObject, stop: JsonObject, index: Int, last: JsonObject) {
        stop.putIfAbsent("stop_id", stop.str("journey_stop_id"))
        stop.putIfAbsent("loop_index", 0)
        stop.putIfAbsent("loop_id", "")
        stop.putIfAbsent("is_pickup", stop != last)
        stop.putIfAbsent("is_dropoff", index > 0)
        stop.putIfAbsent("seats_available", job.int("seats") ?: 50)
        stop.putIfAbsent("passengers_counter", 0)
        stop.putIfAbsent("real_departure_datetime", "")
        listOf("arrival_datetime", "departure_datetime", "real_arrival_datetime", "geofencing_entry_date_time", "geofencing_exit_date_time")
            .forEach { stop.putIfAbsent(it, null) }
        stop.obj("location")?.let { l ->
            l.putIfAbsent("name", stop.str("name"))
            // By default a square of about 200 m around the stop (WKT, "longitude latitude").
            val (la, lo) = (l.str("latitude")?.toDoubleOrNull() ?: 0.0) to (l.str("longitude")?.toDoubleOrNull() ?: 0.0)
            l.putIfAbsent("geofencing_polygon", listOf(-1 to -1, 1 to -1, 1 to 1, -1 to 1, -1 to -1)
                .joinToString(",", "POLYGON((", "))") { (x, y) -> "${lo + x * 0.001} ${la + y * 0.001}" })
            l.putIfAbsent("driver_description", "")
        }
        if (!stop.has("travel_plans")) stop.add("travel_plans", JsonArray())
        stop.arr("travel_plans").map { it.asJsonObject }.forEach { plan ->
            val rider = riders[plan.str("rider_id")] ?: throw IllegalArgumentException("unknown rider ${plan.str("rider_id")}")
            plan.putIfAbsent("not_travelling", false)
            plan.putIfAbsent("passenger_type", rider.get("passenger_type"))
            plan.putIfAbsent("user", JsonObject().apply {
                addProperty("id", rider.str("user_id"))
                addProperty("name", "${rider.str("name")} ${rider.str("surname")}")
                addProperty("email", rider.str("email") ?: "")
                addProperty("phone_number", rider.str("phone_number") ?: "")
            })
            plan.putIfAbsent("dropoff", JsonObject().apply {
                addProperty("journey_stop_id", last.str("journey_stop_id"))
                addProperty("journey_vehicle_stop_id", last.str("id"))
            })
            plan.putIfAbsent("is_reservation", false)
            plan.putIfAbsent("qr_code", JsonObject().apply { addProperty("code", plan.str("qr_ticket_id") ?: plan.str("travel_plan_id")) })
            plan.remove("qr_ticket_id")
            plan.putIfAbsent("rider_birthdate", rider.str("birthdate"))
            plan.putIfAbsent("safeguard_mode", job.str("safeguard_mode") ?: "NONE")
            plan.putIfAbsent("compulsory_scan", false)
            plan.putIfAbsent("juniority_age_threshold", settings.int("juniority_age_threshold"))
            plan.putIfAbsent("journey_type", job.str("journey_type") ?: "OUTBOUND")
            plan.putIfAbsent("journey_vehicle_id", job.str("journey_vehicle_id"))
            plan.putIfAbsent("linked_badges", rider.get("linked_badges") ?: JsonArray())
            plan.putIfAbsent("special_attention_tags", rider.get("special_attention_tags") ?: JsonArray())
            plan.putIfAbsent("special_attention_note", rider.str("special_attention_note"))
            listOf("boarded_at", "unboarded_at", "board_type", "unboard_type").forEach { plan.putIfAbsent(it, null) }
        }
    }

    private fun summary(stop: JsonObject) = JsonObject().apply {
        listOf("name", "id", "is_pickup", "is_dropoff", "journey_stop_id", "seats_available", "arrival_datetime",
            "departure_datetime", "location", "real_arrival_datetime", "real_departure_datetime", "passengers_counter",
            "loop_id", "geofencing_entry_date_time", "geofencing_exit_date_time").forEach { add(it, stop.get(it)) }
        listOf("arrival_datetime", "departure_datetime", "real_arrival_datetime", "real_departure_datetime")
            .forEach { if (isNull(it)) addProperty(it, "") }
    }

    // ---- times: the app's "yyyyMMddHHmmss Zone/Id" form, or ISO-8601 ----

    /** Turns "now", "now+90m", "now-2h", "now+1d" anywhere in the data file into a time of this start. */
    private fun resolveNow(element: JsonElement, now: Long) {
        val entries = when {
            element.isJsonObject -> element.asJsonObject.entrySet().map { it.key to it.value }
            element.isJsonArray -> element.asJsonArray.mapIndexed { i, e -> i.toString() to e }
            else -> return
        }
        for ((key, value) in entries) {
            val m = value.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }
                ?.let { Regex("now(?:([+-]\\d+)([mhd]))?").matchEntire(it.asString) }
            if (m == null) { resolveNow(value, now); continue }
            val unit = mapOf("m" to 60_000L, "h" to 3_600_000L, "d" to 86_400_000L)[m.groupValues[2]] ?: 0L
            val time = JsonPrimitive(formatTime(now + (m.groupValues[1].toLongOrNull() ?: 0L) * unit))
            if (element.isJsonObject) element.asJsonObject.add(key, time) else element.asJsonArray.set(key.toInt(), time)
        }
    }

    private fun formatTime(millis: Long) =
        SimpleDateFormat("yyyyMMddHHmmss").apply { timeZone = zone }.format(Date(millis)) + " " + zone.id

    private fun parseTime(text: String): Long? = Regex("(\\d{14})(?: (\\S+))?").matchEntire(text.trim())?.let { m ->
        SimpleDateFormat("yyyyMMddHHmmss").apply { timeZone = m.groupValues[2].takeIf { it.isNotEmpty() }?.let(TimeZone::getTimeZone) ?: zone }
            .parse(m.groupValues[1]).time
    } ?: runCatching { OffsetDateTime.parse(text).toInstant().toEpochMilli() }.getOrNull()

    companion object {
        private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else null }
        private fun JsonObject.int(key: String): Int? = get(key)?.takeIf { !it.isJsonNull }?.let { runCatching { it.asInt }.getOrNull() }
        private fun JsonObject.bool(key: String): Boolean = get(key)?.takeIf { !it.isJsonNull }?.asBoolean ?: false
        private fun JsonObject.obj(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject
        private fun JsonObject.arr(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        private fun JsonObject.isNull(key: String): Boolean = get(key)?.isJsonNull ?: true
        private fun JsonObject.putIfAbsent(key: String, value: Any?) {
            if (has(key)) return
            when (value) {
                null -> add(key, JsonNull.INSTANCE)
                is JsonElement -> add(key, value)
                is String -> addProperty(key, value)
                is Number -> addProperty(key, value)
                is Boolean -> addProperty(key, value)
            }
        }
        private fun String.decode(): String = URLDecoder.decode(this, "UTF-8")

        /** Args: [port (0 = any free port)] [data file]. Runs until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = StubBackend(
                dataFile = File(args.getOrNull(1) ?: "stubs/backend/backend-data.json"),
                requestedPort = args.getOrNull(0)?.toInt() ?: 8080,
            ).start()
            println("Stub backend listening on ${backend.baseUrl}")
        }
    }
}
