package com.lanvilio.ylannotate.entity

/**
 * 绘图类型。
 *
 */
enum class ShapeTypeEntity {
    /**
     * 未知
     */
    Unknown,
    /**
     * 实线
     */
    Line,
    /**
     * 实线终端箭头
     */
    LineEndArrow,
    /**
     * 实线双箭头
     */
    LineStartEndArrow,
    /**
     * 曲线
     */
    Parabola,
    /**
     * 圆
     */
    Circle,
    /**
     * 平行四边形
     */
    Parallelogram,
    /**
     * 正方形
     */
    Square,
    /**
     * 长方形
     */
    Rectangle,
    /**
     * 三角形
     */
    Triangle,
    /**
     * 五角星
     */
    Pentagram,
    /**
     * 云朵
     */
    Cloud,
    /**
     * 心形
     */
    Heart,
    /**
     * 实线多段线
     */
    Polyline,
    /**
     * 多边形
     */
    Polygon,
    /**
     * 连笔 曲线 虚线
     */
    Curve,
    /**
     * 梯形
     */
    Trapezoid,
    /**
     * 菱形
     */
    Diamond,
    /**
     * 等腰三角形
     */
    IsoscelesTriangle,
    /**
     * 等边三角形
     */
    EquilateralTriangle,
    /**
     * 五边形
     */
    Pentagon,
    /**
     * 线起始箭头
     */
    LineStartArrow,
    /**
     * 曲线起始箭头
     */
    ParabolaStartArrow,
    /**
     * 曲线末尾箭头
     */
    ParabolaEndArrow,
    /**
     * 曲线双箭头
     */
    ParabolaStartEndArrow,
    /**
     * 四边形
     */
    Quadrilateral,
}
