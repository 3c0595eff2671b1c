/*
 * Binds the repository and preference-accessor interfaces to their implementations: each method
 * receives the injected implementation and returns it unchanged under the interface type. There is
 * no scope annotation here, so any sharing of instances comes from how the implementation classes
 * themselves are provided.
 */
package co.meldelia.core.di

import co.meldelia.core.datastore.LocalPreferenceAccessor
import co.meldelia.core.datastore.LocalPreferenceDataStoreAccessor
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.repository.UserRepository
import co.meldelia.core.repository.UserRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class CoreDataModule {

    @Provides
    internal fun bindJobsRepository(jobRepository: JobRepositoryImpl): JobRepository = jobRepository

    @Provides
    internal fun bindUserRepository(userRepository: UserRepositoryImpl): UserRepository = userRepository

    @Provides
    internal fun bindLocalPreferenceAccessor(accessor: LocalPreferenceDataStoreAccessor): LocalPreferenceAccessor = accessor
}
