/*
 * Reads the first row of the user query into a UserEntity, or null when the table is empty.
 * UserDao_Impl.observeUser hands this callable to Room's flow builder, which can call it again on
 * the same statement each time the user table is invalidated. Each run opens and closes its own
 * cursor and leaves the statement acquired. The mapping rules match GetUserCallable: nullable
 * columns go through isNull, and the three phone columns collapse into one PhoneNumber or null.
 */
package co.meldelia.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import co.meldelia.core.model.PhoneNumber
import co.meldelia.data.model.UserEntity
import java.util.concurrent.Callable

class ObserveUserCallable(
    private val dao: UserDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<UserEntity?> {

    public override fun call(): UserEntity? {
        // Every run opens a fresh cursor over the same statement; false means the cursor is not
        // copied into memory.
        val `_cursor`: Cursor = query(dao.__db, statement, false, null)
        try {
            // These are declared var but never reassigned; they are looked up again on each run
            // because each run has a new cursor.
            var `_cursorIndexOfId`: Int = getColumnIndexOrThrow(`_cursor`, "id")
            var `_cursorIndexOfDriverId`: Int = getColumnIndexOrThrow(`_cursor`, "driverId")
            var `_cursorIndexOfEmail`: Int = getColumnIndexOrThrow(`_cursor`, "email")
            var `_cursorIndexOfAuthToken`: Int = getColumnIndexOrThrow(`_cursor`, "authToken")
            var `_cursorIndexOfRecoveryPassword`: Int = getColumnIndexOrThrow(`_cursor`, "recoveryPassword")
            var `_cursorIndexOfFirstname`: Int = getColumnIndexOrThrow(`_cursor`, "firstname")
            var `_cursorIndexOfLastname`: Int = getColumnIndexOrThrow(`_cursor`, "lastname")
            var `_cursorIndexOfVerifiedNumber`: Int = getColumnIndexOrThrow(`_cursor`, "verifiedNumber")
            var `_cursorIndexOfPrefix`: Int = getColumnIndexOrThrow(`_cursor`, "prefix")
            var `_cursorIndexOfNumber`: Int = getColumnIndexOrThrow(`_cursor`, "number")
            var `_cursorIndexOfCountryCode`: Int = getColumnIndexOrThrow(`_cursor`, "countryCode")
            // An empty table makes moveToFirst false, and the flow then emits null.
            if (`_cursor`.moveToFirst()) {
                val `_tmpId`: String
                `_tmpId` = `_cursor`.getString(`_cursorIndexOfId`)
                val `_tmpDriverId`: String?
                if (`_cursor`.isNull(`_cursorIndexOfDriverId`)) {
                    `_tmpDriverId` = null
                } else {
                    `_tmpDriverId` = `_cursor`.getString(`_cursorIndexOfDriverId`)
                }
                val `_tmpEmail`: String?
                if (`_cursor`.isNull(`_cursorIndexOfEmail`)) {
                    `_tmpEmail` = null
                } else {
                    `_tmpEmail` = `_cursor`.getString(`_cursorIndexOfEmail`)
                }
                val `_tmpAuthToken`: String
                // authToken and recoveryPassword, like id, have no isNull branch; a NULL would
                // fail the non-null assignment.
                `_tmpAuthToken` = `_cursor`.getString(`_cursorIndexOfAuthToken`)
                val `_tmpRecoveryPassword`: String
                `_tmpRecoveryPassword` = `_cursor`.getString(`_cursorIndexOfRecoveryPassword`)
                val `_tmpFirstname`: String?
                if (`_cursor`.isNull(`_cursorIndexOfFirstname`)) {
                    `_tmpFirstname` = null
                } else {
                    `_tmpFirstname` = `_cursor`.getString(`_cursorIndexOfFirstname`)
                }
                val `_tmpLastname`: String?
                if (`_cursor`.isNull(`_cursorIndexOfLastname`)) {
                    `_tmpLastname` = null
                } else {
                    `_tmpLastname` = `_cursor`.getString(`_cursorIndexOfLastname`)
                }
                val `_tmpVerifiedNumber`: String?
                if (`_cursor`.isNull(`_cursorIndexOfVerifiedNumber`)) {
                    `_tmpVerifiedNumber` = null
                } else {
                    `_tmpVerifiedNumber` = `_cursor`.getString(`_cursorIndexOfVerifiedNumber`)
                }
                val `_tmpPhoneNumber`: PhoneNumber?
                if (!`_cursor`.isNull(`_cursorIndexOfPrefix`) ||
                        !`_cursor`.isNull(`_cursorIndexOfNumber`) ||
                        !`_cursor`.isNull(`_cursorIndexOfCountryCode`)) {
                    val `_tmpPrefix`: Int
                    `_tmpPrefix` = `_cursor`.getInt(`_cursorIndexOfPrefix`)
                    val `_tmpNumber`: String
                    `_tmpNumber` = `_cursor`.getString(`_cursorIndexOfNumber`)
                    val `_tmpCountryCode`: String
                    `_tmpCountryCode` = `_cursor`.getString(`_cursorIndexOfCountryCode`)
                    `_tmpPhoneNumber` = PhoneNumber(`_tmpPrefix`, `_tmpNumber`, `_tmpCountryCode`)
                } else {
                    `_tmpPhoneNumber` = null
                }
                // phoneNumber is passed second, so the argument order does not follow the column
                // order.
                return UserEntity(`_tmpId`, `_tmpPhoneNumber`, `_tmpDriverId`, `_tmpEmail`,
                        `_tmpAuthToken`, `_tmpRecoveryPassword`, `_tmpFirstname`, `_tmpLastname`,
                        `_tmpVerifiedNumber`)
            } else {
                // Null is emitted as a value, so collectors see the user vanish after the row is
                // deleted.
                return null
            }
        } finally {
            // Only the cursor is closed here; the statement has to outlive this run.
            `_cursor`.close()
        }
    }

    /**
     * call() never touches the statement afterwards, so the same callable can run again. release() is
     * reached only here.
     */
    protected fun finalize() {
        // Finalizers run on the garbage collector's schedule, if they run at all, so the time of
        // release is not fixed.
        statement.release()
    }
}
