/*
 * Mixed-search entry adding a more-results flag and a size, defaulting to false and 0.
 */
package com.lanvilio.ylsearch.bean;

public class MixSearchAllBean extends MixSearchBean {

    public boolean hasMore = false;
    public int size = 0;
}
