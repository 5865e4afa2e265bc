/*
 * Describes one window in a layout grid: its alignments, z index, position and size. Position and
 * size are kept as text, "(x,y,z)" and "W*H", and parsed on demand into android.util.Pair values.
 * Both parsers fall back to fixed defaults when the text is empty or has the wrong number of
 * parts.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import android.util.Pair;

import java.io.Serializable;

public class MeetingLayoutCoorEntity implements Serializable {

    /**
     * 窗口的x轴的对齐方式
     */
    private String alignh = "hcenter";

    /**
     * 窗口的y轴的对齐方式
     */
    private String alignv = "vcenter";

    /**
     * 窗口的层级索引
     */
    private int index = Z_TOP;

    /**
     * 窗口的坐标信息：(x,y,z)
     */
    private String pos = "(0,0,0)";

    /**
     * 窗口的大小：横坐标*竖坐标
     */
    private String size = "1*1";

    /**
     * 窗口的类型：big:大窗;small:小窗
     */
    private String type = WindowType.small.type;

    /**
     * The default z index given to every new window.
     */
    public static final int Z_TOP = 1;

    public String getAlignh() {
        return alignh;
    }

    public void setAlignh(String alignh) {
        this.alignh = alignh;
    }

    public String getAlignv() {
        return alignv;
    }

    public void setAlignv(String alignv) {
        this.alignv = alignv;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Parses "W*H" into a (width, height) pair. For example, "2*1" gives (2,1). Unlike the grid
     * getters, a zero is kept, and an empty or malformed string gives (1,1).
     */
    public Pair<Integer, Integer> geSize(){
        if(size.isEmpty()){
            return new Pair<>(1, 1);
        }
        String[] sizes = size.split("\\*");
        if(sizes.length != 2){
            return new Pair<>(1, 1);
        }
        return new Pair<>(Integer.parseInt(sizes[0]), Integer.parseInt(sizes[1]));
    }

    /**
     * Strips the parentheses and splits on commas, so "(2,3,1)" gives ((2,3),1). Spaces inside
     * make Integer.parseInt throw, and an empty string or a part count other than 3 gives
     * ((1,1),1), not the (0,0,0) default.
     */
    public Pair<Pair<Integer, Integer>,Integer> getCoordinate(){
        if(pos.isEmpty()){
            return new Pair<>(new Pair<>(1, 1), 1);
        }
        String[] poss = pos.replace("(", "").replace(")","").split(",");
        if(poss.length != 3){
            return new Pair<>(new Pair<>(1, 1), 1);
        }
        return new Pair<>(new Pair<>(Integer.parseInt(poss[0]), Integer.parseInt(poss[1])), Integer.parseInt(poss[2]));
    }


    /**
     * The type text that each constant carries is the value stored in the type field. The default
     * type takes its text from small.
     */
    enum WindowType {
        BIG("big"), small("small");
        WindowType(String type) {
            this.type = type;
        }

        private String type;
    }

}
