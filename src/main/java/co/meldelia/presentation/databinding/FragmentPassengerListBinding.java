/*
 * Binds the passenger-list fragment layout, which has no required child views. inflate builds it
 * from R.layout.fragment_passenger_list and bind just wraps the root.
 */
package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.meldelia.driversapp.R;

public final class FragmentPassengerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public FragmentPassengerListBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentPassengerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPassengerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_passenger_list, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPassengerListBinding bind(@NonNull View root) {
        // No lookups are made, so bind never fails on missing views. It throws ClassCastException
        // only if root is not a ConstraintLayout.
        return new FragmentPassengerListBinding((ConstraintLayout) root);
    }

    @NonNull
    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
