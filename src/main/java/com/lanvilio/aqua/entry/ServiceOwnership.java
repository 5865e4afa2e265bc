package com.lanvilio.aqua.entry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**服务所属,即应用场景*/
@Retention(RetentionPolicy.SOURCE)
public @interface ServiceOwnership {
	/** 中国*/
	int China = 1;
	/**欧洲*/
	int Europe = 2;
	/**美洲*/
	int America = 3;
}
