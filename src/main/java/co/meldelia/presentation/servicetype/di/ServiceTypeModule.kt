/*
 * Empty Hilt module installed in the fragment component; it declares no bindings.
 */
package co.meldelia.presentation.servicetype.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@InstallIn(FragmentComponent::class)
@Module
abstract class ServiceTypeModule
