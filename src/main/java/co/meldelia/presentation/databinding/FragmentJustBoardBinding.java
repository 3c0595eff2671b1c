/*
 * Binds the fragment_just_board layout, whose root must be a ConstraintLayout: both inflate
 * overloads inflate the layout and pass the view to bind, which wraps it as the binding root.
 */
package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.meldelia.driversapp.R;

public final class FragmentJustBoardBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  public FragmentJustBoardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static FragmentJustBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJustBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
          boolean attachToParent) {
    // The parent is used only to resolve layout params, and attaching is left to the next step;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_just_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJustBoardBinding bind(@NonNull View root) {
    // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
    return new FragmentJustBoardBinding((ConstraintLayout) root);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
