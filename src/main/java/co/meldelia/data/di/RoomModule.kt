/*
 * Builds, once per module instance, a SQLCipher SupportFactory keyed by a passphrase turned into
 * bytes; such a factory lets Room open an encrypted SQLite file with that key. No provider method
 * is declared.
 */
package co.meldelia.data.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

@InstallIn(SingletonComponent::class)
@Module
class RoomModule {

    val supportFactory: SupportFactory

    init {
        val passphrase: ByteArray = SQLiteDatabase.getBytes("YOUR_DATABASE_PASSPHRASE".toCharArray())
        supportFactory = SupportFactory(passphrase)
    }

}
