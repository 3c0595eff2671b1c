package co.meldelia.core.config

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reads the system properties meldelia.baseUrl (default: this machine, port 8080) and
 * meldelia.authSalt (default: empty).
 */
@Singleton
class UrlProviderImpl @Inject constructor() : UrlProvider {

    override fun getBaseUrl(): String =
        System.getProperty(UrlProvider.BASE_URL_PROPERTY, UrlProvider.DEFAULT_BASE_URL)

    override fun getAuthSalt(): String = System.getProperty(UrlProvider.AUTH_SALT_PROPERTY, "")
}
