/*
 * Holds the test tag that NumberAndText puts on its number.
 */
package co.meldelia.presentation.designsystem.molecules.countermolecule

import co.meldelia.presentation.designsystem.TestTag

data class NumberTextTestTags(val numberTag: TestTag)
