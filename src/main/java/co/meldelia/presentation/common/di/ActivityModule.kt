/*
 * Declares a Hilt module in the activity component that contributes no bindings.
 */
package co.meldelia.presentation.common.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
abstract class ActivityModule {
}
