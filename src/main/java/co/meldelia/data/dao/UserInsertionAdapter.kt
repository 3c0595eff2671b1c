/*
 * Binds each UserEntity's fields to the eleven placeholders of an insert-or-replace statement for
 * the user table, which EntityInsertionAdapter runs once for each entity passed to insert.
 * Nullable fields turn into SQL NULL at their fixed index. The optional phone number spreads
 * across the last three columns.
 */
package co.meldelia.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import co.meldelia.core.model.PhoneNumber
import co.meldelia.data.model.UserEntity

class UserInsertionAdapter(
    database: RoomDatabase,
) : EntityInsertionAdapter<UserEntity>(database) {
    /**
     * OR REPLACE overwrites an existing user with the same id instead of failing. This column list
     * fixes bind indexes 1 to 11 in bind().
     */
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `user` (`id`,`driverId`,`email`,`authToken`,`recoveryPassword`,`firstname`,`lastname`,`verifiedNumber`,`prefix`,`number`,`countryCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: UserEntity) {
        // id, authToken and recoveryPassword are bound directly, with no null branch.
        statement.bindString(1, entity.id)

        // Each nullable text field takes bindNull or bindString, so a null becomes SQL NULL at its
        // own index.
        if (entity.driverId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.driverId)
        }

        if (entity.email == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, entity.email)
        }

        statement.bindString(4, entity.authToken)
        statement.bindString(5, entity.recoveryPassword)

        if (entity.firstname == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, entity.firstname)
        }

        if (entity.lastname == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, entity.lastname)
        }

        if (entity.verifiedNumber == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, entity.verifiedNumber)
        }

        // The local copy lets the null check smart-cast; a present phone fills indexes 9 to 11,
        // and for example prefix 34 binds as the long 34.
        val phone: PhoneNumber? = entity.phoneNumber
        if (phone != null) {
            statement.bindLong(9, phone.prefix.toLong())
            statement.bindString(10, phone.number)
            statement.bindString(11, phone.countryCode)
        } else {
            // All three columns become NULL together, which both read callables map back to a null
            // PhoneNumber.
            statement.bindNull(9)
            statement.bindNull(10)
            statement.bindNull(11)
        }
    }
}
