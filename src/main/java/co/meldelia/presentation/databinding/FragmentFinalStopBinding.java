/*
 * Binds the final-stop fragment layout. inflate builds the tree from R.layout.fragment_final_stop
 * and passes its root to bind, which looks up six required child views in a fixed order and keeps
 * them with the ConstraintLayout root. Any missing child makes bind throw, so a binding returned
 * by bind has every field non-null. Views are looked up once, and the final fields are never
 * refreshed.
 */
package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.driversapp.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentFinalStopBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnCompleteJob;
    @NonNull
    public final MaterialButton btnReportIssues;
    @NonNull
    public final LinearLayout hotlineLayout;
    @NonNull
    public final ComposeView safeguardingBanner;
    @NonNull
    public final MaterialTextView tvFinalStopName;
    @NonNull
    public final MaterialTextView tvOffboardingPassengers;

    /**
     * The public constructor stores the views as given without checking them. bind is the path
     * that guarantees they are non-null.
     */
    public FragmentFinalStopBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCompleteJob, @NonNull MaterialButton btnReportIssues, @NonNull LinearLayout hotlineLayout, @NonNull ComposeView safeguardingBanner, @NonNull MaterialTextView tvFinalStopName, @NonNull MaterialTextView tvOffboardingPassengers) {
        this.rootView = rootView;
        this.btnCompleteJob = btnCompleteJob;
        this.btnReportIssues = btnReportIssues;
        this.hotlineLayout = hotlineLayout;
        this.safeguardingBanner = safeguardingBanner;
        this.tvFinalStopName = tvFinalStopName;
        this.tvOffboardingPassengers = tvOffboardingPassengers;
    }

    @NonNull
    public static FragmentFinalStopBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root gets no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFinalStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. Whether the root joins it is decided by
        // attachToParent below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_final_stop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFinalStopBinding bind(@NonNull View root) {
        // missingId moves forward before each lookup, so after the first failed lookup it still
        // holds that view's ID. For example, if both buttons are found but hotlineLayout is not,
        // missingId is R.id.hotlineLayout, the later views are never searched, and the message
        // names that resource.
        int missingId = R.id.btnCompleteJob;
        MaterialButton btnCompleteJob = ViewBindings.findChildViewById(root, R.id.btnCompleteJob);
        if (btnCompleteJob != null) {
            missingId = R.id.btnReportIssues;
            MaterialButton btnReportIssues = ViewBindings.findChildViewById(root, R.id.btnReportIssues);
            if (btnReportIssues != null) {
                missingId = R.id.hotlineLayout;
                LinearLayout hotlineLayout = ViewBindings.findChildViewById(root, R.id.hotlineLayout);
                if (hotlineLayout != null) {
                    missingId = R.id.safeguardingBanner;
                    ComposeView safeguardingBanner = ViewBindings.findChildViewById(root, R.id.safeguardingBanner);
                    if (safeguardingBanner != null) {
                        missingId = R.id.tvFinalStopName;
                        MaterialTextView tvFinalStopName = ViewBindings.findChildViewById(root, R.id.tvFinalStopName);
                        if (tvFinalStopName != null) {
                            missingId = R.id.tvOffboardingPassengers;
                            MaterialTextView tvOffboardingPassengers = ViewBindings.findChildViewById(root, R.id.tvOffboardingPassengers);
                            if (tvOffboardingPassengers != null) {
                                // Reached only when all six lookups succeed. The cast throws
                                // ClassCastException if the layout root is not a ConstraintLayout.
                                return new FragmentFinalStopBinding((ConstraintLayout) root,
                                        btnCompleteJob,
                                        btnReportIssues,
                                        hotlineLayout,
                                        safeguardingBanner,
                                        tvFinalStopName,
                                        tvOffboardingPassengers);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed ID into its resource name for the exception message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
