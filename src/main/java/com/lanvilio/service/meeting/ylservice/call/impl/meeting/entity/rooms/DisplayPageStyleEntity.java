/*
 * Holds four integer display-style slots (main, secondary, tertiary and quaternary), each meant to
 * take one of the TYPE_ constants declared here. The setters store any int without checking it,
 * and toString prints the raw numbers, which have to be mapped back through the constants.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms;

public class DisplayPageStyleEntity {

    public static int TYPE_GALLERY = 1;
    public static int TYPE_PIP = 2;

    public static int TYPE_LOCAL = 3;
    public static int TYPE_VOICE_INCENTIVE = 4;
    public static int TYPE_SHARE_SINGLE = 5;
    public static int TYPE_SHARE_SPEAKER = 6;
    public static int TYPE_SHARE_PIP = 7;

    /**
     * TYPE_SPEAKER and TYPE_REMOTE fall outside the 1 to 7 run above, at 0 and 8, so together the
     * constants cover 0 through 8.
     */
    public static int TYPE_SPEAKER = 0;
    public static int TYPE_REMOTE = 8;

    /**
     * Every slot starts at TYPE_LOCAL, 3, so a new entity reports 3 in each position until a
     * setter runs.
     */
    private int main = TYPE_LOCAL;
    private int secondary = TYPE_LOCAL;
    private int tertiary = TYPE_LOCAL;
    private int quaternary = TYPE_LOCAL;

    public int getMain() {
        return main;
    }

    public void setMain(int main) {
        this.main = main;
    }

    public int getSecondary() {
        return secondary;
    }

    public void setSecondary(int secondary) {
        this.secondary = secondary;
    }

    public int getTertiary() {
        return tertiary;
    }

    public void setTertiary(int tertiary) {
        this.tertiary = tertiary;
    }

    public int getQuaternary() {
        return quaternary;
    }

    public void setQuaternary(int quaternary) {
        this.quaternary = quaternary;
    }

    @Override
    public String toString() {
        return "DisplayPageStyleEntity{" +
                "main=" + main +
                ", secondary=" + secondary +
                ", tertiary=" + tertiary +
                ", quaternary=" + quaternary +
                '}';
    }
}
