/*
 * Int codes for HTTP methods, kept only in source. The default method 1 in HttpRequestParam4Ui
 * equals HttpGet, and Data boxes any int unchecked.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HttpMethod {
    int HttpPost = 0;
    int HttpGet = 1;
    int HttpPut = 2;
    int HttpDelete = 3;

    final class Data {
        final int data;

        public Data(int data) {
            this.data = data;
        }

        public int getData() {
            return data;
        }
    }
}
