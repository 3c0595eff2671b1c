package co.meldelia.presentation;

public final class BuildConfig {
}
