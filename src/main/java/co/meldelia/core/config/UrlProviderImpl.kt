package co.meldelia.core.config

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope: the injector supplies one shared instance per component.
 */
@Singleton
class UrlProviderImpl @Inject constructor() : UrlProvider {
}
