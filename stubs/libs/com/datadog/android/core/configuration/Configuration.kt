// Part of the Datadog SDK stand-in: the SDK configuration.
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite

class Configuration private constructor(
    val clientToken: String,
    val env: String,
    val variant: String,
    val service: String?,
    val site: DatadogSite,
) {
    /**
     * Unlike the Datadog SDK's Builder, this one offers no setting but the site.
     */
    class Builder(
        private val clientToken: String,
        private val env: String,
        private val variant: String = "",
        private val service: String? = null,
    ) {
        private var site = DatadogSite.US1

        fun useSite(site: DatadogSite) = apply { this.site = site }

        fun build() = Configuration(clientToken, env, variant, service, site)
    }
}
