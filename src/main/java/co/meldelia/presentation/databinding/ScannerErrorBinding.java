/*
 * Wraps the scanner_error layout, whose root is a CardView, in a ViewBinding. Both inflate
 * overloads inflate the layout and pass the root to bind, which casts it and stores it as rootView
 * for getRoot.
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

public final class ScannerErrorBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns this same CardView.
     */
    public final CardView rootView;

    public ScannerErrorBinding(CardView cardView) {
        this.rootView = cardView;
    }

    @NonNull
    public static ScannerErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root is created detached and without layout params
        // taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScannerErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false and adds the view itself below, so parent still shapes
        // the layout params while attachment follows the flag; parent must be non-null when
        // attachToParent is true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.scanner_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScannerErrorBinding bind(@NonNull View root) {
        // Any root that is not a CardView makes this cast throw ClassCastException.
        return new ScannerErrorBinding((CardView) root);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
