/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.velritia.collage.ui.custom.text.helpr;

public class FontPlaceholder {
}
