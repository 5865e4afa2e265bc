/*
 * Describes one user's layout as a mutable value: an int mode, a list of CustomLayout entries, the
 * user ids being polled, and whether the server assigns the poll. MeetingView.getPersonalLayout
 * returns it and onPersonalLayoutChanged delivers old and new instances; setters return this for
 * chaining.
 */
package com.lanvilio.aqua.meeting_view;

import java.util.ArrayList;

/**
 * <p>New PersonalLayout information
 * </p>
 *
 */
public final class PersonalLayout {
    /**
     * Mode
     */
    private int mMode;
    /**
     * User layout information
     */
    private ArrayList<CustomLayout> mLayouts;
    /**
     * Polled user IDs
     */
    private ArrayList<Integer> mPollUserIds;
    /**
     * Whether the polling is assigned by the server
     */
    private boolean mServerAssignPoll;

    /**
     * Starts with mode 0, empty lists and server assignment off, so no field is null.
     */
    public PersonalLayout() {
        mMode = 0;
        mLayouts = new ArrayList<>();
        mPollUserIds = new ArrayList<>();
        mServerAssignPoll = false;
    }

    /**
     * The lists are kept by reference, not copied, so later edits by the caller show through the
     * getters.
     */
    public PersonalLayout(int mode, ArrayList<CustomLayout> layouts, ArrayList<Integer> polluserids, boolean serverassignpoll) {
        this.mMode = mode;
        this.mLayouts = layouts;
        this.mPollUserIds = polluserids;
        this.mServerAssignPoll = serverassignpoll;
    }

    @Override
    public String toString() {
        return "PersonalLayout{" +
                "mode=" + mMode +
                ",layouts=" + mLayouts +
                ",pollUserIds=" + mPollUserIds +
                ",serverAssignPoll=" + mServerAssignPoll +
                ",}";
    }

    public int getMode() {
        return mMode;
    }

    public PersonalLayout setMode(int mode) {
        mMode = mode;
        return this;
    }

    public ArrayList<CustomLayout> getLayouts() {
        return mLayouts;
    }

    public PersonalLayout setLayouts(ArrayList<CustomLayout> layouts) {
        mLayouts = layouts;
        return this;
    }

    /**
     * Ids are boxed Integer values; a null element throws NullPointerException when unboxed to
     * int.
     */
    public ArrayList<Integer> getPollUserIds() {
        return mPollUserIds;
    }

    public PersonalLayout setPollUserIds(ArrayList<Integer> polluserids) {
        mPollUserIds = polluserids;
        return this;
    }

    public boolean getServerAssignPoll() {
        return mServerAssignPoll;
    }

    public PersonalLayout setServerAssignPoll(boolean serverassignpoll) {
        mServerAssignPoll = serverassignpoll;
        return this;
    }

}
