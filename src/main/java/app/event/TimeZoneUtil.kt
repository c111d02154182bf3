package app.event

import java.util.TimeZone

object TimeZoneUtil {
    /** Offset from UTC in hours at the given instant, in the given zone or the device's. */
    fun getZoneOffset(time: Long, timeZone: TimeZone?): Double =
        (timeZone ?: TimeZone.getDefault()).getOffset(time) / 3_600_000.0
}
