/*
 * Binds the job-header list item, whose layout root is itself the header text view, so no child
 * lookup is made.
 */
package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import co.meldelia.driversapp.R;

public final class ListItemJobHeaderBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView rootView;
    @NonNull
    public final MaterialTextView headerTitle;

    /**
     * rootView and headerTitle refer to the same view when the binding comes from bind.
     */
    public ListItemJobHeaderBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView headerTitle) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
    }

    @NonNull
    public static ListItemJobHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemJobHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_job_header, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemJobHeaderBinding bind(@NonNull View root) {
        // Passes root for both fields. bind cannot fail on missing views, but it throws
        // ClassCastException if root is not a MaterialTextView.
        return new ListItemJobHeaderBinding((MaterialTextView) root, (MaterialTextView) root);
    }

    @NonNull
    @Override
    public final MaterialTextView getRoot() {
        return rootView;
    }
}
