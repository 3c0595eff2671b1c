/*
 * Declares Config with an empty companion object that holds no members.
 */
package co.meldelia.core.config

class Config {
    companion object {
    }
}
