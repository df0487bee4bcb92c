package com.brivarel.motivationalquotesz.Utils

/**
 * Words for how long ago a time was, such as "5 minutes ago".
 */
object TimeAgo {

    /**
     * time is in milliseconds since the epoch, given as a string.
     */
    fun dateDifference(time: String): String {
        val seconds = (System.currentTimeMillis() - time.toLong()) / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24
        return when {
            seconds < 60 -> "just now"
            minutes < 60 -> ago(minutes, "minute")
            hours < 24 -> ago(hours, "hour")
            days < 30 -> ago(days, "day")
            days < 365 -> ago(days / 30, "month")
            else -> ago(days / 365, "year")
        }
    }

    private fun ago(count: Long, unit: String): String {
        return if (count == 1L) "1 $unit ago" else "$count ${unit}s ago"
    }
}
