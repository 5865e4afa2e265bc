/*
 * Int codes for the network kind, where -1 means no network and 0 means unknown.
 */
package com.lanvilio.aqua.entry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NetworkType {
	int None = -1;
	int Unknown = 0;
	int Wired = 1;
	int Wifi = 2;
	int Mobile = 3;
}
