/*
 * Listener that injects the MainActivity it holds when a context becomes available. The injected
 * flag on Hilt_MainActivity makes repeated notifications inject at most once.
 */
package co.meldelia.presentation.login.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MainActivity$1 implements OnContextAvailableListener {
    public Hilt_MainActivity$1(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_MainActivity mainActivity = activity;
        // The flag is set before injecting, so an injector that throws is not retried.
        if (!mainActivity.injected) {
            mainActivity.injected = true;
            ((MainActivity_GeneratedInjector) mainActivity.generatedComponent()).injectMainActivity((MainActivity) mainActivity);
        }
    }

    public final Hilt_MainActivity activity;
}
