/*
 * Implements the androidx ViewBinding contract through one getRoot() override and holds no view
 * fields.
 */
package co.meldelia.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainActivityBinding implements ViewBinding {

  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
