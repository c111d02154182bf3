package app.annotations2;

import qualifiers.DefaultFor;
import qualifiers.DefaultQualifierInHierarchy;
import qualifiers.LiteralKind;
import qualifiers.QualifierForLiterals;
import qualifiers.SubtypeOf;
import qualifiers.TypeUseLocation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Top of the hierarchy, since it lists no supertypes. It is the default qualifier and is also
 * applied to null literals and to implicit lower bounds.
 */
@QualifierForLiterals(LiteralKind.NULL)
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@SubtypeOf({})
@DefaultQualifierInHierarchy
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface VarianceMarker {
}
