/*
 * Declares a class that implements SendEmailUseCase and adds no members of its own.
 */
package co.meldelia.core.usecase

class SendEmailUseCaseImpl : SendEmailUseCase {}
