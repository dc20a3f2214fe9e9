/*
 * Calendar fields of one instant plus its timestamp. compareTo orders by timestamp alone, while
 * the data-class equals still compares every field.
 */
package gmtdate

data class GmtDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: WeekDay,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,
    val timestamp: Long
) : Comparable<GmtDate> {
    override fun compareTo(other: GmtDate): Int {
        return timestamp.compareTo(other.timestamp)
    }

    override fun toString(): String {
        return "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, dayOfWeek=$dayOfWeek, " +
                "dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, month=$month, year=$year, timestamp=$timestamp)"
    }

    companion object {
        /**
         * Built from timestamp 0 through GmtDates when the companion is first initialized.
         */
        private val epoch = GmtDates.fromTimestamp(0L)
    }
}
