/*
 * Dagger-generated factory registered for the JobRepository binding, with empty qualifier and
 * scope metadata marking it as unqualified and unscoped.
 */
package co.meldelia.core.di;

import co.meldelia.core.repository.JobRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CoreDataModule_BindJobsRepository$core_releaseFactory implements Factory<JobRepository> {
    @Override
    public JobRepository get() {
        throw null;
    }
}
