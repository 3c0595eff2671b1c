/*
 * Binds the verify-phone-number fragment layout, whose ConstraintLayout root must contain a
 * ComposeView with ID compose_view. inflate builds the tree from
 * R.layout.fragment_verify_phone_number and always ends in bind.
 */
package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.driversapp.R;

public final class FragmentVerifyPhoneNumberBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ComposeView composeView;

    public FragmentVerifyPhoneNumberBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @NonNull
    public static FragmentVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attaching, so the inflated root has no container layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup fragmentViewGroup,
            boolean attachToParent) {
        // The root is added to the parent only when attachToParent.
        View root = layoutInflater.inflate(R.layout.fragment_verify_phone_number,
                fragmentViewGroup, false);
        if (attachToParent) {
            // fragmentViewGroup must be non-null here, or addView throws NullPointerException.
            fragmentViewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVerifyPhoneNumberBinding bind(@NonNull View root) {
        // Only one view is required, so the failure check comes first and needs no running ID
        // variable.
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(root, R.id.compose_view);
        if (composeView == null) {
            // missingId holds the resource name string of compose_view, which is appended to the
            // exception message.
            String missingId = root.getResources().getResourceName(R.id.compose_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new
                FragmentVerifyPhoneNumberBinding((ConstraintLayout) root, composeView);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
