package com.lanvilio.ylannotate.entity

/**
 * Annotation Selection type
 */
enum class AnnotateSelectionType {
    // No selection
    NONE,
    // Multiple selection
    MULTIPLE,
    // HandDraw shapes
    HAND_DRAW,
    // Recognized or positioned shape selected
    SHAPE,
    // Text box
    TEXT,
    // Decorative pictures
    PICTURE,
    // Table
    TABLE,
    // Sticky note
    STICKY_NOTE
}
