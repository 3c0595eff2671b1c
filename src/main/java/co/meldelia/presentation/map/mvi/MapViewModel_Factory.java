/*
 * Declares a Dagger Factory for MapViewModel, annotated with empty scope and qualifier metadata
 * and implementing get() from the Factory interface.
 */
package co.meldelia.presentation.map.mvi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapViewModel_Factory implements Factory<MapViewModel> {
  @Override
  public MapViewModel get() {
    throw null;
  }
}
