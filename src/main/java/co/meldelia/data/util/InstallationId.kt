/*
 * Returns an id for each installation, created once as a random UUID and kept in private shared
 * preferences under a fixed key. After the first call it is cached in a companion field, so later
 * calls skip storage. commit writes synchronously, so the id is stored before the method returns.
 */
package co.meldelia.data.util

import android.content.Context
import java.util.UUID
import timber.log.Timber

class InstallationId {

    companion object {
        var installationId: String? = null

        fun getInstallationId(context: Context): String {
            if (installationId == null) {
                val sharedPrefs = context.getSharedPreferences("util", Context.MODE_PRIVATE)
                installationId = sharedPrefs.getString("installationIdKey", null)

                if (installationId == null) {
                    Timber.i("Crating and storing new UUID.")
                    installationId = UUID.randomUUID().toString()
                    sharedPrefs.edit().putString("installationIdKey", installationId).commit()
                }
            }
            return installationId!!
        }
    }
}
