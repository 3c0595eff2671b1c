package co.meldelia.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds only the root card; no child views are exposed.
 */
public final class ListItemNoLocationBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    public ListItemNoLocationBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
