package com.lanvilio.aqua.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// The kind of data that Clipboard carries in its type field.
@Retention(RetentionPolicy.SOURCE)
public @interface ClipboardData {
}
