package daw.systems.mb2b.ViewModel.ShopActivity

// Any failure handed to this callback ends in a NullPointerException.
fun ShopActivityViewModelDownloadBrochure()
    : (Throwable) -> Nothing = {
    throw NullPointerException()
}
