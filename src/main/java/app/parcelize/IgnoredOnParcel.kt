package app.parcelize

/**
 * Marks a property that should be ignored in parcelization.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
annotation class IgnoredOnParcel
