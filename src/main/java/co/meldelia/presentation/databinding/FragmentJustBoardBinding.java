package co.meldelia.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a ConstraintLayout, fixed once at construction.
 */
public final class FragmentJustBoardBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  /**
   * rootView is declared non-null, and getRoot hands back this same instance.
   */
  public FragmentJustBoardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
