/*
 * Declares a SupportSQLiteOpenHelper, the interface through which Room reads the database name,
 * gets readable and writable connections, switches write-ahead logging and closes the database.
 * The class holds no state of its own.
 */
package co.meldelia.data.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class SchemaMismatchHandlingOpenHelper : SupportSQLiteOpenHelper {
    override val databaseName: String?
        get() = TODO("Not yet implemented")

    override val writableDatabase: SupportSQLiteDatabase
        get() = TODO("Not yet implemented")

    override val readableDatabase: SupportSQLiteDatabase
        get() = TODO("Not yet implemented")

    override fun close() {
        TODO("Not yet implemented")
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        TODO("Not yet implemented")
    }

}
