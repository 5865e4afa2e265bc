/*
 * Describes a content value attached to a selected item, together with its type code.
 */
package com.lanvilio.base.model;

public interface ISelectSource {

    /**
     * 类型
     */
    int getType();

    /**
     * 内容
     */
    String getContent();
}
