/*
 * Exception whose message is required and exposed through the overridden property.
 */
package daw.systems.mb2b.jetpack.core.models

class CustomException(override val message: String): Exception()
