/*
 * Adapts a Kotlin function to a Play services OnSuccessListener, passing each success result to
 * the callback.
 */
package co.meldelia.core.location

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallback(
    private val kind: Int,
    private val callback: (Any?) -> Any?
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> callback(result)
            else -> callback(result)
        }
    }
}
