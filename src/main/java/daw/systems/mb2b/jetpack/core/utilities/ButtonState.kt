package daw.systems.mb2b.jetpack.core.utilities

/**
 * Press state of a bouncing element: BounceTap flips it between the two on pointer down and up.
 */
enum class ButtonState { Idle, Pressed }
