package co.meldelia.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * The root is itself a MaterialTextView, held separately from headerTitle.
 */
public final class ListItemJobHeaderBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView rootView;
    @NonNull
    public final MaterialTextView headerTitle;

    public ListItemJobHeaderBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView headerTitle) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
