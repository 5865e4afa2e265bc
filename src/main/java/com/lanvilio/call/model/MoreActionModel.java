/*
 * Holds two boolean flags, hideLocalVideo and showDtmf, and reports changes of the first to one
 * registered ActionEvent listener. Only the flags are parcelled, so an unparcelled copy needs
 * setActionEvent again before it can notify anyone.
 */
package com.lanvilio.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.service.meeting.ylservice.model.IModel;

public class MoreActionModel implements IModel, Parcelable {

    private boolean hideLocalVideo = false;

    private boolean showDtmf = false;

    private ActionEvent mActionEvent;

    public MoreActionModel() {

    }

    protected MoreActionModel(Parcel in) {
        hideLocalVideo = in.readByte() != 0;
        showDtmf = in.readByte() != 0;
    }

    public static final Creator<MoreActionModel> CREATOR = new Creator<MoreActionModel>() {
        @Override
        public MoreActionModel createFromParcel(Parcel in) {
            return new MoreActionModel(in);
        }

        @Override
        public MoreActionModel[] newArray(int size) {
            return new MoreActionModel[size];
        }
    };

    public void performActionEvent(boolean isSelected){
        // With no listener this returns early and hideLocalVideo stays as it was. With one, it
        // fires only on a real change: from false, passing true sets the flag and calls
        // onHideLocalVideo(true), and passing true again does nothing.
        if(mActionEvent == null){
            return;
        }

        if(isSelected != hideLocalVideo) {
            hideLocalVideo = isSelected;
            mActionEvent.onHideLocalVideo(isSelected);
        }
    }

    public void setActionEvent(ActionEvent actionEvent) {
        this.mActionEvent = actionEvent;
    }

    public boolean isHideLocalVideo() {
        return hideLocalVideo;
    }

    /**
     * Sets the flag without notifying the listener, unlike performActionEvent.
     */
    public void setHideLocalVideo(boolean hideLocalVideo) {
        this.hideLocalVideo = hideLocalVideo;
    }

    public boolean isShowDtmf() {
        return showDtmf;
    }

    public void setShowDtmf(boolean showDtmf) {
        this.showDtmf = showDtmf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Byte order here must match the Parcel constructor: hideLocalVideo first, then showDtmf.
        dest.writeByte((byte) (hideLocalVideo ? 1 : 0));
        dest.writeByte((byte) (showDtmf ? 1 : 0));
    }

    public interface  ActionEvent{
        void onHideLocalVideo(boolean hide);
    }
}
