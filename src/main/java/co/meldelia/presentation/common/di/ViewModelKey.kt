package co.meldelia.presentation.common.di

import dagger.MapKey

/**
 * Define a key for a ViewModel provider for multibindings.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
internal annotation class ViewModelKey
