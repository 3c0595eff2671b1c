/*
 * Holds a getting-off count pair as two strings, rendered as "actual/total" (for example "2/5").
 * Instances compare by value on both fields, with a hashCode consistent with equals.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi.models

class GettingOffPassengersUiState(val actual: String, val total: String) {
  override fun toString(): String {
    return "$actual/$total"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GettingOffPassengersUiState) return false
    if (actual != other.actual) return false
    if (total != other.total) return false
    return true
  }

  override fun hashCode(): Int {
    var result = actual.hashCode()
    result = 31 * result + total.hashCode()
    return result
  }
}
