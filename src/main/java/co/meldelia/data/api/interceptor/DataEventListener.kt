/*
 * Hooks OkHttp's call events at the end of request headers, request body, response headers,
 * response body and the whole call. Each override first hands the event to the base EventListener.
 * As a singleton, one instance can serve every call made by a client it is attached to.
 */
package co.meldelia.data.api.interceptor

import javax.inject.Singleton
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Request
import okhttp3.Response

/**
 * With dependency injection, one shared instance is supplied wherever this listener is requested.
 */
@Singleton
class DataEventListener : EventListener() {
    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        request.headers.byteCount()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        response.headers.byteCount()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
    }
}
