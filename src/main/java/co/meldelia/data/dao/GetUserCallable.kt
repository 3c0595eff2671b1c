/*
 * Runs the prepared user query once on the DAO's database and maps the first cursor row to a
 * UserEntity, or returns null when there is no row. Column indexes are looked up by name first, so
 * the mapping does not depend on column order. Nullable text columns go through isNull checks, and
 * the three phone columns fold into one PhoneNumber or null. The statement is released in finally,
 * so this callable serves one run only.
 */
package co.meldelia.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import co.meldelia.core.model.PhoneNumber
import co.meldelia.data.model.UserEntity
import java.util.concurrent.Callable

class GetUserCallable(
    private val dao: UserDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<UserEntity?> {

    public override fun call(): UserEntity? {
        // false asks Room not to copy the cursor into memory; null means no cancellation signal
        // reaches the query itself.
        val `_cursor`: Cursor = query(dao.__db, statement, false, null)
        try {
            // Each lookup throws if the name is missing from the result set, so a schema mismatch
            // fails here instead of reading the wrong column.
            val `_cursorIndexOfId`: Int = getColumnIndexOrThrow(`_cursor`, "id")
            val `_cursorIndexOfDriverId`: Int = getColumnIndexOrThrow(`_cursor`, "driverId")
            val `_cursorIndexOfEmail`: Int = getColumnIndexOrThrow(`_cursor`, "email")
            val `_cursorIndexOfAuthToken`: Int = getColumnIndexOrThrow(`_cursor`, "authToken")
            val `_cursorIndexOfRecoveryPassword`: Int = getColumnIndexOrThrow(`_cursor`, "recoveryPassword")
            val `_cursorIndexOfFirstname`: Int = getColumnIndexOrThrow(`_cursor`, "firstname")
            val `_cursorIndexOfLastname`: Int = getColumnIndexOrThrow(`_cursor`, "lastname")
            val `_cursorIndexOfVerifiedNumber`: Int = getColumnIndexOrThrow(`_cursor`, "verifiedNumber")
            val `_cursorIndexOfPrefix`: Int = getColumnIndexOrThrow(`_cursor`, "prefix")
            val `_cursorIndexOfNumber`: Int = getColumnIndexOrThrow(`_cursor`, "number")
            val `_cursorIndexOfCountryCode`: Int = getColumnIndexOrThrow(`_cursor`, "countryCode")
            // moveToFirst is false on an empty result; only the first row is read, which fits the
            // LIMIT 1 query that UserDao_Impl builds.
            if (`_cursor`.moveToFirst()) {
                val `_tmpId`: String
                // id, authToken and recoveryPassword have no isNull branch; a NULL there would
                // fail when it is stored in the non-null String local.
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
                // A PhoneNumber is built as soon as any one of prefix, number or countryCode is
                // non-null; only all three NULL give null, which is exactly what
                // UserInsertionAdapter writes for a missing phone.
                val `_tmpPhoneNumber`: PhoneNumber?
                if (!`_cursor`.isNull(`_cursorIndexOfPrefix`) ||
                        !`_cursor`.isNull(`_cursorIndexOfNumber`) ||
                        !`_cursor`.isNull(`_cursorIndexOfCountryCode`)) {
                    val `_tmpPrefix`: Int
                    // getInt reads prefix back as the Int that UserInsertionAdapter stored with
                    // bindLong.
                    `_tmpPrefix` = `_cursor`.getInt(`_cursorIndexOfPrefix`)
                    val `_tmpNumber`: String
                    `_tmpNumber` = `_cursor`.getString(`_cursorIndexOfNumber`)
                    val `_tmpCountryCode`: String
                    `_tmpCountryCode` = `_cursor`.getString(`_cursorIndexOfCountryCode`)
                    `_tmpPhoneNumber` = PhoneNumber(`_tmpPrefix`, `_tmpNumber`, `_tmpCountryCode`)
                } else {
                    `_tmpPhoneNumber` = null
                }
                // The constructor order differs from the column order: phoneNumber comes second,
                // right after id.
                return UserEntity(`_tmpId`, `_tmpPhoneNumber`, `_tmpDriverId`, `_tmpEmail`,
                        `_tmpAuthToken`, `_tmpRecoveryPassword`, `_tmpFirstname`, `_tmpLastname`,
                        `_tmpVerifiedNumber`)
            } else {
                // An empty table maps to null rather than throwing.
                return null
            }
        } finally {
            // close() runs before release(), on both the empty and the non-empty path and when mapping
            // throws.
            `_cursor`.close()
            // release() returns the RoomSQLiteQuery to Room's shared pool, so the statement must
            // not be used after this point.
            statement.release()
        }
    }
}
