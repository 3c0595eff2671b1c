/*
 * Declares an empty class with no fields and no Room annotations.
 */
package co.meldelia.data.model

class JourneyStateEntity
