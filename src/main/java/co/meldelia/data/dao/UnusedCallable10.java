/*
 * A Callable whose call() and finalize() each throw NullPointerException through throw null.
 */
package co.meldelia.data.dao;

import java.util.concurrent.Callable;

class UnusedCallable10 implements Callable {
    @Override
    public final Object call() {
        throw null;
    }

    @Override
    public final void finalize() {
        throw null;
    }
}
