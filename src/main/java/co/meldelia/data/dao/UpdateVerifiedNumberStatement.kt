/*
 * Holds the reusable update that UserDao_Impl binds with verifiedNumber, possibly null, at index 1
 * and id at index 2.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateVerifiedNumberStatement(
    database: RoomDatabase,
) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE user SET verifiedNumber = ? WHERE id = ?"
    }
}
