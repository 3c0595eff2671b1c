/*
 * Binds one stop row: three AppCompatImageViews and two MaterialTextViews under a ConstraintLayout
 * root. bind finds the five ids in turn, tracking the one being checked. It either returns the
 * holder or throws with that id's resource name. The inflate overloads build the view and call
 * bind, and callers fill the row through the fields and get the view itself from getRoot.
 */
package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.driversapp.R;

import com.google.android.material.textview.MaterialTextView;

public final class ListItemStopBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivBottomLine;
    @NonNull
    public final AppCompatImageView ivTopLine;
    @NonNull
    public final AppCompatImageView ivUtsBottomLine;
    @NonNull
    public final MaterialTextView tvDepartureTime;
    @NonNull
    public final MaterialTextView tvStopName;

    public ListItemStopBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBottomLine, @NonNull AppCompatImageView ivTopLine, @NonNull AppCompatImageView ivUtsBottomLine, @NonNull MaterialTextView tvDepartureTime, @NonNull MaterialTextView tvStopName) {
        this.rootView = rootView;
        this.ivBottomLine = ivBottomLine;
        this.ivTopLine = ivTopLine;
        this.ivUtsBottomLine = ivUtsBottomLine;
        this.tvDepartureTime = tvDepartureTime;
        this.tvStopName = tvStopName;
    }

    @NonNull
    public static ListItemStopBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout params from the XML root are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attaching is done separately so bind receives
        // the inflated row rather than the parent.
        View root = inflater.inflate(R.layout.list_item_stop, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemStopBinding bind(@NonNull View root) {
        // Ids are checked alphabetically: ivBottomLine, ivTopLine, ivUtsBottomLine,
        // tvDepartureTime, tvStopName. If only tvStopName is missing, four lookups succeed,
        // missingId is left at tvStopName, and that name appears in the error.
        int missingId = R.id.ivBottomLine;
        AppCompatImageView ivBottomLine = ViewBindings.findChildViewById(root, R.id.ivBottomLine);
        if (ivBottomLine != null) {
            missingId = R.id.ivTopLine;
            AppCompatImageView ivTopLine = ViewBindings.findChildViewById(root, R.id.ivTopLine);
            if (ivTopLine != null) {
                missingId = R.id.ivUtsBottomLine;
                AppCompatImageView ivUtsBottomLine = ViewBindings.findChildViewById(root, R.id.ivUtsBottomLine);
                if (ivUtsBottomLine != null) {
                    missingId = R.id.tvDepartureTime;
                    MaterialTextView tvDepartureTime = ViewBindings.findChildViewById(root, R.id.tvDepartureTime);
                    if (tvDepartureTime != null) {
                        missingId = R.id.tvStopName;
                        MaterialTextView tvStopName = ViewBindings.findChildViewById(root, R.id.tvStopName);
                        if (tvStopName != null) {
                            // The cast throws if the layout root is not a ConstraintLayout.
                            return new ListItemStopBinding((ConstraintLayout) root,
                                    ivBottomLine,
                                    ivTopLine,
                                    ivUtsBottomLine,
                                    tvDepartureTime,
                                    tvStopName);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name, not the
        // int id.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
