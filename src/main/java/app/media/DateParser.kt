package app.media

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateParser {
    /**
     * 解析格式为 yyyy-MM-dd'T'HH:mm:ssZ 的日期字符串（例如：2011-12-03T10:15:30+0100）为 ZonedDateTime 对象。
     * 此方法使用线程安全的 DateTimeFormatter 进行解析。
     *
     * @param isoDate 要解析的日期字符串。
     * @return 解析后的 ZonedDateTime 对象；系统版本低于 Android 8.0 时返回 null。
     */
    fun parseIsoDate(isoDate: String): ZonedDateTime? {

        // Below Android 8.0 nothing is parsed, so a null result says nothing about the input.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 'Z' accepts offsets like +0100; "+01:00" or a literal "Z" makes parse throw.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            return ZonedDateTime.parse(isoDate, formatter)
        }
        return null
    }
}
