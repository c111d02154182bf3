/*
 * Guesses from build properties whether the app runs on an emulator; a single matching property is
 * enough.
 */
package app.event

import android.os.Build

object SimulatorUtil {
    fun isSimulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"
}
