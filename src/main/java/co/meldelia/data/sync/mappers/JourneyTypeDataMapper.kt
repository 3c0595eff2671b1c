/*
 * Declares a class with no body: no fields, constructor arguments or methods.
 */
package co.meldelia.data.sync.mappers

class JourneyTypeDataMapper
