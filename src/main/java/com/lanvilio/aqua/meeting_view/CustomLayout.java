/*
 * Describes one custom layout: its index, name and type string, the pictures it contains, polling
 * settings, several display flags and a background file. The CustomLayoutPicture, PollDesignated
 * and PollList lists and the BackgroundFile are nested by reference, so the object forms a tree
 * that callers read and edit through getters. Each setter replaces one field and returns this, so
 * a layout can be built in a single chain. toString renders the whole tree by calling toString on
 * the nested lists and on the background file.
 */
package com.lanvilio.aqua.meeting_view;

import java.util.ArrayList;

public final class CustomLayout {

    /**
     * A default layout has an empty name and type, three empty lists, zero poll seconds and poll
     * count, every flag false and a fresh BackgroundFile, so no field starts out null.
     */
    public CustomLayout() {
        this.mIndex = 0;
        this.mName = "";
        this.mType = "";
        this.mPictures = new ArrayList<>();
        this.mPollSeconds = 0;
        this.mPollCount = 0;
        this.mDisallowShowSameVideo = false;
        this.mHideNonVideo = false;
        this.mPollShowSelf = false;
        this.mPollListOn = false;
        this.mHideNoPictureEnabled = false;
        this.mPollDesignatedList = new ArrayList<>();
        this.mPollList = new ArrayList<>();
        this.mPollFromFirst = false;
        this.mBackgroundFile = new BackgroundFile();
    }

    /**
     * Arguments map one to one, in order, onto the fields. The six booleans sit at positions 7 to
     * 11 and 14, so any reordering here must be matched in every caller, because values are stored
     * without checks.
     */
    public CustomLayout(int index, String name, String type, ArrayList<CustomLayoutPicture> pictures, int pollSeconds, int pollCount, boolean disallowShowSameVideo, boolean hideNonVideo, boolean pollShowSelf, boolean pollListOn, boolean hideNoPictureEnabled, ArrayList<PollDesignated> pollDesignatedList, ArrayList<PollList> pollList, boolean pollFromFirst, BackgroundFile backgroundFile) {
        this.mIndex = index;
        this.mName = name;
        this.mType = type;
        this.mPictures = pictures;
        this.mPollSeconds = pollSeconds;
        this.mPollCount = pollCount;
        this.mDisallowShowSameVideo = disallowShowSameVideo;
        this.mHideNonVideo = hideNonVideo;
        this.mPollShowSelf = pollShowSelf;
        this.mPollListOn = pollListOn;
        this.mHideNoPictureEnabled = hideNoPictureEnabled;
        this.mPollDesignatedList = pollDesignatedList;
        this.mPollList = pollList;
        this.mPollFromFirst = pollFromFirst;
        this.mBackgroundFile = backgroundFile;
    }

    @Override
    public String toString() {
        // Nested values appear through their own toString. For example, a default layout prints
        // pictures=[] and backgroundFile=BackgroundFile{fileId=,fileUrl=,filePath=,}.
        return "CustomLayout{" +
                "index=" + mIndex + "," +
                "name=" + mName + "," +
                "type=" + mType + "," +
                "pictures=" + mPictures + "," +
                "pollSeconds=" + mPollSeconds + "," +
                "pollCount=" + mPollCount + "," +
                "disallowShowSameVideo=" + mDisallowShowSameVideo + "," +
                "hideNonVideo=" + mHideNonVideo + "," +
                "pollShowSelf=" + mPollShowSelf + "," +
                "pollListOn=" + mPollListOn + "," +
                "hideNoPictureEnabled=" + mHideNoPictureEnabled + "," +
                "pollDesignatedList=" + mPollDesignatedList + "," +
                "pollList=" + mPollList + "," +
                "pollFromFirst=" + mPollFromFirst + "," +
                "backgroundFile=" + mBackgroundFile + "," +
                "}";
    }

    /**
     * The index is stored as given, and nothing here keeps it unique among layouts.
     */
    private int mIndex;

    public int getIndex() {
        return mIndex;
    }

    public CustomLayout setIndex(int index) {
        this.mIndex = index;
        return this;
    }

    private String mName;

    public String getName() {
        return mName;
    }

