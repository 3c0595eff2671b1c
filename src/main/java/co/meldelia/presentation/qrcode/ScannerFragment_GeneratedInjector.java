/*
 * Entry-point interface installed in FragmentComponent; Hilt_ScannerFragment casts its generated
 * component to it and calls injectScannerFragment during onAttach.
 */
package co.meldelia.presentation.qrcode;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ScannerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ScannerFragment_GeneratedInjector {
  void injectScannerFragment(ScannerFragment scannerFragment);
}
