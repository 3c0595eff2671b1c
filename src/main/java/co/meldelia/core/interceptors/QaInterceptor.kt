/*
 * Declares an empty interface that adds no members for implementers to provide.
 */
package co.meldelia.core.interceptors

interface QaInterceptor
