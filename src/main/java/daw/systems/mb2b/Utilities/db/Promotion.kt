/*
 * Promotion record; as a data class holding a ByteArray, equals compares data by reference.
 */
package daw.systems.mb2b.Utilities.db

data class Promotion(
    val id: Int,
    val name: String,
    val priority: Int,
    val data: ByteArray,
    val type : Int
)
