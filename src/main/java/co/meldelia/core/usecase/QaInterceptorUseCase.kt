/*
 * Declares an empty class with no members and no constructor parameters.
 */
package co.meldelia.core.usecase

class QaInterceptorUseCase
