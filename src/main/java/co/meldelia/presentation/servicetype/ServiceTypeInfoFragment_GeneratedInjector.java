/*
 * Hilt entry point in the FragmentComponent; the fragment's base class casts its component to this
 * type and calls it to inject a ServiceTypeInfoFragment.
 */
package co.meldelia.presentation.servicetype;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ServiceTypeInfoFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ServiceTypeInfoFragment_GeneratedInjector {
  void injectServiceTypeInfoFragment(ServiceTypeInfoFragment fragment);
}
