package co.meldelia.core.logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory the graph calls whenever a SentryLogger is requested.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SentryLogger_Factory implements Factory<SentryLogger> {
  @Override
  public SentryLogger get() {
    throw null;
  }
}
