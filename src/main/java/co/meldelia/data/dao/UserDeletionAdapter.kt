/*
 * Room adapter that deletes a user row chosen by id alone.
 */
package co.meldelia.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import co.meldelia.data.model.UserEntity

class UserDeletionAdapter(
    database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<UserEntity>(database) {
    public override fun createQuery(): String =
        "DELETE FROM `user` WHERE `id` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entity: UserEntity) {
        // Only id is bound, so no other field of the entity affects which row is deleted.
        statement.bindString(1, entity.id)
    }
}
