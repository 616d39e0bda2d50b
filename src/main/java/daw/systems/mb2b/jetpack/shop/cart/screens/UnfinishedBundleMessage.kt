/*
 * Returns a fixed Polish message: an unfulfilled bundle, marked in red, blocks ordering until it
 * is fulfilled or deactivated.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

private object UnfinishedBundleMessage : () -> String {

    override fun invoke(): String {
        return "W koszyku znajduje się błędny niespełniony pakiet (zaznaczony na czerwono)." +
                " Aby złożyć zamówienie, taki pakiet musi zostać prawidłowo spełniony " +
                "albo zupełnie dezaktywowany."
    }
}
