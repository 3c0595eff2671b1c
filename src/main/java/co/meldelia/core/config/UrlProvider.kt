package co.meldelia.core.config

/**
 * The interface declares no members, so any class can implement it.
 */
interface UrlProvider {

    companion object {

    }
}
