package com.lanvilio.graphics

/**
 * Represents a rectangle in pixel coordinates, defined by its left, top, right, and bottom edges.
 *
 * This class is used to describe rectangular regions in pixel values and typically maps to the
 * structure of Android's [android.graphics.Rect]. It is useful for drawing, hit detection,
 * layout calculations, and other graphical operations that require absolute positioning.
 *
 * - [left] The X coordinate of the rectangle's left edge.
 * - [top] The Y coordinate of the rectangle's top edge.
 * - [right] The X coordinate of the rectangle's right edge.
 * - [bottom] The Y coordinate of the rectangle's bottom edge.
 *
 * Coordinates are typically in screen pixels, with the origin `(0, 0)` at the top-left corner of the view.
 *
 * Example usage:
 * ```
 * val rect = PixelRect(100, 200, 300, 400)
 * val width = rect.right - rect.left
 * val height = rect.bottom - rect.top
 * ```
 */
data class PixelRect(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
)
