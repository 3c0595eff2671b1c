/*
 * Binds the scanner layout: a camera PreviewView, flashlight and switch-camera image buttons, two
 * Compose hosts, and an included card wrapped in its own ScannerErrorBinding. inflate builds the
 * view tree and hands its root to bind. bind finds each required view by id, wraps the card, and
 * either returns the holder or throws naming the first id it could not find. Callers reach the
 * children through the public fields and the ConstraintLayout root through getRoot.
 */
package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.camera.view.PreviewView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.driversapp.R;

public final class FragmentScannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ScannerErrorBinding cardContainer;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final AppCompatImageButton flashlightButton;
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final ComposeView specialAttentionBanner;
    @NonNull
    public final AppCompatImageButton switchCameraButton;

    public FragmentScannerBinding(@NonNull ConstraintLayout rootView, @NonNull ScannerErrorBinding cardContainer, @NonNull ComposeView composeView, @NonNull AppCompatImageButton flashlightButton, @NonNull PreviewView previewView, @NonNull ComposeView specialAttentionBanner, @NonNull AppCompatImageButton switchCameraButton) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.composeView = composeView;
        this.flashlightButton = flashlightButton;
        this.previewView = previewView;
        this.specialAttentionBanner = specialAttentionBanner;
        this.switchCameraButton = switchCameraButton;
    }

    @NonNull
    public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attaching is done separately so that bind
        // receives the inflated root, not the parent.
        View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScannerBinding bind(@NonNull View root) {
        // missingId follows the id being looked up, so the throw at the end names the first absent
        // view. Ids are checked alphabetically with cardContainer first: if previewView and
        // switchCameraButton are both absent, the error names previewView.
        int missingId = R.id.cardContainer;
        View cardContainer = ViewBindings.findChildViewById(root, R.id.cardContainer);
        if (cardContainer != null) {
            // The card is wrapped as soon as it is found, so anything ScannerErrorBinding.bind
            // raises surfaces here, before the remaining ids are checked.
            ScannerErrorBinding binding_cardContainer = ScannerErrorBinding.bind(cardContainer);
            missingId = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(root, R.id.composeView);
            if (composeView != null) {
                missingId = R.id.flashlightButton;
                AppCompatImageButton flashlightButton = ViewBindings.findChildViewById(root, R.id.flashlightButton);
                if (flashlightButton != null) {
                    missingId = R.id.previewView;
                    PreviewView previewView = ViewBindings.findChildViewById(root, R.id.previewView);
                    if (previewView != null) {
                        missingId = R.id.specialAttentionBanner;
                        ComposeView specialAttentionBanner = ViewBindings.findChildViewById(root, R.id.specialAttentionBanner);
                        if (specialAttentionBanner != null) {
                            missingId = R.id.switchCameraButton;
                            AppCompatImageButton switchCameraButton = ViewBindings.findChildViewById(root, R.id.switchCameraButton);
                            if (switchCameraButton != null) {
                                // Reached only after all six lookups succeed; the cast throws if
                                // the layout root is not a ConstraintLayout.
                                return new FragmentScannerBinding((ConstraintLayout) root,
                                        binding_cardContainer,
                                        composeView,
                                        flashlightButton,
                                        previewView,
                                        specialAttentionBanner,
                                        switchCameraButton);
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of missingId rather than its int value.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
