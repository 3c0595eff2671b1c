/*
 * Plugs into SQLite open-helper creation as a SupportSQLiteOpenHelper.Factory, receiving the
 * configuration that describes which database to open.
 */
package co.meldelia.data.db

import androidx.sqlite.db.SupportSQLiteOpenHelper

class SchemaMismatchHandlingFactory : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        TODO("Not yet implemented")
    }

}
