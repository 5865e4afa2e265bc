/*
 * One page of a package listing: PackageInfo entries plus a next-cursor string, delivered through
 * the callback of PackageStore.listPackages.
 */
package com.lanvilio.aqua.package_store;

import java.util.ArrayList;

public final class ListPackagesResult {
    private String mNextCursor;
    private ArrayList<PackageInfo> mPackages;

    /**
     * Starts with an empty cursor and an empty list rather than nulls.
     */
    public ListPackagesResult() {
        this.mNextCursor = "";
        this.mPackages = new ArrayList<>();
    }

    /**
     * Keeps the given list by reference, so changes the caller makes to it, or anything added
     * through getPackages, show here.
     */
    public ListPackagesResult(String nextCursor, ArrayList<PackageInfo> packages) {
        this.mNextCursor = nextCursor;
        this.mPackages = packages;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("ListPackagesResult{");
        ret.append("nextCursor=").append(mNextCursor).append(",");
        // An empty list prints as packages=[], and each entry uses PackageInfo's own text.
        ret.append("packages=").append(mPackages).append(",");
        ret.append("}");
        return ret.toString();
    }

    public String getNextCursor() {
        return mNextCursor;
    }

    public ListPackagesResult setNextCursor(String nextCursor) {
        this.mNextCursor = nextCursor;
        return this;
    }

    public ArrayList<PackageInfo> getPackages() {
        return mPackages;
    }

    public ListPackagesResult setPackages(ArrayList<PackageInfo> packages) {
        this.mPackages = packages;
        return this;
    }
}
