/*
 * Holds what PersonalContact.importMembers reports to its callback: a list of node strings and one
 * ErrNodeInfo for each failed entry. Both lists start empty from the default constructor, and
 * getters and setters share them by reference.
 */
package com.lanvilio.aqua.personal_contact;

import java.util.ArrayList;

public final class ImportResult {

    private ArrayList<String> mNodes;
    private ArrayList<ErrNodeInfo> mErrNodes;
    
    public ImportResult() {
        mNodes = new ArrayList<>();
        mErrNodes = new ArrayList<>();
    }
    
    public ImportResult(ArrayList<String> nodes,ArrayList<ErrNodeInfo> errNodes) {
        mNodes = nodes;
        mErrNodes = errNodes;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty result prints as ImportResult{nodes=[],errNodes=[],}.
        sb.append("ImportResult{").append("nodes=").append(mNodes).append(",").append("errNodes=").append(mErrNodes).append(",").append("}");
        return sb.toString();
    }
    
    public ArrayList<String> getNodes() {
        return mNodes;
    }
    
    public ImportResult setNodes(ArrayList<String> val) {
        mNodes = val;
        return this;
    }
    
    public ArrayList<ErrNodeInfo> getErrNodes() {
        return mErrNodes;
    }
    
    public ImportResult setErrNodes(ArrayList<ErrNodeInfo> val) {
        mErrNodes = val;
        return this;
    }
}
