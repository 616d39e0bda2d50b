/*
 * Holds values shared by the mobile cash screens as VolatileLiveData fields that callers observe
 * and set directly. Only the counter and the title have helper setters that apply rules.
 */
package daw.systems.mb2b.mobile_cash.ViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import daw.systems.mb2b.Utilities.VolatileLiveData

class MobileCashViewModel(application: Application) : AndroidViewModel(application)
{
    val title = VolatileLiveData<String>()
    val counter = VolatileLiveData<Int>()
    val balance = VolatileLiveData<Boolean>()
    val pendingCount = VolatileLiveData<Boolean>()
    val status = VolatileLiveData<Int>()
    val message = VolatileLiveData<String>()
    val errors = VolatileLiveData<Pair<String, String>>()
    val warnings = VolatileLiveData<String>()

    fun addToCounter(count: Int)
    {
        // A null counter counts as 0, and the sum is clamped at 0: a value of 2 plus -5 gives -3,
        // which is stored as 0.
        counter.value = ((counter.value ?: 0) + count).let { if(it >= 0) it else 0 }
    }

    fun setTitle(title: String?)
    {
        this.title.value = title ?: "Mobilna kasa"
    }

    fun setMessage(message: String)
    {
        this.message.value = message
    }
}
