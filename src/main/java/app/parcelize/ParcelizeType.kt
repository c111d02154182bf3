/*
 * Type-use marker annotation, kept in compiled output but hidden from reflection.
 */
package app.parcelize

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
annotation class ParcelizeType()
