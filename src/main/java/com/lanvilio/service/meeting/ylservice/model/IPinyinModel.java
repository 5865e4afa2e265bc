/*
 * Declares the accessors a pinyin-sortable item must provide: its pinyin and value, a Chinese
 * flag, its first letter and a pinyin alias for the name.
 */
package com.lanvilio.service.meeting.ylservice.model;

/**
 * Extends the IModel from com.lanvilio.ylservice.model, not this package's IModel.
 */
public interface IPinyinModel extends com.lanvilio.ylservice.model.IModel {

    String getPinyin();

    void setPinyin(String pinyin);

    String getValue();

    void setValue(String value);

    boolean isChinese();

    void setChinese(boolean isChinese);

    String getFirstLetter();

    void setNamePinyinAlis(String namePinyinAlis);

    String getNamePinyinAlis();
}
