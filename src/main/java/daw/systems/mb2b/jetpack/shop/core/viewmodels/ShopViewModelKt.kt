package daw.systems.mb2b.jetpack.shop.core.viewmodels
