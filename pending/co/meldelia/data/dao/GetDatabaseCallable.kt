package co.meldelia.data.dao

import java.util.concurrent.Callable

internal class GetDatabaseCallable : Callable<Unit> {
    public override fun call(): Unit {
        // getDatabase receives null. Even if it returns, the next line throws, so call() never
        // completes normally.
        JobDao_Impl.getDatabase(null)
        throw NullPointerException()
    }

    /**
     * Finalization of an instance also throws NullPointerException.
     */
    fun finalize() {
        throw NullPointerException()
    }
}
