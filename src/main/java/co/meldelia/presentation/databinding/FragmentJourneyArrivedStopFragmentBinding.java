/*
 * Binds the journey arrived-stop fragment layout, built from
 * R.layout.fragment_journey_arrived_stop_fragment. inflate always ends in bind, which finds three
 * required buttons and five required text views beneath the root in a fixed order and keeps them
 * with the ConstraintLayout root. The first view not found stops the search and throws, so a
 * binding returned from bind or inflate has all eight child fields non-null. Lookups happen once,
 * when the binding is created.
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

import co.meldelia.driversapp.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentJourneyArrivedStopFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnContinue;
    @NonNull
    public final MaterialButton btnRefresh;
    @NonNull
    public final MaterialButton btnScanToggle;
    @NonNull
    public final MaterialTextView tvBoarded;
    @NonNull
    public final MaterialTextView tvGettingOff;
    @NonNull
    public final MaterialTextView tvMaxBoardedAtStop;
    @NonNull
    public final MaterialTextView tvTimer;
    @NonNull
    public final MaterialTextView tvTimerTitle;

    /**
     * Stores the nine views without checks. Only bind guarantees they are present and non-null.
     */
    public FragmentJourneyArrivedStopFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnRefresh, @NonNull MaterialButton btnScanToggle, @NonNull MaterialTextView tvBoarded, @NonNull MaterialTextView tvGettingOff, @NonNull MaterialTextView tvMaxBoardedAtStop, @NonNull MaterialTextView tvTimer, @NonNull MaterialTextView tvTimerTitle) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnRefresh = btnRefresh;
        this.btnScanToggle = btnScanToggle;
        this.tvBoarded = tvBoarded;
        this.tvGettingOff = tvGettingOff;
        this.tvMaxBoardedAtStop = tvMaxBoardedAtStop;
        this.tvTimer = tvTimer;
        this.tvTimerTitle = tvTimerTitle;
    }

    @NonNull
    public static FragmentJourneyArrivedStopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the returned root has no container layout params
        // and no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentJourneyArrivedStopFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching. The parent is used for layout params, and
        // attaching happens below only on request.
        View root = inflater.inflate(R.layout.fragment_journey_arrived_stop_fragment, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentJourneyArrivedStopFragmentBinding bind(@NonNull View root) {
        // missingId always names the lookup in progress, so on failure it identifies exactly the
        // first absent view. For example, if the three buttons, tvBoarded, tvGettingOff and
        // tvMaxBoardedAtStop are found but tvTimer is not, missingId is R.id.tvTimer and
        // tvTimerTitle is never looked up.
        int missingId = R.id.btnContinue;
        MaterialButton btnContinue = ViewBindings.findChildViewById(root, R.id.btnContinue);
        if (btnContinue != null) {
            missingId = R.id.btnRefresh;
            MaterialButton btnRefresh = ViewBindings.findChildViewById(root, R.id.btnRefresh);
            if (btnRefresh != null) {
                missingId = R.id.btnScanToggle;
                MaterialButton btnScanToggle = ViewBindings.findChildViewById(root, R.id.btnScanToggle);
                if (btnScanToggle != null) {
                    missingId = R.id.tvBoarded;
                    MaterialTextView tvBoarded = ViewBindings.findChildViewById(root, R.id.tvBoarded);
                    if (tvBoarded != null) {
                        missingId = R.id.tvGettingOff;
                        MaterialTextView tvGettingOff = ViewBindings.findChildViewById(root, R.id.tvGettingOff);
                        if (tvGettingOff != null) {
                            missingId = R.id.tvMaxBoardedAtStop;
                            MaterialTextView tvMaxBoardedAtStop = ViewBindings.findChildViewById(root, R.id.tvMaxBoardedAtStop);
                            if (tvMaxBoardedAtStop != null) {
                                missingId = R.id.tvTimer;
                                MaterialTextView tvTimer = ViewBindings.findChildViewById(root, R.id.tvTimer);
                                if (tvTimer != null) {
                                    missingId = R.id.tvTimerTitle;
                                    MaterialTextView tvTimerTitle = ViewBindings.findChildViewById(root, R.id.tvTimerTitle);
                                    if (tvTimerTitle != null) {
                                        // Reached only after all eight lookups succeed. A root
                                        // that is not a ConstraintLayout makes this cast throw
                                        // ClassCastException.
                                        return new FragmentJourneyArrivedStopFragmentBinding((ConstraintLayout) root,
                                                btnContinue,
                                                btnRefresh,
                                                btnScanToggle,
                                                tvBoarded,
                                                tvGettingOff,
                                                tvMaxBoardedAtStop,
                                                tvTimer,
                                                tvTimerTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path for every nested check. It converts missingId to its resource name
        // and throws NullPointerException with that name in the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
