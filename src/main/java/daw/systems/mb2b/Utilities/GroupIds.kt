/*
 * Pairs an x and y double value with a string value.
 */
package daw.systems.mb2b.Utilities

data class GroupIds(
    val x: Double,
    val y: Double,
    val str: String) {

}
