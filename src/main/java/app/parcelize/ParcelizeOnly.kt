/*
 * Type-use marker annotation, kept in source only and dropped on compilation.
 */
package app.parcelize

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class ParcelizeOnly()
