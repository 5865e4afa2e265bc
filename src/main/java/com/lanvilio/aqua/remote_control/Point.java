/*
 * Holds an integer x,y coordinate, mutable through chaining setters; MouseEvent uses it for the
 * pointer position.
 */
package com.lanvilio.aqua.remote_control;

/**
 * @class Point
 * @brief 坐标
 */
public final class Point {
    /**
     * 横坐标
     */
    private int mX;
    /**
     * 纵坐标
     */
    private int mY;

    /**
     * Starts at the origin, 0,0.
     */
    public Point() {
        this.mX = 0;
        this.mY = 0;
    }

    public Point(int x, int y) {
        this.mX = x;
        this.mY = y;
    }

    @Override
    public String toString() {
        // Prints new Point(3, 4) as "Point{x=3,y=4,}".
        return "Point{" +
                "x=" + mX +"," +
                "y=" + mY +"," +
                "}";
    }

    public int getX() {
        return mX;
    }

    public Point setX(int x) {
        this.mX = x;
        return this;
    }

    public int getY() {
        return mY;
    }

    public Point setY(int y) {
        this.mY = y;
        return this;
    }
}
