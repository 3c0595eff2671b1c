/*
 * Declares an empty class with no members or behavior.
 */
package co.meldelia.core.remoteconfig

class FirebaseFeatureFlags
