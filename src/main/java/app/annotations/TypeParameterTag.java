/*
 * Declares a documented annotation without elements, kept at runtime so reflection can read it,
 * and allowed both on type-parameter declarations and on any use of a type.
 */
package app.annotations;

import qualifiers.BoundKind;
import qualifiers.Marker;
import qualifiers.Repeatable;
import qualifiers.TypeBounds;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeBounds(types = Void.class, value = {BoundKind.UPPER_BOUND, BoundKind.LOWER_BOUND})
@Repeatable({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Marker
public @interface TypeParameterTag {
}
