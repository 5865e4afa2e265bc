/*
 * Carries codec settings as a map from string keys to string values, created empty or around a
 * caller's map, with a chainable setter.
 */
package com.lanvilio.aqua.audio;

import java.util.HashMap;

public final class CodecParam  {

    /**
     * The map is held by reference: the constructor and setParams store the given map itself, so
     * the caller's later changes show here, and null is accepted.
     */
    private HashMap<String, String> mParams ;

     

    public CodecParam(){
        mParams =new HashMap<>();
    } 

    public CodecParam(HashMap<String,String> params){
        mParams = params;
    } 

    @Override
    public String toString() {
        // The output keeps a comma before the closing brace, e.g. CodecParam{params={},}.
        return "CodecParam{" +
               "params=" + mParams + "," +
                "}";
    }
 
    
    public HashMap<String, String> getParams() {
        return mParams;
    }
    public CodecParam setParams(HashMap<String,String> params) {
        mParams = params;
        return this;
    } 



}
