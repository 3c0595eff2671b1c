/*
 * Holds a test tag id; tags created without an argument all share one default id.
 */
package co.meldelia.presentation.designsystem

data class TestTag(val id: String = "DefaultTagId")
