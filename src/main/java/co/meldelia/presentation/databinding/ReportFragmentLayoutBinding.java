/*
 * Implements ViewBinding, but its getRoot returns null instead of any view.
 */
package co.meldelia.presentation.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ReportFragmentLayoutBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
