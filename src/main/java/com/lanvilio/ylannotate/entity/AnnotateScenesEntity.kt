package com.lanvilio.ylannotate.entity

/**
 * Annotate Scene enum Entity
 *
 */
enum class AnnotateScenesEntity {
    /** Invalid */
    INVALID,

    /** Local */
    LOCAL,

    /** Meeting */
    MEETING,

    /** P2P */
    P2P,

    /** Transcode */
    TRANSCODE,

    /** OSD */
    OSD
}
