package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

/**
 * Text in the dialog for asking for permission to save
 * ordered elements to the cart
 */
val InvoiceTranHistDetailsScreenDialogText =
    { "Czy jesteś pewien, że chcesz dodać produkty z wybranego zamówienia do koszyka?" }
