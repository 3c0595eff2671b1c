/*
 * Enum with three constants and no behaviour, ordinals 0 to 2.
 */
package co.meldelia.core.model

enum class SafeguardMode {
    NONE,
    JUNIORS,
    ALL
}
