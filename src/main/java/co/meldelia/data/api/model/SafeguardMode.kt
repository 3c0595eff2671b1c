/*
 * Three-valued safeguard setting, ordered from NONE through JUNIORS to ALL.
 */
package co.meldelia.data.api.model

enum class SafeguardMode {
    NONE, JUNIORS, ALL
}
