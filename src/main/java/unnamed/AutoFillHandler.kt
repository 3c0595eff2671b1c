/*
 * Contract for triggering and cancelling an autofill request.
 */
package unnamed

interface AutoFillHandler {
    fun request()
    fun cancel()
}
