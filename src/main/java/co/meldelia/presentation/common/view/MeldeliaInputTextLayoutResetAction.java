package co.meldelia.presentation.common.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each call returns Unit.INSTANCE, so it fits a Kotlin () -> Unit callback.
 */
public final class MeldeliaInputTextLayoutResetAction implements Function0 {
  @Override
  public final Object invoke() {
    // Only touches MeldeliaInputTextLayout's static state; the value is unused.
    int i = MeldeliaInputTextLayout.$stable;
    return Unit.INSTANCE;
  }
}
