/*
 * RecyclerView adapter that shows a journey's stops as a vertical route and, in repeat-loop mode,
 * adds one footer row stating when the loop ends. submitStopsList replaces the stops, the mode and
 * the footer text together and then refreshes everything, so item count and view types stay
 * consistent. getItemCount and getItemViewType both derive the footer from repeatLoop,
 * onCreateViewHolder inflates the binding for the chosen type, and onBindViewHolder dispatches on
 * the holder class. Connector lines are toggled by position, so the route has no line above the
 * first stop or below the last.
 */
package co.meldelia.presentation.journey.ui.trippreview

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.meldelia.core.model.JourneyStop
import co.meldelia.driversapp.Extenstions.toDateTimeString
import co.meldelia.driversapp.R
import co.meldelia.presentation.databinding.ListBottomItemPrewiewBinding
import co.meldelia.presentation.databinding.ListItemStopBinding
import co.meldelia.presentation.extension.setViewVisible

class StopAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View type of the extra "repeat loop" row shown after the last stop
    val bottomViewType = 1
    /**
     * Owned by the adapter and only refilled in submitStopsList; onBindViewHolder indexes it
     * directly by adapter position.
     */
    val stops = arrayListOf<JourneyStop>()
    var repeatLoop: Boolean = false
    var repeatLoopText: String = ""
    /**
     * A full refresh covers both the replaced stops and a footer that may appear or disappear when
     * isUts changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitStopsList(stops: List<JourneyStop>, isUts: Boolean, endTime: String) {
        this.stops.clear()
        this.stops.addAll(stops)
        repeatLoop = isUts
        repeatLoopText = endTime
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return stops.size.let {
            // For example, 3 stops in repeat mode give 4 items, and position 3 is the footer.
            if (repeatLoop) it + 1 else it
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position stops.size exists only when the footer was counted, so it gets the footer type
        // only in repeat mode. Every other position is a stop row of type 0.
        return if (position == stops.size)
            if (repeatLoop) bottomViewType else 0
        else
            0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder class is left unbound.
        when (holder) {
            is ViewHolderBottom -> holder.binding.qaRepeatLoopUntil.text = context.getString(R.string.uts_upcoming_job_repeat_loop_until, repeatLoopText)
            is ViewHolderStop -> {
                val stop = stops[position]
                with(holder.binding) {
                    tvStopName.text = stop.name
                    with(tvDepartureTime) {
                        // The time is formatted with the row's own context, and a null
                        // departureTime leaves the text null and the view GONE.
                        val formattedDateTime = stop.departureTime?.let {
                            it.toDateTimeString(holder.itemView.context)
                        }
                        val value = stop.departureTime != null
                        text = formattedDateTime
                        visibility = if (value) VISIBLE else GONE
                    }
                    with(ivTopLine) {
                        // The first row has no incoming line.
                        val value = position != 0
                        setViewVisible(value)
                    }
                    with(ivBottomLine) {
                        if (repeatLoop) {
                            val lastItemPosition = stops.size - 1
                            // This overrides the visibility set above. In repeat mode only row 0
                            // shows its time, and later rows use INVISIBLE, so they keep their
                            // layout space.
                            tvDepartureTime.visibility = if (position <= 0) VISIBLE else INVISIBLE
                            // With 3 stops, rows 0 and 1 show the normal bottom line and row 2
                            // shows ivUtsBottomLine instead, leading visually into the footer.
                            setViewVisible(position != lastItemPosition)
                            with(ivUtsBottomLine){
                                setViewVisible(position == lastItemPosition)
                            }
                        } else {
                            // Without repeat mode the last stop simply ends the route: with 3
                            // stops, rows 0 and 1 show a bottom line and row 2 does not.
                            val value = position != stops.size - 1
                            setViewVisible(value)
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only type 1 inflates the footer layout; every other type, in practice 0, gets a stop
        // row.
        return if (viewType == bottomViewType) {
            val binding = ListBottomItemPrewiewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ViewHolderBottom(binding)
        } else {
            val binding = ListItemStopBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ViewHolderStop(binding)
        }
    }

    /**
     * The holders only keep their bindings so onBindViewHolder can reach the views without
     * lookups.
     */
    class ViewHolderStop(val binding: ListItemStopBinding) : RecyclerView.ViewHolder(binding.root)
    class ViewHolderBottom(val binding: ListBottomItemPrewiewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
