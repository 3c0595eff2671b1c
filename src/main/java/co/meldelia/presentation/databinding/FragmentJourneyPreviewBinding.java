/*
 * Ties the fragment_journey_preview layout to typed fields: inflate builds the view tree and hands
 * the root to bind, which looks up fifteen child views by id in a fixed order. bind either returns
 * a binding holding all of them or throws an exception naming the first view that was not found.
 * The root itself must be a CoordinatorLayout. Five fields are ComposeViews, whose areas show
 * Compose content once setContent is called on them, while the rest are classic views: text views,
 * buttons, a card, an image and a RecyclerView. Every field is final and set once in the
 * constructor.
 */
package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.driversapp.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentJourneyPreviewBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns it with its concrete CoordinatorLayout type.
     */
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbarLayout;
    /**
     * ComposeView hosts draw nothing until content is given to them with setContent; the binding
     * gives none.
     */
    @NonNull
    public final ComposeView composeContent;
    @NonNull
    public final ComposeView driverBreakContainer;
    @NonNull
    public final MaterialTextView forceDisembarkCardViewDescription;
    @NonNull
    public final MaterialTextView forceDisembarkCardViewTitle;
    @NonNull
    public final CardView layoutForcedDisembark;
    @NonNull
    public final ComposeView map;
    @NonNull
    public final ComposeView nfcInfo;
    @NonNull
    public final MaterialButton qaJobPreviewSubmitButton;
    /**
     * A RecyclerView shows no items until it has a layout manager and an adapter; the binding sets
     * neither, so they come from the layout XML or the caller.
     */
    @NonNull
    public final RecyclerView recyclerStops;
    @NonNull
    public final MaterialTextView serviceTypeDescription;
    @NonNull
    public final AppCompatImageView serviceTypeIcon;
    @NonNull
    public final MaterialTextView serviceTypeTitle;
    @NonNull
    public final ComposeView specialAttentionView;
    /**
     * The binding attaches no click listeners to either button; callers do that.
     */
    @NonNull
    public final MaterialButton stopJourneyButton;

    /**
     * Stores the views it is given without checking them, so bind is where every argument is
     * checked to be non-null.
     */
    public FragmentJourneyPreviewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout, @NonNull ComposeView composeContent, @NonNull ComposeView driverBreakContainer, @NonNull MaterialTextView forceDisembarkCardViewDescription, @NonNull MaterialTextView forceDisembarkCardViewTitle, @NonNull CardView layoutForcedDisembark, @NonNull ComposeView map, @NonNull ComposeView nfcInfo, @NonNull MaterialButton qaJobPreviewSubmitButton, @NonNull RecyclerView recyclerStops, @NonNull MaterialTextView serviceTypeDescription, @NonNull AppCompatImageView serviceTypeIcon, @NonNull MaterialTextView serviceTypeTitle, @NonNull ComposeView specialAttentionView, @NonNull MaterialButton stopJourneyButton) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.composeContent = composeContent;
        this.driverBreakContainer = driverBreakContainer;
        this.forceDisembarkCardViewDescription = forceDisembarkCardViewDescription;
        this.forceDisembarkCardViewTitle = forceDisembarkCardViewTitle;
        this.layoutForcedDisembark = layoutForcedDisembark;
        this.map = map;
        this.nfcInfo = nfcInfo;
        this.qaJobPreviewSubmitButton = qaJobPreviewSubmitButton;
        this.recyclerStops = recyclerStops;
        this.serviceTypeDescription = serviceTypeDescription;
        this.serviceTypeIcon = serviceTypeIcon;
        this.serviceTypeTitle = serviceTypeTitle;
        this.specialAttentionView = specialAttentionView;
        this.stopJourneyButton = stopJourneyButton;
    }

    @NonNull
    public static FragmentJourneyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from XML are not resolved against any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentJourneyPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false and adds the view afterwards, so bind gets the inflated root
        // rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.fragment_journey_preview, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; with null this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentJourneyPreviewBinding bind(@NonNull View root) {
        // missingId always holds the id of the lookup about to run: if every lookup up to map
        // succeeds but nfcInfo returns null, the chain falls out with missingId equal to
        // R.id.nfcInfo and the message names nfcInfo.
        int missingId = R.id.appbarLayout;
        // Each lookup sits inside the previous one's success branch, so the search stops at the
        // first missing view and later ids are never looked up.
        AppBarLayout appbarLayout = ViewBindings.findChildViewById(root, R.id.appbarLayout);
        if (appbarLayout != null) {
            missingId = R.id.composeContent;
            ComposeView composeContent = ViewBindings.findChildViewById(root, R.id.composeContent);
            if (composeContent != null) {
                missingId = R.id.driverBreakContainer;
                ComposeView driverBreakContainer = ViewBindings.findChildViewById(root, R.id.driverBreakContainer);
                if (driverBreakContainer != null) {
                    missingId = R.id.forceDisembarkCardViewDescription;
                    MaterialTextView forceDisembarkCardViewDescription = ViewBindings.findChildViewById(root, R.id.forceDisembarkCardViewDescription);
                    if (forceDisembarkCardViewDescription != null) {
                        missingId = R.id.forceDisembarkCardViewTitle;
                        MaterialTextView forceDisembarkCardViewTitle = ViewBindings.findChildViewById(root, R.id.forceDisembarkCardViewTitle);
                        if (forceDisembarkCardViewTitle != null) {
                            missingId = R.id.layoutForcedDisembark;
                            // The lookup's result is cast to the declared type on assignment, so a
                            // view of another class under this id throws ClassCastException here
                            // rather than a missing-view error.
                            CardView layoutForcedDisembark = ViewBindings.findChildViewById(root, R.id.layoutForcedDisembark);
                            if (layoutForcedDisembark != null) {
                                missingId = R.id.map;
                                ComposeView map = ViewBindings.findChildViewById(root, R.id.map);
                                if (map != null) {
                                    missingId = R.id.nfcInfo;
                                    ComposeView nfcInfo = ViewBindings.findChildViewById(root, R.id.nfcInfo);
                                    if (nfcInfo != null) {
                                        missingId = R.id.qaJobPreviewSubmitButton;
                                        MaterialButton qaJobPreviewSubmitButton = ViewBindings.findChildViewById(root, R.id.qaJobPreviewSubmitButton);
                                        if (qaJobPreviewSubmitButton != null) {
                                            missingId = R.id.recyclerStops;
                                            RecyclerView recyclerStops = ViewBindings.findChildViewById(root, R.id.recyclerStops);
                                            if (recyclerStops != null) {
                                                missingId = R.id.serviceTypeDescription;
                                                MaterialTextView serviceTypeDescription = ViewBindings.findChildViewById(root, R.id.serviceTypeDescription);
                                                if (serviceTypeDescription != null) {
                                                    missingId = R.id.serviceTypeIcon;
                                                    AppCompatImageView serviceTypeIcon = ViewBindings.findChildViewById(root, R.id.serviceTypeIcon);
                                                    if (serviceTypeIcon != null) {
                                                        missingId = R.id.serviceTypeTitle;
                                                        MaterialTextView serviceTypeTitle = ViewBindings.findChildViewById(root, R.id.serviceTypeTitle);
                                                        if (serviceTypeTitle != null) {
                                                            missingId = R.id.specialAttentionView;
                                                            ComposeView specialAttentionView = ViewBindings.findChildViewById(root, R.id.specialAttentionView);
                                                            if (specialAttentionView != null) {
                                                                missingId = R.id.stopJourneyButton;
                                                                MaterialButton stopJourneyButton = ViewBindings.findChildViewById(root, R.id.stopJourneyButton);
                                                                if (stopJourneyButton != null) {
                                                                    // The root cast requires the layout's top element to
                                                                    // be a CoordinatorLayout; arguments follow the
                                                                    // constructor's parameter order, which matches the
                                                                    // field order.
                                                                    return new FragmentJourneyPreviewBinding((CoordinatorLayout) root,
                                                                            appbarLayout,
                                                                            composeContent,
                                                                            driverBreakContainer,
                                                                            forceDisembarkCardViewDescription,
                                                                            forceDisembarkCardViewTitle,
                                                                            layoutForcedDisembark,
                                                                            map,
                                                                            nfcInfo,
                                                                            qaJobPreviewSubmitButton,
                                                                            recyclerStops,
                                                                            serviceTypeDescription,
                                                                            serviceTypeIcon,
                                                                            serviceTypeTitle,
                                                                            specialAttentionView,
                                                                            stopJourneyButton);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the numeric id into its
        // package:id/name form, and throws Resources.NotFoundException if the id is not a known
        // resource.
        String resourceName = root.getResources().getResourceName(missingId);
        // An unchecked exception, so a layout missing any of the fifteen views fails at bind time
        // instead of leaving a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final CoordinatorLayout getRoot() {
        // Returns the root with its concrete CoordinatorLayout type, narrower than the View that
        // ViewBinding declares.
        return rootView;
    }
}
