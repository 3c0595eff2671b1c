/*
 * Dagger factory type bound to ScanToBoardViewStateHandler. It declares no providers or fields,
 * and get() is its single member.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi.statehandlers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScanToBoardViewStateHandler_Factory implements Factory<ScanToBoardViewStateHandler> {
  @Override
  public ScanToBoardViewStateHandler get() {
    throw null;
  }
}
