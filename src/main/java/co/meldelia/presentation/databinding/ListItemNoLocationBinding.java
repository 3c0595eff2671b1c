/*
 * Binds the no-location list item, whose CardView root is the only view kept. inflate builds it
 * from R.layout.list_item_no_location and bind wraps it.
 */
package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import co.meldelia.driversapp.R;

public final class ListItemNoLocationBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    public ListItemNoLocationBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ListItemNoLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemNoLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_no_location, parent, false);
        // Attaching needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemNoLocationBinding bind(@NonNull View root) {
        // There are no child lookups, so bind fails only with ClassCastException when root is not
        // a CardView.
        return new ListItemNoLocationBinding((CardView) root);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
