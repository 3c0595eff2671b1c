/*
 * Runnable that, given a Context and a mode, either hands off a fresh copy of itself to a
 * one-thread executor (mode 0) or, for any other mode, calls ProfileInstaller.b with the context,
 * a new a_2 built with 1, ProfileInstaller.a and false.
 */
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class b_2 implements Runnable {

    public final Context s;

    public final int r;

    public b_2(Context context, int mode) {
        this.r = mode;
        this.s = context;
    }

    @Override
    public void run() {
        switch (r) {
            case 0:
                // Mode 0 reruns this task in mode 1 on a background thread.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                // With a core size of 0 and an unbounded queue the pool still starts one worker
                // for this task, and the 0 ms keep-alive lets that thread end as soon as the queue
                // is empty.
                executor.execute(new b_2(s, 1));
                break;
            default:
                androidx.arch.core.executor.a_2 directExecutor = new androidx.arch.core.executor.a_2(1);
                ProfileInstaller.b(s, directExecutor, ProfileInstaller.a, false);
                break;
        }
    }
}
