/*
 * Binds the connectivity-issue layout, whose FrameLayout root must contain a tvConnectionStatus
 * text view. inflate builds it from R.layout.layout_connectivity_issue and always finishes in
 * bind.
 */
package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import co.meldelia.driversapp.R;

public final class LayoutConnectivityIssueBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MaterialTextView tvConnectionStatus;

    public LayoutConnectivityIssueBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView tvConnectionStatus) {
        this.rootView = rootView;
        this.tvConnectionStatus = tvConnectionStatus;
    }

    @NonNull
    public static LayoutConnectivityIssueBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConnectivityIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params because attachToRoot is false.
        View root = inflater.inflate(R.layout.layout_connectivity_issue, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutConnectivityIssueBinding bind(@NonNull View root) {
        // missingId stays set to tvConnectionStatus's ID, so the exception message can name that
        // resource if the lookup fails.
        int missingId = R.id.tvConnectionStatus;
        MaterialTextView tvConnectionStatus = ViewBindings.findChildViewById(root, R.id.tvConnectionStatus);
        if (tvConnectionStatus != null) {
            // The root is cast to FrameLayout, and a root of any other type throws
            // ClassCastException.
            return new LayoutConnectivityIssueBinding((FrameLayout) root, tvConnectionStatus);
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
