/*
 * Holds a rectangle as a left and top position plus a width and height.
 */
package daw.systems.mb2b.Utilities

data class Group(
    val left: Double,
    val top: Double,
    val width: Double,
    val height:Double
)
