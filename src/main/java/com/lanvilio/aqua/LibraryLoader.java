package com.lanvilio.aqua;

class LibraryLoader {

    /**
     * Any failure, including UnsatisfiedLinkError, is ignored and the caller is not told.
     */
    public static void loadLibrary(String libName) {
        try {
            System.loadLibrary(libName);
        } catch (Throwable e) {}
    }
}
