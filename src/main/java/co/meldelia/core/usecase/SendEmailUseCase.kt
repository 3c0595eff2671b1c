/*
 * Declares an empty interface with no members to implement.
 */
package co.meldelia.core.usecase

interface SendEmailUseCase
