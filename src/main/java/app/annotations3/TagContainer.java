/*
 * Run-time type-use and type-parameter annotation whose ParentQualifiers entry is Tag; Labeled in
 * turn names it as its parent.
 */
package app.annotations3;

import app.qualifiers.ParentQualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ParentQualifiers(Tag.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TagContainer {
}
