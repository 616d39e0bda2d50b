/*
 * Kinds of action a notification can carry, with NoAction meaning none.
 */
package daw.systems.mb2b.Utilities

enum class ENotificationActionType { NoAction, SelectedProduct, SelectedPromotion}
