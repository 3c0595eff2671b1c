/*
 * Binds the report fragment layout from R.layout.fragment_report, inflating it against an optional
 * parent and handing the root to bind. bind looks up four child views in order and stops at the
 * first one not found, throwing with its resource name. It builds the binding only when all four
 * exist.
 */
package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.driversapp.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Keeps the close button and compose view; bind also requires ivHandle and tvReportOptionsTitle
 * but does not keep them.
 */
public final class FragmentReportBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView btnClose;
    @NonNull
    public final ComposeView composeView;

    public FragmentReportBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnClose, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.composeView = composeView;
    }

    @NonNull
    public static FragmentReportBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup fragmentViewGroup,
            boolean attachToParent) {
        // The parent supplies layout params; the root is added to it only when attachToParent.
        View root = layoutInflater.inflate(R.layout.fragment_report, fragmentViewGroup,
                false);
        if (attachToParent) {
            // Reached only when attachToParent is true. fragmentViewGroup must then be non-null,
            // or addView throws NullPointerException.
            fragmentViewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReportBinding bind(@NonNull View root) {
        // missingId is updated before each lookup, so on failure it names the view that was not
        // found. For example, if btnClose and composeView are found but ivHandle is not, missingId
        // is R.id.ivHandle and tvReportOptionsTitle is never searched.
        int missingId = R.id.btnClose;
        AppCompatImageView btnClose = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.btnClose);
        if (btnClose != null) {
            missingId = R.id.composeView;
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(root, R.id.composeView);
            if (composeView != null) {
                missingId = R.id.ivHandle;
                AppCompatImageView ivHandle = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivHandle);
                if (ivHandle != null) {
                    missingId = R.id.tvReportOptionsTitle;
                    MaterialTextView tvReportOptionsTitle = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.tvReportOptionsTitle);
                    if (tvReportOptionsTitle != null) {
                        // The root cast throws ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        return new FragmentReportBinding((ConstraintLayout) root, btnClose, composeView);
                    }
                }
            }
        }
        // Common failure path of all four nested checks. The ID's resource name goes into the
        // NullPointerException message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
