/*
 * Picks the row holder for the Q&A list from an integer view type. Types 1 to 4 match the fixed
 * getViewType values of the question, answer, expand-button and answer-button beans, and type 5
 * builds the reopen-button holder.
 */
package com.lanvilio.call.qa.adapter;

import android.view.ViewGroup;

import com.lanvilio.call.adapter.BaseMultiRecyclerAdapter;
import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.call.qa.holder.AnswerBtnHolder;
import com.lanvilio.call.qa.holder.ChildAnswerHolder;
import com.lanvilio.call.qa.holder.ExpandBtnHolder;
import com.lanvilio.call.qa.holder.GroupQuestionHolder;
import com.lanvilio.call.qa.holder.ReopenBtnHolder;

public class BaseQAAdapter extends BaseMultiRecyclerAdapter {

    @Override
    protected BaseViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new GroupQuestionHolder(parent);
        } else if (viewType == 2) {
            return new ChildAnswerHolder(parent);
        }else if (viewType == 3){
            return new ExpandBtnHolder(parent);
        }else if (viewType == 4){
            return new AnswerBtnHolder(parent);
        }else if (viewType == 5){
            return new ReopenBtnHolder(parent);
        }
        // Any other type, such as 0 or 6, goes to the base adapter.
        return super.onCreateMultiViewHolder(parent, viewType);
    }

}
