package com.lanvilio.aqua;

class LibraryLoader {

    /**
     * Any failure, including UnsatisfiedLinkError, is logged and the caller is not told.
     */
    public static void loadLibrary(String libName) {
        try {
            System.loadLibrary(libName);
        } catch (Throwable e) {
            System.err.println("Failed to load native library " + libName + ": " + e);
            e.printStackTrace();
        }
    }
}
