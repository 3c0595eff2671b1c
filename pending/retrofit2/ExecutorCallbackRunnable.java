/*
 * Delivers one call result to a Callback when run: kind 0 carries a Response in payload, and any
 * other kind carries a Throwable. Both branches report the enclosing ExecutorCallbackCall, reached
 * through call.this$0, as the call.
 */
package retrofit2;

import java.io.IOException;

public final class ExecutorCallbackRunnable implements Runnable {
    public final int kind;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 call;
    public final Callback callback;
    public final Object payload;

    public ExecutorCallbackRunnable(DefaultCallAdapterFactory$ExecutorCallbackCall$1 defaultCallAdapterFactory$ExecutorCallbackCall$1, Callback callback, Object obj, int i) {
        this.kind = i;
        this.call = defaultCallAdapterFactory$ExecutorCallbackCall$1;
        this.callback = callback;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DefaultCallAdapterFactory.ExecutorCallbackCall executorCallbackCall = this.call.this$0;
                // Cancellation is checked when this runs, so a response that arrived before cancel
                // still ends in onFailure with an IOException "Canceled".
                if (executorCallbackCall.delegate.isCanceled()) {
                    this.callback.onFailure(executorCallbackCall, new IOException("Canceled"));
                    return;
                } else {
                    this.callback.onResponse(executorCallbackCall, (Response) this.payload);
                    return;
                }
            default:
                DefaultCallAdapterFactory.ExecutorCallbackCall executorCallbackCall2 = this.call.this$0;
                // Payload is cast to Throwable here, so an instance built with any kind other than
                // 0 must carry one.
                this.callback.onFailure(executorCallbackCall2, (Throwable) this.payload);
                return;
        }
    }
}
