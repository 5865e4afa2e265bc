/*
 * A sortable value holder with a name, a type string, an index and a support value. compareTo
 * orders beans by ascending index, and toString prints all four fields for logs.
 */
package com.lanvilio.service.setting.bean;

public class AnnotateExportBean implements Comparable<AnnotateExportBean>{
    String name;
    public String type;
    public int index;
    public int supportType;

    AnnotateExportBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Leaves name null and index 0, so beans built this way compare as equal until index is set.
     */
    public AnnotateExportBean(String type) {
        this.type = type;
    }

    public AnnotateExportBean(String type, int index) {
        this.type = type;
        this.index = index;
    }

    @Override
    public int compareTo(AnnotateExportBean o) {
        // Example: index 1 against index 3 gives -2, so the first bean sorts ahead.
        return index - o.index;
    }

    @Override
    public String toString() {
        return "WhiteBoardSaveMenuBean{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", index=" + index +
                ", supportType=" + supportType +
                '}';
    }
}
