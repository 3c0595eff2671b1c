package co.meldelia.nfc;

public final class BuildConfig {
}
