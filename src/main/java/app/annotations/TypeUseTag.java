/*
 * Declares a runtime-retained, documented annotation without elements whose single TYPE_USE target
 * admits it wherever a type is written.
 */
package app.annotations;

import qualifiers.Repeatable;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(TypeUseTagContainer.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE})
public @interface TypeUseTag {
}
