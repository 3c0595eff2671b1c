/*
 * Sorts several unrelated element types with a single Comparator, picking the rule by the kind
 * given at construction. Each branch casts both arguments to its expected type, so mixing kinds
 * and element types throws ClassCastException.
 */
package app.comparators

import androidx.camera.core.impl.Config
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence

import java.util.Comparator

class SwitchComparator(val kind: Int) : Comparator<Any> {
    override fun compare(p0: Any, p1: Any): Int {
        return when(kind) {
            0 -> {
                p0 as java.io.File
                p1 as java.io.File
                // Arguments are swapped, giving descending name order.
                p1.name.compareTo(p0.name)
            }

            1 -> {
                p0 as java.io.File
                p1 as java.io.File

                // Only the first CrashlyticsReportPersistence.f characters of each name are
                // compared, so files sharing that prefix compare equal.
                p0.name.substring(0, CrashlyticsReportPersistence.f).compareTo(
                    p1.name.substring(0, CrashlyticsReportPersistence.f)
                )
            }

            2 -> {
                p0 as Config.Option<*>
                p1 as Config.Option<*>

                p0.c().compareTo(p1.c())
            }

            3 -> {
                p0 as LazyLayoutMeasuredItem
                p1 as LazyLayoutMeasuredItem

                p0.index.compareTo(p1.index)
            }

            4 -> {
                p0 as androidx.compose.ui.node.LayoutNode
                p1 as androidx.compose.ui.node.LayoutNode

                // Ascending by the W value read through Z.p. Ties fall back to comparing L().
                val p0ZIndex = p0.Z.p.W
                val p1ZIndex = p1.Z.p.W

                if (p0ZIndex == p1ZIndex)
                    p0.L().compareTo(p1.L()) else p0ZIndex.compareTo(p1ZIndex)
            }

            5 -> {
                p0 as kotlin.Pair<*, *>
                p1 as kotlin.Pair<*, *>
                // Orders pairs by s minus r, ascending. Example: spans 3 and 9 give 3-9 = -6, so
                // the first pair sorts earlier.
                val r1 = (p1.s as Number).toInt() - (p1.r as Number).toInt()
                val r0 = (p0.s as Number).toInt() - (p0.r as Number).toInt()
                r0 - r1
            }

            6 -> {
                p0 as java.io.File
                p1 as java.io.File

                // Swapped arguments put the newest modification time first.
                p1.lastModified().compareTo(p0.lastModified())
            }

            else -> {
                p0 as com.google.firebase.crashlytics.internal.model.CrashlyticsReport.CustomAttribute
                p1 as com.google.firebase.crashlytics.internal.model.CrashlyticsReport.CustomAttribute
                p0.b().compareTo(p1.b())
            }
        }
    }
}
