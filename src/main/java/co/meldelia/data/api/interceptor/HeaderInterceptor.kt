/*
 * Stamps every request with a JSON content type, a User-Agent built once per instance from the
 * package name, Android release and device model, and a per-installation DeviceId.
 */
package co.meldelia.data.api.interceptor

import android.content.Context
import android.os.Build

import co.meldelia.data.util.InstallationId

import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Singleton
class HeaderInterceptor(
        private val context: Context
) : Interceptor {

    private val userAgent = "DriverApp/3.2.0 (" +
            "${context.packageName}; build:1451; Android ${Build.VERSION.RELEASE})" +
            " ${Build.MODEL}"

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()
        // addHeader appends rather than replaces, so a request that already sets one of these
        // names carries both values.
        builder.addHeader("content-type", "application/json")
            .addHeader("User-Agent", userAgent)
            .addHeader("DeviceId", InstallationId.getInstallationId(context))
        return chain.proceed(builder.build())
    }
}
