/*
 * Holds a layout grid written as "W*H" together with its window positions, and parses the grid
 * into its width and height on each call. A zero dimension is reported as 1.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingLayoutCoorDataEntity implements Serializable {

    private String grid = "1*1";
    private List<MeetingLayoutCoorEntity> pictures = new ArrayList<>();

    public void setGrid(String grid) {
        this.grid = grid;
    }

    public List<MeetingLayoutCoorEntity> getPictures() {
        return pictures;
    }

    public void setPictures(List<MeetingLayoutCoorEntity> pictures) {
        this.pictures = pictures;
    }

    /**
     * Examples: "4*3" gives 4 and "0*3" gives 1. "", "4" and "4*" all give 1, because split drops
     * trailing empty parts. A non-numeric part throws NumberFormatException.
     */
    public int getMaxWidth(){
        if(grid.isEmpty()){
            return 1;
        }
        String[] gridXY = grid.split("\\*");
        if(gridXY.length != 2){
            return 1;
        }
        int w = Integer.parseInt(gridXY[0]);
        return w == 0 ? 1 : w;
    }

    /**
     * Parses the grid the same way as getMaxWidth but returns the second part. For example, "4*3"
     * gives 3 and "4*0" gives 1.
     */
    public int getMaxHeight(){
        if(grid.isEmpty()){
            return 1;
        }
        String[] gridXY = grid.split("\\*");
        if(gridXY.length != 2){
            return 1;
        }
        int h = Integer.parseInt(gridXY[1]);
        return h == 0 ? 1 : h;
    }
}
