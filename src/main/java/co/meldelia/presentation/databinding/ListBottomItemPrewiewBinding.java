package co.meldelia.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Both views are non-null and fixed at construction; getRoot always returns rootView.
 */
public final class ListBottomItemPrewiewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView itemText;

    public ListBottomItemPrewiewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView itemText) {
        this.rootView = rootView;
        this.itemText = itemText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
