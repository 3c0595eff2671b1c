/*
 * Dagger Factory that builds an NFCServiceImpl from a Context, recorded with singleton scope and
 * ApplicationContext qualifier metadata. create wraps a context provider, and get reads that
 * provider on every call.
 */
package co.meldelia.nfc;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NFCServiceImpl_Factory implements Factory<NFCServiceImpl> {
  private final Provider<Context> contextProvider;

  public NFCServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NFCServiceImpl get() {
    // The factory keeps no instance of its own, so each get() constructs a new NFCServiceImpl.
    return new NFCServiceImpl(contextProvider.get());
  }

  public static NFCServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new NFCServiceImpl_Factory(contextProvider);
  }
}
