package co.meldelia.presentation.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * The card passed to the constructor is the root view, and getRoot hands back that same card.
 */
public final class ScannerErrorBinding implements ViewBinding {
    public final CardView rootView;

    public ScannerErrorBinding(CardView cardView) {
        this.rootView = cardView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
