/*
 * Declares an empty class that holds no state and has no methods.
 */
package co.meldelia.data.sync.logers

class StopsAndRidersApiLogger
