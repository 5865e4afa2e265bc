/*
 * Declares one native method that returns nested string lists for a message, wrapped in a
 * Response.
 */
package com.lanvilio.aqua.pinyin;

import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class Pinyin {
    public native static Response<ArrayList<ArrayList<String>>> getPinyin(String message);

}
