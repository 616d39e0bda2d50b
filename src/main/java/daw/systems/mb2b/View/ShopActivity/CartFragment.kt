/*
 * Works out the earliest delivery date from a list of weekday abbreviations and formats it as
 * year.month.day text. Each abbreviation becomes the next midnight on that weekday, days whose
 * order cutoff from DataHolder.deliverTimeLimit has passed move a week later, and formatDate
 * formats the earliest one. An empty list or any unknown abbreviation gives the fallback text.
 */
package daw.systems.mb2b.View.ShopActivity

import daw.systems.mb2b.Utilities.DataHolder
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

fun earliestDeliveryDate(longList : List<String>): String {
    val longListTimes = ArrayList<DateTime>()

    val currentDate = DateTime()

    if(longList.size >= 1) {
        for (dayOfWeek in longList) {
            val day = when (dayOfWeek) {
                "pn" -> DateTimeConstants.MONDAY
                "wt" -> DateTimeConstants.TUESDAY
                "\u015Br" -> DateTimeConstants.WEDNESDAY
                "cz" -> DateTimeConstants.THURSDAY
                "pt" -> DateTimeConstants.FRIDAY
                "so" -> DateTimeConstants.SATURDAY
                "ndz" -> DateTimeConstants.SUNDAY
                else -> {
                    // Unknown abbreviations get 0, which is turned into a sentinel date below.
                    0
                }
            }



            val dateTime: DateTime
            dateTime = if(day == 0){
                DateTime(1, 1, 1, 1, 1)
            } else {
                val actualDayOfWeek = DateTime().dayOfWeek().get()
                // Days ahead until the wanted weekday, wrapping past Sunday; e.g. today Thursday
                // (4) and wanted Monday (1) give 7 + 1 - 4 = 4, while the same weekday gives 0,
                // meaning today.
                val addTime = if (day < actualDayOfWeek) {
                    7 + day - actualDayOfWeek
                } else {
                    day - actualDayOfWeek
                }
                val temp = DateTime().plusDays(addTime)
                // Truncated to midnight so the cutoff below is measured back from the start of the
                // delivery day.
                DateTime(temp.year, temp.monthOfYear, temp.dayOfMonth, 0, 0)

            }


            longListTimes.add(dateTime)


        }
        val redundantDateTime = DateTime(1, 1, 1, 1, 1)
        val date = longListTimes.firstOrNull { it == redundantDateTime }
        // A single unknown abbreviation is enough to skip the calculation and return the fallback.
        if(date == null) {
            // Replaced by the earliest candidate day below.
            var minDateTime = currentDate.plusDays(1000)
            // delivery is today
            if(longList.size == 1 && longListTimes[0].year == currentDate.year
                && longListTimes[0].monthOfYear == currentDate.monthOfYear && longListTimes[0].dayOfMonth == currentDate.dayOfMonth) {
                // With only today in the list, the next delivery is a week later, whatever the
                // cutoff.
                minDateTime = longListTimes[0].plusDays(7)
            } else  {
                for (i in longListTimes) {
                    // Cutoff is the previous day at deliverTimeLimit o'clock. E.g. limit 14:
                    // midnight minus 10 hours is 14:00 the day before.
                    // A day whose cutoff has passed moves to the same weekday next week.
                    val candidate = if (currentDate.compareTo(i.minusHours(24 - DataHolder.deliverTimeLimit)) < 0) i else i.plusDays(7)
                    if(minDateTime.compareTo(candidate) > 0) {
                        minDateTime = candidate
                    }
                }
            }

            return formatDate(minDateTime)
        }
    }


    return "Nieokreślony"
}

/**
 * Pads month and day to two digits; e.g. month 3 and day 5 give year.03.05.
 */
fun formatDate(date: DateTime): String {
    val year = date.year
    val month = if(date.monthOfYear > 9) date.monthOfYear.toString() else "0" + date.monthOfYear
    val day = date.dayOfMonth.toShort()


    return "$year.${month}.${if(day > 9) day.toString() else "0" + day}"
}
