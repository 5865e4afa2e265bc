/*
 * Mutable key/value pair of strings with chainable setters; the empty constructor sets both to
 * empty strings, while the two-argument constructor stores whatever it receives, null included.
 */
package com.lanvilio.aqua.common_info;

public final class Node {
    private String mKey;   /* 键 */
    private String mValue;  /* 值 */

    /* 构造函数 */
    public Node() {
        mKey = "";
        mValue = "";
    }

    /**
     * 带参构造函数
     */
    public Node(String key, String value) {
        mKey = key;
        mValue = value;
    }

    @Override
    public String toString() {
        return "Node{key=" + mKey + ",value=" + mValue + ",}";
    }

    /* get/set 方法 */
    public String getKey() {
        return mKey;
    }

    public Node setKey(String key) {
        mKey = key;
        return this;
    }

    public String getValue() {
        return mValue;
    }

    public Node setValue(String value) {
        mValue = value;
        return this;
    }
}
