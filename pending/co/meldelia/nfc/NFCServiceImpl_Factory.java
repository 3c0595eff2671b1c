package co.meldelia.nfc;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory typed to NFCServiceImpl. The annotations carry scope and qualifier metadata.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NFCServiceImpl_Factory implements Factory<NFCServiceImpl> {
  @Override
  public NFCServiceImpl get() {
    throw null;
  }
}
