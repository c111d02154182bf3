/*
 * Class marker annotation, kept in compiled output but hidden from reflection.
 */
package app.parcelize

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ParcelizeClass
