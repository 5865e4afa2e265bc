package com.lanvilio.ylannotate.entity

/**
 * Annotate Type enum Entity
 *
 */
enum class AnnotateTypeEntity {
    /** Invalid */
    INVALID,

    /** InteractedWhiteboard */
    INTERACTED_WHITEBOARD,

    /** Whiteboard */
    WHITEBOARD,

    /** Share Annotate */
    SHARE,

    /** Interactive sharing annotate */
    INTERACTED_SHARE;

    /**
     * Is current annotate shared annotate?
     */
    fun isShare(): Boolean {
        // WHITEBOARD counts as share here, while isWhiteboard matches INTERACTED_WHITEBOARD only.
        return this == SHARE || this == WHITEBOARD || this == INTERACTED_SHARE
    }

    /**
     * Is current annotate whiteboard annotate?
     */
    fun isWhiteboard(): Boolean {
        return this == INTERACTED_WHITEBOARD
    }

    /**
     * Is current annotate interactive shared annotate?
     */
    fun isInteractedShare(): Boolean {
        return this == INTERACTED_SHARE
    }

    /**
     * Is weak annotate
     */
    fun isWeakAnnotate(): Boolean {
        // Weak and strong split the four non-INVALID values between them. INVALID is neither.
        return this == SHARE || this == WHITEBOARD
    }

    /**
     * Is strong annotate
     */
    fun isStrongAnnotate(): Boolean {
        return this == INTERACTED_SHARE || this == INTERACTED_WHITEBOARD
    }
}
