/*
 * Mutable pair of display name and file path, both empty by default, compared by value.
 */
package com.lanvilio.ylannotate.entity

class CacheFileEntity {
    var displayName = ""
    var filePath = ""

    override fun equals(other: Any?): Boolean {
        if (other is CacheFileEntity) {
            return other.displayName == displayName && other.filePath == filePath
        }
        return false
    }

    /**
     * Hashes the same two fields that equals compares, so equal entries land together in hash sets
     * and maps.
     */
    override fun hashCode(): Int {
        return 31 * displayName.hashCode() + filePath.hashCode()
    }

    override fun toString(): String {
        return "CacheFileEntity(displayName='$displayName', filePath='$filePath')"
    }

}
