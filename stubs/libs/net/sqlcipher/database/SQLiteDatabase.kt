// Stand-in for SQLCipher's SQLiteDatabase (see SupportFactory): only the passphrase helper.
package net.sqlcipher.database

import java.nio.CharBuffer

class SQLiteDatabase private constructor() {
    companion object {
        /** The passphrase's characters as UTF-8 bytes. */
        @JvmStatic
        fun getBytes(data: CharArray): ByteArray {
            val buffer = Charsets.UTF_8.encode(CharBuffer.wrap(data))
            return ByteArray(buffer.remaining()).also { buffer.get(it) }
        }
    }
}
