package com.lanvilio.aqua.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShapeType {
    /**
     * Unknown, 0, marks an invalid shape. Arrow variants are distinct values, not flags: 15 to 17
     * for lines and 18 to 20 for parabolas. Bitwise OR of two of them does not give the combined
     * value.
     */
    int Unknown = 0;// 无效
    int Line = 1; // 直线
    int Circle = 2;// 圆
    int Polyline = 3; // 折线
    int Polygon = 4; // 多边形
    int Curve = 5;// 曲线
    int Rectangle = 6; // 矩形
    int Parallelogram = 7;// 平行四边形
    int Trapezoid = 8; // 梯形
    int Diamond = 9; // 菱形
    int IsoscelesTriangle = 10; // 等腰三角形
    int EquilateralTriangle = 11; // 等边三角形
    int Pentagram = 12; // 五角星
    int Pentagon = 13; // 五边形
    int Parabola = 14; // 抛物线
    int LineStartArrow = 15;// 直线起点箭头
    int LineEndArrow = 16;// 直线终点箭头
    int LineStartEndArrow = 17;// 直线两端箭头
    int ParabolaStartArrow = 18;// 抛物线起点箭头
    int ParabolaEndArrow = 19;// 抛物线终点箭头
    int ParabolaStartEndArrow = 20;// 抛物线两端箭头
    int Heart = 21;// 心形
    int Cloud = 22;// 云朵
    int Quadrilateral = 23;// 任意四边形
    int Triangle = 24;// 任意三角形
    int Square = 25;// 正方形
    int OrthLine = 26;// 正交多段线

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }
}
