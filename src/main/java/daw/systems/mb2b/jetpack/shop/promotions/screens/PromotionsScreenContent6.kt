package daw.systems.mb2b.jetpack.shop.promotions.screens
