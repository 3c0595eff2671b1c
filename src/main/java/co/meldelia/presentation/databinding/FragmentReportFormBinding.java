/*
 * Holds no views; getRoot returns null, so callers get no layout root from it.
 */
package co.meldelia.presentation.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentReportFormBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
