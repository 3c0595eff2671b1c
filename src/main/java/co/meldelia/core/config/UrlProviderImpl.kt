package co.meldelia.core.config

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reads the system properties meldelia.base_url (default: this machine, port 8080) and
 * meldelia.auth_salt (default: empty).
 */
@Singleton
class UrlProviderImpl @Inject constructor() : UrlProvider {

    override fun getBaseUrl(): String =
        System.getProperty(UrlProvider.BASE_URL_PROPERTY, UrlProvider.DEFAULT_BASE_URL)

    override fun getAuthSalt(): String = System.getProperty(UrlProvider.AUTH_SALT_PROPERTY, "")
}
