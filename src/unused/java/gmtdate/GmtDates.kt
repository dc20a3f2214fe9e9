/*
 * Builds GmtDate values from a Calendar fixed to GMT and the root locale; a null timestamp keeps
 * the calendar's current time.
 */
package gmtdate

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object GmtDates {
    private val gmtZone = TimeZone.getTimeZone("GMT")

    fun fromTimestamp(timeMillis: Long? = null): GmtDate {
        val cal: Calendar = Calendar.getInstance(gmtZone, Locale.ROOT)
        return fromCalendar(cal, timeMillis)
    }

    fun fromCalendar(calendar: Calendar, timeMillis: Long?): GmtDate {
        if (timeMillis != null) calendar.timeInMillis = timeMillis
        // Zone plus DST offset is 0 for GMT, so timestamp equals timeInMillis unless a caller
        // passes a calendar set to another zone.
        val offset = calendar.get(Calendar.ZONE_OFFSET) +
                calendar.get(Calendar.DST_OFFSET)
        return GmtDate(
            seconds = calendar.get(Calendar.SECOND),
            minutes = calendar.get(Calendar.MINUTE),
            hours = calendar.get(Calendar.HOUR_OF_DAY),
            dayOfWeek = WeekDay[(calendar.get(Calendar.DAY_OF_WEEK) + 7 - Calendar.MONDAY) % 7],
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH),
            dayOfYear = calendar.get(Calendar.DAY_OF_YEAR),
            month = Month[calendar.get(Calendar.MONTH)],
            year = calendar.get(Calendar.YEAR),
            timestamp = calendar.timeInMillis + offset
        )
    }
}
