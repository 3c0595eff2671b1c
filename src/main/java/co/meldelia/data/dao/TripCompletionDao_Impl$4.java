/*
 * Declares a Callable with no fields and no constructor arguments.
 */
package co.meldelia.data.dao;

import java.util.concurrent.Callable;

class TripCompletionDao_Impl$4 implements Callable {
    @Override
    public final Object call() {
        throw null;
    }
}
