package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import co.meldelia.driversapp.R;

/**
 * Both views are non-null and fixed at construction; getRoot always returns rootView.
 */
public final class FragmentLocationPermissionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnEnableLocation;

    public FragmentLocationPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnEnableLocation) {
        this.rootView = rootView;
        this.btnEnableLocation = btnEnableLocation;
    }

    @NonNull
    public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_location_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocationPermissionBinding bind(@NonNull View root) {
        int missingId = R.id.btnEnableLocation;
        MaterialButton btnEnableLocation = ViewBindings.findChildViewById(root, R.id.btnEnableLocation);
        if (btnEnableLocation != null) {
            return new FragmentLocationPermissionBinding((ConstraintLayout) root, btnEnableLocation);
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
