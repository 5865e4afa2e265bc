/*
 * Wraps a list of DownloadAvatarResult entries, starting with an empty list. The constructor and
 * setResults keep the caller's list itself, and getResults hands back that same list, so edits
 * through any of these references are shared.
 */
package com.lanvilio.aqua.contact;

import java.util.ArrayList;

public final class DownloadAvatarResults {

    private ArrayList<DownloadAvatarResult>     mResults = new ArrayList<>();

    public DownloadAvatarResults() {

    }

    public DownloadAvatarResults(ArrayList<DownloadAvatarResult> results) {
        this.mResults = results;
    }

    @Override
    public String toString(){
        return "DownloadAvatarResults{"
                + "results="
                + this.mResults
                + ","
                + "}";
    }

    public ArrayList<DownloadAvatarResult> getResults() {
        return mResults;
    }

    public DownloadAvatarResults setResults(ArrayList<DownloadAvatarResult> results) {
        this.mResults = results;
        return this;
    }

}
