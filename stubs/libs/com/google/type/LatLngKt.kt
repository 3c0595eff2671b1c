// Stand-in for protoc's Kotlin DSL of google/type/latlng.proto (only the Java classes are served,
// in proto-google-common-protos): latLng { latitude = ...; longitude = ... } over LatLng.Builder.
package com.google.type

inline fun latLng(block: LatLngKt.Dsl.() -> Unit): LatLng =
    LatLngKt.Dsl(LatLng.newBuilder()).apply(block).build()

object LatLngKt {
    // Has no clearLatitude or clearLongitude, which protoc's DSL provides.
    class Dsl(@PublishedApi internal val builder: LatLng.Builder) {
        var latitude: Double
            get() = builder.latitude
            set(value) {
                builder.latitude = value
            }

        var longitude: Double
            get() = builder.longitude
            set(value) {
                builder.longitude = value
            }

        @PublishedApi
        internal fun build(): LatLng = builder.build()
    }
}
