/*
 * Data class that wraps a single float value, logisticMin.
 */
package daw.systems.mb2b.Utilities

data class LogisticMin(
    val logisticMin: Float
)
