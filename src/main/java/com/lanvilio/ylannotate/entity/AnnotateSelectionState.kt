package com.lanvilio.ylannotate.entity

/**
 * Property panel visibility state
 */
data class AnnotateSelectionState(
    var type: AnnotateSelectionType = AnnotateSelectionType.TABLE,
    var color: Int = 0,
    var secondaryMenuOpen: Boolean = false,
    var visible: Boolean = false,
    var transformable: Boolean = false,
    var transforming: Boolean = false,
)
