package co.meldelia.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Both views are non-null and fixed at construction; getRoot always returns rootView.
 */
public final class LayoutConnectivityIssueBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MaterialTextView messageText;

    public LayoutConnectivityIssueBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
