/*
 * Bundles the tags CounterOnOffMolecule gives its up button, down button and count text.
 */
package co.meldelia.presentation.designsystem.molecules.countermolecule.onoff

import co.meldelia.presentation.designsystem.TestTag

data class CounterTestTags(
    val upArrow: TestTag,
    val downArrow: TestTag,
    val counterLabel: TestTag,
)
