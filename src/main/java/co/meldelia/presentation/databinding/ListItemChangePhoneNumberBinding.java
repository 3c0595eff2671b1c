/*
 * Holds a card list item's views, a root CardView, a second CardView field and a title text view,
 * all set once by the constructor.
 */
package co.meldelia.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ListItemChangePhoneNumberBinding implements ViewBinding {

  @NonNull public final CardView rootView;

  @NonNull public final CardView cardView;

  @NonNull public final MaterialTextView titleText;

  public ListItemChangePhoneNumberBinding(
      @NonNull CardView rootView, @NonNull CardView cardView, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The binding root is rootView, not the separately stored cardView.
    return rootView;
  }
}
