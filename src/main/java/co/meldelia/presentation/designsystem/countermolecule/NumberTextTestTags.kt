/*
 * Holds the single test tag that identifies a number text element.
 */
package co.meldelia.presentation.designsystem.countermolecule

import co.meldelia.presentation.designsystem.TestTag

data class NumberTextTestTags(val numberTag: TestTag)
