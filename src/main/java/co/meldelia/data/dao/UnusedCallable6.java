/*
 * A Callable whose call() throws NullPointerException through throw null.
 */
package co.meldelia.data.dao;

import java.util.concurrent.Callable;

class UnusedCallable6 implements Callable {
    @Override
    public final Object call() {
        throw null;
    }
}
