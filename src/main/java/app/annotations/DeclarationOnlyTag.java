/*
 * Declares a documented, runtime-retained annotation without elements; its empty target list lets
 * Java apply it to no declaration or type use.
 */
package app.annotations;

import qualifiers.Marker;
import qualifiers.Repeatable;
import qualifiers.Tagged;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Tagged
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@Repeatable(TypeUseTag.class)
@Marker
public @interface DeclarationOnlyTag {
}
