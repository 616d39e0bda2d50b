package daw.systems.mb2b.jetpack.shop.cart.utils

import daw.systems.mb2b.Utilities.DataHolder
import org.joda.time.DateTime

/**
 * Any unknown weekday code, or an empty list, yields "Nieokreślony". Otherwise the result is the
 * earliest delivery day whose order cutoff has not passed.
 */
fun earliestDeliveryLabel(dates: List<String>): String {
        val deliveryDates = ArrayList<DateTime>()
        val date = DateTime()
        if (dates.isEmpty()) {
            return "Nieokreślony"
        }

        for (date1 in dates) {
            // Weekday code as ISO day number (1 = Monday ... 7 = Sunday), 0 when unknown
            var dayNumber = when (date1) {
                "pn" -> 1
                "wt" -> 2
                "śr" -> 3
                "cz" -> 4
                "pt" -> 5
                "so" -> 6
                "ndz" -> 7
                else -> 0
            }

            val dateToAdd: DateTime = if (dayNumber == 0) {
                DateTime(1, 1, 1, 1, 1)
            } else {
                // Next occurrence of that weekday (today included), at midnight
                val today = DateTime().dayOfWeek().get()
                if (dayNumber < today) {
                    // Wraps to next week. If today is Wednesday (3) and the code is "pn" (1), the
                    // number becomes 8 and plusDays(5) lands on next Monday. The same weekday
                    // gives 0, which is today.
                    dayNumber += 7
                }
                val nextDay = DateTime().plusDays(dayNumber - today)
                DateTime(nextDay.year().get(), nextDay.monthOfYear().get(), nextDay.dayOfMonth().get(), 0, 0)
            }

            deliveryDates += dateToAdd
        }


        val temp = deliveryDates.find {
            it == DateTime(1, 1, 1, 1, 1)
        }

        return if (temp != null) {
            "Nieokreślony"
        } else if (dates.size == 1 &&
            deliveryDates[0].year().get() == date.year().get() &&
            deliveryDates[0].monthOfYear().get() == date.monthOfYear().get() &&
            deliveryDates[0].dayOfMonth().get() == date.dayOfMonth().get()
        ) {
            // A single delivery day that falls on today is pushed one week ahead.
            formatDate(
                deliveryDates[0].plusDays(7)
            )
        } else {
            // Replaced by the earliest candidate day below.
            var availableDelivery = date.plusDays(1000)

            for (day in deliveryDates) {
                // The cutoff is the day's midnight minus (24 - deliverTimeLimit) hours. With 14,
                // the order must be placed before 14:00 the previous day. A day whose cutoff has
                // passed moves to the same weekday next week.
                val candidate = if (date.compareTo(day.minusHours(24 - DataHolder.deliverTimeLimit)) < 0) day else day.plusDays(7)
                if (availableDelivery.compareTo(candidate) > 0) {
                    availableDelivery = candidate
                }

            }

            formatDate(availableDelivery)
        }
    }

    /**
     * Zero-pads day and month, so day 5 and month 3 give "05.03.<year>".
     */
    fun formatDate(date: DateTime): String {
        val day: String = if (date.dayOfMonth().get() > 9) {
            date.dayOfMonth().get().toString()
        } else {
            "0" + date.dayOfMonth().get()
        }

        val month: String = if (date.monthOfYear().get() > 9) {
            date.monthOfYear().get().toString()
        } else {
            "0" + date.monthOfYear().get()
        }

        val year = date.year().get()

        return "$day.$month.$year"
    }
