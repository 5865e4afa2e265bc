/*
 * Scope of an annotation clear: ALL annotations or only SELF's.
 */
package com.lanvilio.sdk.entity.annotation;

public enum AnnotationClearType {
    ANNOTATION_CLEAR_TYPE_ALL,
    ANNOTATION_CLEAR_TYPE_SELF

}
