/*
 * Binds one job card: ten MaterialTextViews and one LinearLayout, with the CardView as the root.
 * inflate creates the card from its layout and hands it to bind. bind looks up all eleven children
 * by id and throws naming the first one absent; otherwise it returns a holder whose final fields
 * give direct access without further searches. getRoot returns the CardView itself.
 */
package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.driversapp.R;

import com.google.android.material.textview.MaterialTextView;

public final class ListItemJobBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final MaterialTextView qaEndingTimeUtsLabel;
    @NonNull
    public final MaterialTextView tvDepartureDate;
    @NonNull
    public final MaterialTextView tvDestinationLocation;
    @NonNull
    public final MaterialTextView tvDriverName;
    @NonNull
    public final MaterialTextView tvEndTime;
    @NonNull
    public final MaterialTextView tvLicencePlate;
    @NonNull
    public final MaterialTextView tvManagedBy;
    @NonNull
    public final MaterialTextView tvOriginLocation;
    @NonNull
    public final MaterialTextView tvStartTime;
    @NonNull
    public final MaterialTextView tvStopCount;
    @NonNull
    public final LinearLayout viewEndingTimeUts;

    public ListItemJobBinding(@NonNull CardView rootView, @NonNull MaterialTextView qaEndingTimeUtsLabel, @NonNull MaterialTextView tvDepartureDate, @NonNull MaterialTextView tvDestinationLocation, @NonNull MaterialTextView tvDriverName, @NonNull MaterialTextView tvEndTime, @NonNull MaterialTextView tvLicencePlate, @NonNull MaterialTextView tvManagedBy, @NonNull MaterialTextView tvOriginLocation, @NonNull MaterialTextView tvStartTime, @NonNull MaterialTextView tvStopCount, @NonNull LinearLayout viewEndingTimeUts) {
        this.rootView = rootView;
        this.qaEndingTimeUtsLabel = qaEndingTimeUtsLabel;
        this.tvDepartureDate = tvDepartureDate;
        this.tvDestinationLocation = tvDestinationLocation;
        this.tvDriverName = tvDriverName;
        this.tvEndTime = tvEndTime;
        this.tvLicencePlate = tvLicencePlate;
        this.tvManagedBy = tvManagedBy;
        this.tvOriginLocation = tvOriginLocation;
        this.tvStartTime = tvStartTime;
        this.tvStopCount = tvStopCount;
        this.viewEndingTimeUts = viewEndingTimeUts;
    }

    @NonNull
    public static ListItemJobBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout params are dropped; to keep them, pass the parent
        // through the three-argument form with attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes layout params. Attachment is done separately so bind always gets
        // the card, not the parent.
        View root = inflater.inflate(R.layout.list_item_job, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemJobBinding bind(@NonNull View root) {
        // Each step moves missingId forward before its lookup, so the lookup that first returns
        // null leaves its id here. The eleven ids are checked alphabetically. With tvManagedBy and
        // tvStopCount both absent, the first six lookups succeed and the seventh, tvManagedBy,
        // returns null. The error then names tvManagedBy, and tvStopCount is never checked.
        int missingId = R.id.qaEndingTimeUtsLabel;
        MaterialTextView qaEndingTimeUtsLabel = ViewBindings.findChildViewById(root, R.id.qaEndingTimeUtsLabel);
        if (qaEndingTimeUtsLabel != null) {
            missingId = R.id.tvDepartureDate;
            MaterialTextView tvDepartureDate = ViewBindings.findChildViewById(root, R.id.tvDepartureDate);
            if (tvDepartureDate != null) {
                missingId = R.id.tvDestinationLocation;
                MaterialTextView tvDestinationLocation = ViewBindings.findChildViewById(root, R.id.tvDestinationLocation);
                if (tvDestinationLocation != null) {
                    missingId = R.id.tvDriverName;
                    MaterialTextView tvDriverName = ViewBindings.findChildViewById(root, R.id.tvDriverName);
                    if (tvDriverName != null) {
                        missingId = R.id.tvEndTime;
                        MaterialTextView tvEndTime = ViewBindings.findChildViewById(root, R.id.tvEndTime);
                        if (tvEndTime != null) {
                            missingId = R.id.tvLicencePlate;
                            MaterialTextView tvLicencePlate = ViewBindings.findChildViewById(root, R.id.tvLicencePlate);
                            if (tvLicencePlate != null) {
                                missingId = R.id.tvManagedBy;
                                MaterialTextView tvManagedBy = ViewBindings.findChildViewById(root, R.id.tvManagedBy);
                                if (tvManagedBy != null) {
                                    missingId = R.id.tvOriginLocation;
                                    MaterialTextView tvOriginLocation = ViewBindings.findChildViewById(root, R.id.tvOriginLocation);
                                    if (tvOriginLocation != null) {
                                        missingId = R.id.tvStartTime;
                                        MaterialTextView tvStartTime = ViewBindings.findChildViewById(root, R.id.tvStartTime);
                                        if (tvStartTime != null) {
                                            missingId = R.id.tvStopCount;
                                            MaterialTextView tvStopCount = ViewBindings.findChildViewById(root, R.id.tvStopCount);
                                            if (tvStopCount != null) {
                                                missingId = R.id.viewEndingTimeUts;
                                                // The only non-text child; if the view with this id
                                                // is not a LinearLayout, the assignment throws
                                                // ClassCastException rather than returning null.
                                                LinearLayout viewEndingTimeUts = ViewBindings.findChildViewById(root, R.id.viewEndingTimeUts);
                                                if (viewEndingTimeUts != null) {
                                                    // Reached only after all eleven lookups succeed; the
                                                    // CardView cast throws if the layout root is of
                                                    // another type.
                                                    return new ListItemJobBinding((CardView) root,
                                                            qaEndingTimeUtsLabel,
                                                            tvDepartureDate,
                                                            tvDestinationLocation,
                                                            tvDriverName,
                                                            tvEndTime,
                                                            tvLicencePlate,
                                                            tvManagedBy,
                                                            tvOriginLocation,
                                                            tvStartTime,
                                                            tvStopCount,
                                                            viewEndingTimeUts);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a failed lookup; getResourceName turns missingId into its
        // package:type/entry name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final CardView getRoot() {
        return rootView;
    }
}
