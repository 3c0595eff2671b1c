/*
 * LifecycleEventObserver that keeps one NavBackStackEntry in a shared back-stack list in step with
 * lifecycle events, adding it on ON_START and removing it on ON_STOP.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

import java.util.List;

public final class a_2 implements LifecycleEventObserver {
    public final List s;

    public final boolean r;

    public final NavBackStackEntry t;

    public a_2(SnapshotStateList backStack, NavBackStackEntry entry, boolean keepEntry) {
        this.r = keepEntry;
        this.s = backStack;
        this.t = entry;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        List backStack = this.s;
        NavBackStackEntry entry = this.t;
        // When r is true every event first adds the entry if it is absent; the contains checks
        // keep the list free of duplicates.
        if ((this.r && !backStack.contains(entry))) {
            backStack.add(entry);
        }

        if ((event == Lifecycle.Event.ON_START && !backStack.contains(entry))) {
            backStack.add(entry);
        }

        // ON_STOP is checked last, so even with r true the entry ends up absent: the first check
        // adds it and this line removes it.
        if (event == Lifecycle.Event.ON_STOP) {
            backStack.remove(entry);
        }
    }
}
