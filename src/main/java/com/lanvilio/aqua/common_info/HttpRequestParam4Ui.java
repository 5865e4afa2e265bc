/*
 * Describes one HTTP request for CommonInfo.sendHttpRequest4Ui: an int method code from
 * HttpMethod, an API URL, a body string and a header map. The defaults are method 1 (HttpGet), an
 * empty URL and body, and a new empty HashMap.
 */
package com.lanvilio.aqua.common_info;

import java.util.HashMap;

public final class HttpRequestParam4Ui {
    public HttpRequestParam4Ui () {
        this.method = 1;
        this.apiUrl = "";
        this.body = "";
        this.headers = new HashMap<String, String>();
    }
    public HttpRequestParam4Ui (
        int method,
        String apiUrl,
        String body,
        HashMap<String, String> headers
    ) {
        this.method = method;
        this.apiUrl = apiUrl;
        this.body = body;
        // Stores the caller's map itself rather than a copy, so later changes to that map show up
        // here; a null map is accepted.
        this.headers = headers;
    }

    @Override
    public String toString() {
        return "HttpRequestParam4Ui{"
            + "method=" + this.method + "," 
+ "apiUrl=" + this.apiUrl + "," 
+ "body=" + this.body + "," 
+ "headers=" + this.headers + "," 
            + "}";
    }

    public int getMethod() {
        return this.method;
    }
        
    /**
     * Accepts any int; nothing checks it against the HttpMethod codes 0 to 3.
     */
    public HttpRequestParam4Ui setMethod(final int method) {
        this.method = method;
        return this;
    }

    public String getApiUrl() {
        return this.apiUrl;
    }
        
    public HttpRequestParam4Ui setApiUrl(final String apiUrl) {
        this.apiUrl = apiUrl;
        return this;
    }

    public String getBody() {
        return this.body;
    }
        
    public HttpRequestParam4Ui setBody(final String body) {
        this.body = body;
        return this;
    }

    /**
     * Returns the live map, so getHeaders().put(name, value) adds a header to this request
     * directly.
     */
    public HashMap<String, String> getHeaders() {
        return this.headers;
    }
        
    public HttpRequestParam4Ui setHeaders(final HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }
    private int method;
    private String apiUrl;
    private String body;
    private HashMap<String, String> headers;
}
