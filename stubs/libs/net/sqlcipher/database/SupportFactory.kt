// Stand-in for SQLCipher for Android (its native library does not load on the host): the factory
// hands on to the framework SQLite through androidx.sqlite's FrameworkSQLiteOpenHelperFactory, so
// the database is opened unencrypted and the passphrase is kept but not applied.
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * SQLCipher zeroes the passphrase after opening by default; this stub leaves the array intact.
 */
class SupportFactory(val passphrase: ByteArray) : SupportSQLiteOpenHelper.Factory {
    private val delegate = FrameworkSQLiteOpenHelperFactory()

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        delegate.create(configuration)
}
