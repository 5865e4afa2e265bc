/*
 * Mixed-search entry with a clear flag that starts out false.
 */
package com.lanvilio.ylsearch.bean;

public class MixSearchTitleBean extends MixSearchBean {

    public boolean clear = false;
}
