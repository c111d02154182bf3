/*
 * Carries RootQualifier and an empty ParentQualifiers list, so it names no parent; TagContainer
 * lists it as parent and Flagged links to it.
 */
package app.annotations3;

import app.qualifiers.ParentQualifiers;
import app.qualifiers.RootQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ParentQualifiers({})
@RootQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Tag {
}
