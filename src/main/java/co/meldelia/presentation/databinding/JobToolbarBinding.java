/*
 * Implements ViewBinding with a public, non-final toolbar field that getRoot() returns as the root
 * view.
 */
package co.meldelia.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class JobToolbarBinding implements ViewBinding {

  @NonNull public Toolbar toolbar;

  @Override
  @NonNull
  public final View getRoot() {
    return toolbar;
  }
}
