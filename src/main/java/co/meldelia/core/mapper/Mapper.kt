package co.meldelia.core.mapper

/**
 * Generic over S and T; it declares no members, so it imposes no contract.
 */
interface Mapper<S,T> {

}
