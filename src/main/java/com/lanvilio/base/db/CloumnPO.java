package com.lanvilio.base.db;

/**
 * One column of a {@link TablePO}: its name, its value type (one of those TablePO.mapType knows),
 * whether it is the primary key and whether that key increments by itself, and the value of the
 * row that the table object holds.
 */
public class CloumnPO {
    private final String name;
    private final Class<?> type;
    private final boolean primary;
    private final boolean increament;
    private Object value;

    public CloumnPO(String name, Class<?> type, boolean primary, boolean increament) {
        this.name = name;
        this.type = type;
        this.primary = primary;
        this.increament = increament;
    }

    public String getName() {
        return name;
    }

    public Class<?> getType() {
        return type;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isIncreament() {
        return increament;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
