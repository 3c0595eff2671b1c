/*
 * Ties the fragment_journey layout to typed fields: inflate builds the view tree and hands its
 * root to bind, which looks up the ComposeView and the included connectivity issue layout by id.
 * bind either returns a binding holding both, with the include wrapped in its own nested binding,
 * or throws naming the first view it could not find. The layout's root must be a LinearLayout.
 * Fields are final and set once in the constructor.
 */
package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.driversapp.R;

public final class FragmentJourneyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final LayoutConnectivityIssueBinding layoutConnectivityIssue;

    public FragmentJourneyBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull LayoutConnectivityIssueBinding layoutConnectivityIssue) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.layoutConnectivityIssue = layoutConnectivityIssue;
    }

    @NonNull
    public static FragmentJourneyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from XML are not resolved against any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach false and adds the view afterwards, so the parent still
        // supplies layout params while bind gets the inflated root, not the parent that an
        // attaching inflate would return.
        View root = inflater.inflate(R.layout.fragment_journey, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; with null this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentJourneyBinding bind(@NonNull View root) {
        // missingId is moved forward before each lookup, so on failure it names the missing view:
        // if composeView is found but layoutConnectivityIssue is not, the message names
        // layoutConnectivityIssue.
        int missingId = R.id.composeView;
        ComposeView composeView = ViewBindings.findChildViewById(root, R.id.composeView);
        if (composeView != null) {
            missingId = R.id.layoutConnectivityIssue;
            View layoutConnectivityIssue = ViewBindings.findChildViewById(root, R.id.layoutConnectivityIssue);
            if (layoutConnectivityIssue != null) {
                // The included layout is bound separately, from the view found under the include's
                // id.
                LayoutConnectivityIssueBinding binding_layoutConnectivityIssue = LayoutConnectivityIssueBinding.bind(layoutConnectivityIssue);
                // The cast requires the layout's root to be a LinearLayout; any other root type
                // throws ClassCastException.
                return new FragmentJourneyBinding((LinearLayout) root,
                        composeView,
                        binding_layoutConnectivityIssue);
            }
        }
        // getResourceName turns the numeric id into its package:id/name form for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        // An unchecked exception, so callers fail at once instead of holding a binding with null
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final LinearLayout getRoot() {
        // Returns the root with its concrete LinearLayout type.
        return rootView;
    }
}
