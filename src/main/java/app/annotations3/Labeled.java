/*
 * Run-time type-use and type-parameter annotation that names TagContainer as its parent through
 * ParentQualifiers and appears in generated docs.
 */
package app.annotations3;

import app.qualifiers.ParentQualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ParentQualifiers(TagContainer.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Labeled {
}
