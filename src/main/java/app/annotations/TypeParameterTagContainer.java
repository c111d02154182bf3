/*
 * Declares a runtime-retained, documented annotation without elements whose targets, type uses and
 * type parameters, are the same pair TypeParameterTag accepts.
 */
package app.annotations;

import qualifiers.Repeatable;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(TypeParameterTag.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeParameterTagContainer {
}
