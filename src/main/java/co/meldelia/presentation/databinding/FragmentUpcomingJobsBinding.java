/*
 * Binds the upcoming jobs layout: a RecyclerView, a SwipeRefreshLayout, a Compose toolbar host,
 * and an included view wrapped in its own ListItemNoLocationBinding. bind resolves the four ids in
 * turn and builds the holder only when all exist; otherwise it throws naming the first missing
 * one. Both inflate overloads end in bind, and getRoot returns the FrameLayout root.
 */
package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.driversapp.R;

public final class FragmentUpcomingJobsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ListItemNoLocationBinding noLocationView;
    @NonNull
    public final RecyclerView qaFirstJobCellAvailable;
    @NonNull
    public final SwipeRefreshLayout swiperefresh;
    @NonNull
    public final ComposeView toolbar;

    public FragmentUpcomingJobsBinding(@NonNull FrameLayout rootView, @NonNull ListItemNoLocationBinding noLocationView, @NonNull RecyclerView qaFirstJobCellAvailable, @NonNull SwipeRefreshLayout swiperefresh, @NonNull ComposeView toolbar) {
        this.rootView = rootView;
        this.noLocationView = noLocationView;
        this.qaFirstJobCellAvailable = qaFirstJobCellAvailable;
        this.swiperefresh = swiperefresh;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentUpcomingJobsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpcomingJobsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params; bind must receive the inflated root, so
        // attaching is left to the next step.
        View root = inflater.inflate(R.layout.fragment_upcoming_jobs, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpcomingJobsBinding bind(@NonNull View root) {
        // missingId is advanced before each lookup. Suppose noLocationView and
        // qaFirstJobCellAvailable are present but swiperefresh and toolbar are not: missingId
        // stops at swiperefresh, and the error names it.
        int missingId = R.id.noLocationView;
        View noLocationView = ViewBindings.findChildViewById(root, R.id.noLocationView);
        if (noLocationView != null) {
            // Any failure inside ListItemNoLocationBinding.bind surfaces here, before the later
            // ids are checked.
            ListItemNoLocationBinding binding_noLocationView = ListItemNoLocationBinding.bind(noLocationView);
            missingId = R.id.qaFirstJobCellAvailable;
            RecyclerView qaFirstJobCellAvailable = ViewBindings.findChildViewById(root, R.id.qaFirstJobCellAvailable);
            if (qaFirstJobCellAvailable != null) {
                missingId = R.id.swiperefresh;
                SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(root, R.id.swiperefresh);
                if (swiperefresh != null) {
                    missingId = R.id.toolbar;
                    ComposeView toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
                    if (toolbar != null) {
                        // The cast throws if the layout root is not a FrameLayout.
                        return new FragmentUpcomingJobsBinding((FrameLayout) root,
                                binding_noLocationView,
                                qaFirstJobCellAvailable,
                                swiperefresh,
                                toolbar);
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final FrameLayout getRoot() {
        return rootView;
    }
}
