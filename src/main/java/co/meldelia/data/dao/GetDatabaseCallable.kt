package co.meldelia.data.dao

import java.util.concurrent.Callable

internal class GetDatabaseCallable : Callable<Unit> {
    public override fun call(): Unit {
        // database is read on a null JobDao_Impl, which throws; the next line throws as well, so
        // call() never completes normally.
        (null as JobDao_Impl?)!!.database
        throw NullPointerException()
    }

    /**
     * Finalization of an instance also throws NullPointerException.
     */
    fun finalize() {
        throw NullPointerException()
    }
}
