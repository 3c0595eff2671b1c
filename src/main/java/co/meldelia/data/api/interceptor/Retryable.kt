/*
 * Marks Retrofit methods whose requests are queued for retry when they fail offline.
 */
package co.meldelia.data.api.interceptor

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Retryable
