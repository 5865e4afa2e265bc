/*
 * Base of the mixed-search entries; type stays 0 unless set.
 */
package com.lanvilio.ylsearch.bean;

public class MixSearchBean {
    public int type = 0;
}
