package co.meldelia.presentation;

public final class BuildConfig {
  public static final boolean HOTLINE_ENABLED = true;
}