    public CustomLayout setName(String name) {
        this.mName = name;
        return this;
    }

    /**
     * The type here is a String, unlike BasicLayout, whose type is an int.
     */
    private String mType;

    public String getType() {
        return mType;
    }

    public CustomLayout setType(String type) {
        this.mType = type;
        return this;
    }

    /**
     * getPictures returns the live list, so adding a CustomLayoutPicture to it changes this layout
     * without a call to setPictures.
     */
    private ArrayList<CustomLayoutPicture> mPictures;

    public ArrayList<CustomLayoutPicture> getPictures() {
        return mPictures;
    }

    public CustomLayout setPictures(ArrayList<CustomLayoutPicture> pictures) {
        this.mPictures = pictures;
        return this;
    }

    /**
     * Poll seconds and poll count are plain ints with no range check, and both default to 0.
     */
    private int mPollSeconds;

    public int getPollSeconds() {
        return mPollSeconds;
    }

    public CustomLayout setPollSeconds(int pollSeconds) {
        this.mPollSeconds = pollSeconds;
        return this;
    }

    private int mPollCount;

    public int getPollCount() {
        return mPollCount;
    }

    public CustomLayout setPollCount(int pollCount) {
        this.mPollCount = pollCount;
        return this;
    }

    private boolean mDisallowShowSameVideo;

    public boolean getDisallowShowSameVideo() {
        return mDisallowShowSameVideo;
    }

    public CustomLayout setDisallowShowSameVideo(boolean disallowShowSameVideo) {
        this.mDisallowShowSameVideo = disallowShowSameVideo;
        return this;
    }

    private boolean mHideNonVideo;

    public boolean getHideNonVideo() {
        return mHideNonVideo;
    }

    public CustomLayout setHideNonVideo(boolean hideNonVideo) {
        this.mHideNonVideo = hideNonVideo;
        return this;
    }

    private boolean mPollShowSelf;

    public boolean getPollShowSelf() {
        return mPollShowSelf;
    }

    public CustomLayout setPollShowSelf(boolean pollShowSelf) {
        this.mPollShowSelf = pollShowSelf;
        return this;
    }

    private boolean mPollListOn;

    public boolean getPollListOn() {
        return mPollListOn;
    }

    public CustomLayout setPollListOn(boolean pollListOn) {
        this.mPollListOn = pollListOn;
        return this;
    }

    private boolean mHideNoPictureEnabled;

    public boolean getHideNoPictureEnabled() {
        return mHideNoPictureEnabled;
    }

    public CustomLayout setHideNoPictureEnabled(boolean hideNoPictureEnabled) {
        this.mHideNoPictureEnabled = hideNoPictureEnabled;
        return this;
    }

    /**
     * pollDesignatedList and pollList are distinct lists with their own element types. pollListOn
     * is a separate flag, and neither list setter changes it.
     */
    private ArrayList<PollDesignated> mPollDesignatedList;

    public ArrayList<PollDesignated> getPollDesignatedList() {
        return mPollDesignatedList;
    }

    public CustomLayout setPollDesignatedList(ArrayList<PollDesignated> pollDesignatedList) {
        this.mPollDesignatedList = pollDesignatedList;
        return this;
    }

    private ArrayList<PollList> mPollList;

    public ArrayList<PollList> getPollList() {
        return mPollList;
    }

    public CustomLayout setPollList(ArrayList<PollList> pollList) {
        this.mPollList = pollList;
        return this;
    }

    private boolean mPollFromFirst;

    public boolean getPollFromFirst() {
        return mPollFromFirst;
    }

    public CustomLayout setPollFromFirst(boolean pollFromFirst) {
        this.mPollFromFirst = pollFromFirst;
        return this;
    }

    /**
     * Starts as a new BackgroundFile, but setBackgroundFile accepts null. After that,
     * getBackgroundFile returns null and toString prints backgroundFile=null.
     */
    private BackgroundFile mBackgroundFile;

    public BackgroundFile getBackgroundFile() {
        return mBackgroundFile;
    }

    public CustomLayout setBackgroundFile(BackgroundFile backgroundFile) {
        this.mBackgroundFile = backgroundFile;
        return this;
    }
}
