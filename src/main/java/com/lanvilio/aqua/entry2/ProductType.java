/*
 * Defines product type flags as distinct single bits (1, 2, 4, 8, 16), so several can be combined
 * in one int with bitwise OR, for example Cloud | Share gives 5.
 */
package com.lanvilio.aqua.entry2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProductType {
    int Cloud = 1;
    int Uc = 1 << 1;
    int Share = 1 << 2;
    int WhiteBoard = 1 << 3;
    int Osd = 1 << 4;
}
