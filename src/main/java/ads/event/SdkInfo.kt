package ads.event

import com.velritia.collagemaker.AppBuildInfo
import java.util.UUID

/**
 * Version and identity facts of the analytics SDK.
 */
object SdkInfo {
    private const val VERSION = "1.0.0"

    @JvmStatic
    fun getVersion(): String = VERSION

    @JvmStatic
    fun generateUUID(): String = UUID.randomUUID().toString()

    /** The store a purchase comes from when the caller names none: the build's store flavor. */
    @JvmStatic
    fun getDefaultSource(): String = AppBuildInfo.FLAVOR
}
