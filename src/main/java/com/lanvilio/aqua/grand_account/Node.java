/*
 * Holds one string key and value pair, with chaining setters.
 */
package com.lanvilio.aqua.grand_account;

/**
 * 节点
 */
public final class Node {
    private String mKey;
    private String mValue;

    /**
     * Both strings start empty.
     */
    public Node() {
        mKey = "";
        mValue = "";
    }

    public Node(String key, String value) {
        mKey = key;
        mValue = value;
    }

    @Override
    public String toString() {
        // For key "a" and value "b" this prints Node{key=a,value=b,}, with the trailing comma that
        // every toString in this package uses.
        return "Node{" +
                "key=" + mKey +
                ",value=" + mValue +
                ",}";
    }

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
