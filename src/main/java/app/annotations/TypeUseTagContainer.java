/*
 * Declares a documented annotation without elements, readable through reflection at runtime and
 * limited, like TypeUseTag, to the TYPE_USE target.
 */
package app.annotations;

import qualifiers.Repeatable;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE})
@Repeatable({})
public @interface TypeUseTagContainer {
}
