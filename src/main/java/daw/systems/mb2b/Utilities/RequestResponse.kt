/*
 * Bundles a status code, a typed result and an isPH flag; T is covariant.
 */
package daw.systems.mb2b.Utilities

data class RequestResponse<out T> constructor(
    val statusCode: StatusCode,
    val result: T,
    val isPH: Boolean
)
