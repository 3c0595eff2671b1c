package co.meldelia.presentation.login.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for LoginFlowTracker; its empty scope and qualifier metadata mean the binding is
 * unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginFlowTracker_Factory implements Factory<LoginFlowTracker> {
  @Override
  public final LoginFlowTracker get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
