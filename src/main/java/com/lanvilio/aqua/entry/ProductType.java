/*
 * Product codes chosen as distinct powers of two, so several can share one int as bit flags.
 */
package com.lanvilio.aqua.entry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProductType {
	int Cloud = 1;
	int Uc = 2;
	int Share = 4;
	int WhiteBoard = 8;
	int Osd = 16;
}
