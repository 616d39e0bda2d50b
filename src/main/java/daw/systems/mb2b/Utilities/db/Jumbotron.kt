/*
 * Holds a named, prioritized byte payload; toString prints data's bytes instead of the array
 * reference.
 */
package daw.systems.mb2b.Utilities.db

data class Jumbotron(
    val id: Int,
    val name: String,
    val priority: Int,
    val data: ByteArray
) {
    override fun toString(): String {
        return "Jumbotron(id=$id, name=$name, priority=$priority, data=${data.contentToString()})"
    }
}
