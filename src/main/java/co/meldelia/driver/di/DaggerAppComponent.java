/*
 * Holds the Dagger component class AppComponentImpl, which implements AppComponent, and a Builder;
 * neither nested class declares any members.
 */
package co.meldelia.driver.di;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtectedMemberInFinalClass",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent {
  public static final class AppComponentImpl implements AppComponent {
  }

  public static final class Builder {
  }
}
