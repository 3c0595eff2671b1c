/*
 * One callable serves two jobs, picked by classId from whichever public constructor built it. Its
 * three untyped fields are cast back to their real types inside invoke. The line-bounds variant
 * writes results into shared Ref.FloatRef holders that the caller reads after text layout. The
 * filter variant adds one lazy list item per RiderFilter entry.
 */
package co.meldelia.presentation.journey.ui.passengerlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.TextLayoutResult
import java.io.Serializable
import kotlin.enums.EnumEntries
import kotlin.jvm.internal.Ref

/**
 * Class id 0 lays out the rider filter row, class id 1 reads the bounds of one text line.
 */
class PassengerListLambda2 private constructor(
    val classId: Int, val `$index`: Int, val `$symbol`: Any?,
    val `$key`: Serializable?, val `$interaction`: Any?
) : (Any) -> Unit {

    /**
     * Builds the classId 1 variant; invoke fills the three holders in place, so the caller must
     * keep its own references to read the results.
     */
    constructor(index: Int, lineTop: Ref.FloatRef, lineBottom: Ref.FloatRef, lineLeft: Ref.FloatRef) :
        this(1, index, lineTop, lineBottom, lineLeft)

    constructor(filters: EnumEntries<RiderFilter>, selectedFilter: RiderFilter, onSelect: (RiderFilter) -> Unit, index: Int) :
        this(0, index, filters, selectedFilter, onSelect)

    override fun invoke(value: Any) {
        // Any classId other than 0 takes this branch, so the value passed in must be a
        // TextLayoutResult or the cast throws.
        if (classId != 0) {
            val layoutResult = value as TextLayoutResult
            val lineTop = `$symbol` as Ref.FloatRef
            val lineBottom = `$key` as Ref.FloatRef
            val lineLeft = `$interaction` as Ref.FloatRef
            val multiParagraph = layoutResult.multiParagraph
            // Only read the bounds when the requested line exists.
            if (multiParagraph.lineCount > `$index`) {
                // With lineCount 3 and index 3 nothing is written, so the holders keep their
                // earlier values.
                lineTop.element = multiParagraph.getLineTop(`$index`)
                lineBottom.element = multiParagraph.getLineBottom(`$index`)
                lineLeft.element = layoutResult.getLineLeft(`$index`)
            }
        } else {
            val scope = value as LazyListScope
            val filters = `$symbol` as EnumEntries<RiderFilter>
            // No key is given, so items are identified by position; the selected filter, callback
            // and index go unchanged to RiderFiltersItemContent.
            scope.items(
                count = filters.size,
                key = null,
                contentType = RiderFiltersItemType(filters, RiderFiltersItemKey),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    RiderFiltersItemContent(
                        filters,
                        `$key` as RiderFilter,
                        `$interaction` as Function1<in RiderFilter, Unit>,
                        `$index`
                    )
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
    }
}
