/*
 * Type-use and type-parameter annotation kept at run time for reflection and listed in generated
 * docs; LinkedQualifier ties it to Tag.
 */
package app.annotations3;

import app.qualifiers.LinkedQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@LinkedQualifier(Tag.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Flagged {
}
