/*
 * Computes a SHA-1 digest of a string as lowercase hex through one lazily created shared instance;
 * if digesting throws, reports code 1005 to Platform and returns an empty string.
 */
package app.event

import app.perf.Platform
import java.security.MessageDigest

class Sha1Hasher {
    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Sha1Hasher() }
    }

    fun sha1Hex(data: String): String {
        return try {
            MessageDigest.getInstance("SHA-1").digest(data.toByteArray()).toHex()

        } catch (e: Exception) {
            Platform.instance.report(
                1005,
                e.message,
                "throw exception when sdk init "
            )
            ""
        }
    }

    private fun ByteArray.toHex(): String {
        val sb = StringBuilder()
        var stmp: String
        for (n in indices) {
            // Masking with 0xFF maps negative bytes to 0–255, so -1 gives "ff", and single digits
            // are zero-padded, so 10 gives "0a".
            stmp = Integer.toHexString(this[n].toInt() and 0xFF)
            sb.append(if (stmp.length == 1) "0$stmp" else stmp)
        }
        return sb.toString()
    }
}
