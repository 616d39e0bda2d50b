package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

/**
 * Label for adding ordered elements to the cart
 */
val InvoiceTranHistDetailsScreenButtonLabel = { "Dodaj do koszyka" }
