package com.lanvilio.base.db;

/**
 * A database file, opened or created by {@link DataBaseUtils#openDataBase} under this path (a name
 * alone lands in the app's database folder).
 */
public class DataBasePO {
    private final String path;

    public DataBasePO(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
