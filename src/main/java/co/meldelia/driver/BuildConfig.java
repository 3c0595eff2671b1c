package co.meldelia.driver;

@SuppressWarnings("PointlessBooleanExpression")
public final class BuildConfig {
}
