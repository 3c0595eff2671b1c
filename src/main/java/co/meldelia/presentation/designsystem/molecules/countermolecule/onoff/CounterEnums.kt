/*
 * Enums for a counter: arrow enabled state, arrow direction, and embark or disembark counting.
 */
package co.meldelia.presentation.designsystem.molecules.countermolecule.onoff

enum class ArrowState { Enabled, Disabled }

enum class ArrowOrientation { Up, Down }

enum class CounterType { Embark, Disembark }
