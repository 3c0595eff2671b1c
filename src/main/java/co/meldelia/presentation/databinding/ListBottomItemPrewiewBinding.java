/*
 * Binds the list_bottom_item_prewiew layout, whose ConstraintLayout root must contain a
 * qaRepeatLoopUntil text view. Both inflate overloads end in bind, which stores that view with the
 * root.
 */
package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import co.meldelia.driversapp.R;

public final class ListBottomItemPrewiewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView qaRepeatLoopUntil;

    public ListBottomItemPrewiewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView qaRepeatLoopUntil) {
        this.rootView = rootView;
        this.qaRepeatLoopUntil = qaRepeatLoopUntil;
    }

    @NonNull
    public static ListBottomItemPrewiewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the inflated root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBottomItemPrewiewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. Attaching follows
        // below when requested.
        View root = inflater.inflate(R.layout.list_bottom_item_prewiew, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListBottomItemPrewiewBinding bind(@NonNull View root) {
        int missingId = R.id.qaRepeatLoopUntil;
        MaterialTextView qaRepeatLoopUntil = ViewBindings.findChildViewById(root, R.id.qaRepeatLoopUntil);
        // A null lookup falls through to the throw, whose message carries the resource name of
        // qaRepeatLoopUntil.
        if (qaRepeatLoopUntil != null) {
            // The root cast throws ClassCastException for anything but a ConstraintLayout.
            return new ListBottomItemPrewiewBinding((ConstraintLayout) root, qaRepeatLoopUntil);
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
