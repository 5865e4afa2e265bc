/*
 * Fixed palette of annotation canvas colours, each pairing an RGBA value with a colour resource
 * and a numeric tag for local storage. createEntity turns a constant into a ColorEntity. The two
 * findColor lookups map a stored tag or a ColorEntity back to a constant, and both fall back to
 * LIGHT_GRAY when nothing matches.
 */
package com.lanvilio.ylmodulemeetinglayout.render.seting;

import com.lanvilio.meetinglayout.R;
import com.lanvilio.ylannotate.entity.ColorEntity;

public enum CanvasColorEnum {
    LIGHT_GRAY(218, 220, 224, 255, R.color.layout_tk_annotate_canvas_color_light_gray, 1),
    YELLOW(227, 226, 210, 255, R.color.layout_tk_annotate_canvas_color_yellow, 2),
    BLUE(211, 221, 226, 255, R.color.layout_tk_annotate_canvas_color_blue, 3),
    BLACK(68, 73, 80, 255, R.color.layout_tk_annotate_canvas_color_black, 4),
    DEEP_CYAN(40, 73, 68, 255, R.color.layout_tk_annotate_canvas_color_deep_cyan, 5),
    WHITE(255, 255, 255, 255, R.color.layout_white_1, 6),
    ;

    private int red;
    private int green;
    private int blue;
    private int alpha;
    //颜色资源
    private int resId;
    //用于本地数据保存
    private int localTag;

    CanvasColorEnum(int red, int green, int blue, int alpha, int resId, int localTag) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        this.resId = resId;
        this.localTag = localTag;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getResId() {
        return resId;
    }

    public int getLocalTag() {
        return localTag;
    }

    public ColorEntity createEntity() {
        return new ColorEntity(red, green, blue, alpha);
    }

    /**
     * Linear scan over values(); tags 1 to 6 are distinct, so at most one constant matches. An
     * unknown tag such as 0 or 7 yields LIGHT_GRAY, so a saved tag never resolves to null.
     */
    public static CanvasColorEnum findColor(int localTag) {
        CanvasColorEnum[] values = values();
        for (CanvasColorEnum value : values) {
            if (value.localTag == localTag) {
                return value;
            }
        }
        return LIGHT_GRAY;
    }

    /**
     * All four channels must be equal: (255,255,255,255) gives WHITE, while (255,255,255,254)
     * falls back to LIGHT_GRAY. The entity is dereferenced without a null check, so callers must
     * pass a non-null one.
     */
    public static CanvasColorEnum findColor(ColorEntity entity) {
        CanvasColorEnum[] values = values();
        for (CanvasColorEnum value : values) {
            if (value.red == entity.getRed() && value.green == entity.getGreen() && value.blue == entity.getBlue() && value.alpha == entity.getAlpha()) {
                return value;
            }
        }
        return LIGHT_GRAY;
    }
}
