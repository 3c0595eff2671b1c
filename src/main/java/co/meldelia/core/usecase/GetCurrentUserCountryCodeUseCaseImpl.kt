/*
 * Picks a country code for the user from the first non-blank source: the SIM's country, then the
 * mobile network's country, then the default Locale's country.
 */
package co.meldelia.core.usecase

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale
import javax.inject.Singleton
import timber.log.Timber

@Singleton
internal class GetCurrentUserCountryCodeUseCaseImpl(
    private val context: Context,
) : GetCurrentUserCountryCodeUseCase {

    override fun getCountryCode(): String {

        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        telephonyManager.simCountryIso.let {
            if (it.isNotBlank()) {
                Timber.d("Acquired country code from sim card. $it")
                return it
            }
        }

        telephonyManager.networkCountryIso.let {
            if (it.isNotBlank()) {
                Timber.d("Acquired country code from network. $it")
                return it
            }
        }

        // Last resort with no blank check, so the result can be empty when the default Locale has
        // no region.
        val deviceCountryCode = Locale.getDefault().country
        Timber.d("Fallback to device country code. $deviceCountryCode")
        return deviceCountryCode
    }
}
