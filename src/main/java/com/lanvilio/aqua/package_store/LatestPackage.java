/*
 * Describes the newest release of a package: version and text fields, a string-to-string
 * instruction map, a Strategy holding the force-update flag, and the FileInfo to download;
 * PackageInfo pairs it with a PackageProfile. Whatever object a constructor or setter receives is
 * the one later getters return.
 */
package com.lanvilio.aqua.package_store;

import java.util.HashMap;

public final class LatestPackage {
    private String mVersion;
    private String mReleaseNote;
    private String mPackageDescription;
    /**
     * HashMap keeps no order, so toString may list the entries in any order.
     */
    private HashMap<String, String> mInstruction;
    private Strategy mStrategy;
    private FileInfo mFile;

    /**
     * Builds empty strings, an empty map and default Strategy and FileInfo objects, so every
     * getter returns non-null until null is set.
     */
    public LatestPackage() {
        this.mVersion = "";
        this.mReleaseNote = "";
        this.mPackageDescription = "";
        this.mInstruction = new HashMap<>();
        this.mStrategy = new Strategy();
        this.mFile = new FileInfo();
    }

    /**
     * Keeps the caller's map and objects by reference, so later edits to them show through this
     * instance.
     */
    public LatestPackage(String version, String releaseNote, String packageDescription, HashMap<String, String> instruction, Strategy strategy, FileInfo file) {
        this.mVersion = version;
        this.mReleaseNote = releaseNote;
        this.mPackageDescription = packageDescription;
        this.mInstruction = instruction;
        this.mStrategy = strategy;
        this.mFile = file;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("LatestPackage{");
        ret.append("version=").append(mVersion).append(",");
        ret.append("releaseNote=").append(mReleaseNote).append(",");
        ret.append("packageDescription=").append(mPackageDescription).append(",");
        // Prints the map as HashMap text, e.g. {k=v}, and nested objects through their own
        // toString, so one call renders the whole tree.
        ret.append("instruction=").append(mInstruction).append(",");
        ret.append("strategy=").append(mStrategy).append(",");
        ret.append("file=").append(mFile).append(",");
        ret.append("}");
        return ret.toString();
    }

    public String getVersion() {
        return mVersion;
    }

    public LatestPackage setVersion(String version) {
        this.mVersion = version;
        return this;
    }

    public String getReleaseNote() {
        return mReleaseNote;
    }

    public LatestPackage setReleaseNote(String releaseNote) {
        this.mReleaseNote = releaseNote;
        return this;
    }

    public String getPackageDescription() {
        return mPackageDescription;
    }

    public LatestPackage setPackageDescription(String packageDescription) {
        this.mPackageDescription = packageDescription;
        return this;
    }

    /**
     * Returns the live map; putting into it changes this package's instructions.
     */
    public HashMap<String, String> getInstruction() {
        return mInstruction;
    }

    public LatestPackage setInstruction(HashMap<String, String> instruction) {
        this.mInstruction = instruction;
        return this;
    }

    public Strategy getStrategy() {
        return mStrategy;
    }

    public LatestPackage setStrategy(Strategy strategy) {
        this.mStrategy = strategy;
        return this;
    }

    public FileInfo getFile() {
        return mFile;
    }

    public LatestPackage setFile(FileInfo file) {
        this.mFile = file;
        return this;
    }
}
