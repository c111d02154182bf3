package qualifiers;

/**
 * Which bound of a type parameter a TypeBounds entry applies to.
 */
public enum BoundKind {
    UPPER_BOUND,
    LOWER_BOUND
}
