/*
 * Enumerates file formats: raw data, YWB, JPEG, PNG, PDF and SVG.
 */
package com.lanvilio.ylannotate.entity

enum class FileTypeEntity {
    RAW, YWB, JPEG, PNG, PDF, SVG
}
