/*
 * Subclasses supply sourceIterator and keyOf to group Tag elements by Tag keys.
 */
package co.meldelia.core.repository

import co.meldelia.core.model.tags.Tag
import kotlin.collections.Grouping

internal abstract class JourneyStateGrouping : Grouping<Tag, Tag>
