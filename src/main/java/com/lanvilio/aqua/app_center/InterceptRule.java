/*
 * Describes one interception rule as a regular-expression string, a resource handler name, a path
 * and an integer order, all mutable through chained setters.
 */
package com.lanvilio.aqua.app_center;

public final class InterceptRule {
    /**
     * Stored as raw text and neither compiled nor checked here, so a malformed pattern only
     * surfaces when something later compiles it.
     */
    private String mRegExp = "";
    private String mResourceHandler = "";
    private String mPath = "";
    /**
     * Defaults to 0. AppModule keeps its rules in list order, and no sorting by this value happens
     * in these classes.
     */
    private int mOrder = 0;

    public InterceptRule() {}

    @Override
    public String toString() {
        return "InterceptRule{"
                + "regExp=" + mRegExp + ","
                + "resourceHandler=" + mResourceHandler + ","
                + "path=" + mPath + ","
                + "order=" + mOrder + ","
                + "}";
    }

    public InterceptRule( final String regExp, final String resourceHandler, final String path, final int order ) {
        mRegExp = regExp;
        mResourceHandler = resourceHandler;
        mPath = path;
        mOrder = order;
    }

    public String getRegExp() { return mRegExp; }
    public InterceptRule setRegExp( final String regExp ) { mRegExp = regExp; return this; }

    public String getResourceHandler() { return mResourceHandler; }
    public InterceptRule setResourceHandler( final String resourceHandler ) { mResourceHandler = resourceHandler; return this; }

    public String getPath() { return mPath; }
    public InterceptRule setPath( final String path ) { mPath = path; return this; }

    public int getOrder() { return mOrder; }
    public InterceptRule setOrder( final int order ) { mOrder = order; return this; }
}
