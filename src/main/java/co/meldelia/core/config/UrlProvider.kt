package co.meldelia.core.config

/**
 * The base URL of both backend services and the salt of request signs.
 */
interface UrlProvider {

    fun getBaseUrl(): String

    fun getAuthSalt(): String

    companion object {
        const val BASE_URL_PROPERTY = "meldelia.base_url"
        const val AUTH_SALT_PROPERTY = "meldelia.auth_salt"
        const val DEFAULT_BASE_URL = "http://localhost:8080/"
    }
}
