/*
 * Five int constants, 0 to 4, named as graphic indices.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

public interface VideoGraphicLevel {
    int GRAPHIC_INDEX_0 = 0;
    int GRAPHIC_INDEX_1 = 1;
    int GRAPHIC_INDEX_2 = 2;
    int GRAPHIC_INDEX_3 = 3;
    int GRAPHIC_INDEX_4 = 4;
}
