/*
 * Holds an id and name with an observable Compose flag, so toggling it updates whatever reads it.
 */
package daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory

import androidx.compose.runtime.MutableState

data class ActiveStatus(
    val id : Int,
    val name : String,
    val active : MutableState<Boolean>  //zaznaczenie lub odznaczenie
)
