/*
 * Describes one custom contact field: type, custom type, name, value, tip, label, options, sort
 * order, editable flag and call model. It can be sent through a Parcel and sorted by sort.
 * writeToParcel and the Parcel constructor share one field order, in which callModel comes third,
 * right after the two type ints, not where it is declared. Both methods must change together. The
 * nullable Boolean editable is packed into a single byte.
 */
package com.lanvilio.ylcontact.datamode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CustomFieldEntity implements Parcelable, Comparable<CustomFieldEntity> {
    /**
     * Package-private fields, so classes in this package can read and set them without the
     * accessors.
     */
    int fieldType;   //字段类型
    int customFieldType = 0;   //自定义字段类型
    String name;     //字段名称
    String value;    //字段取值
    String fieldTips; //字段提示
    String fieldLable; //名称标签
    ArrayList<String> optionList;   //字段选项
    int sort;        //字段排序
    /**
     * Boxed Boolean, so an unset flag stays null and is kept apart from false.
     */
    Boolean editable;   //是否可修改
    int callModel = 0; // 拨号类型
    public CustomFieldEntity() {
    }

    /**
     * Same order as writeToParcel: three ints, four strings, the option list, sort, then the
     * editable byte.
     */
    protected CustomFieldEntity(Parcel in) {
        fieldType = in.readInt();
        customFieldType = in.readInt();
        callModel = in.readInt();
        name = in.readString();
        value = in.readString();
        fieldTips = in.readString();
        fieldLable = in.readString();
        // A list written as null comes back as null, not as an empty list.
        optionList = in.createStringArrayList();
        sort = in.readInt();
        byte tmpEditable = in.readByte();
        // A byte of 0 becomes null, 1 becomes true, and any other value becomes false.
        editable = tmpEditable == 0 ? null : tmpEditable == 1;
    }

    public static final Creator<CustomFieldEntity> CREATOR = new Creator<CustomFieldEntity>() {
        @Override
        public CustomFieldEntity createFromParcel(Parcel in) {
            return new CustomFieldEntity(in);
        }

        @Override
        public CustomFieldEntity[] newArray(int size) {
            return new CustomFieldEntity[size];
        }
    };

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public int getCustomFieldType() {
        return customFieldType;
    }

    public void setCustomFieldType(int customFieldType) {
        this.customFieldType = customFieldType;
    }

    public int getCallModel() {
        return callModel;
    }

    public void setCallModel(int callModel) {
        this.callModel = callModel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFieldTips() {
        return fieldTips;
    }

    public void setFieldTips(String fieldTips) {
        this.fieldTips = fieldTips;
    }

    public String getFieldLable() {
        return fieldLable;
    }

    public void setFieldLable(String fieldLable) {
        this.fieldLable = fieldLable;
    }

    public ArrayList<String> getOptionList() {
        return optionList;
    }

    public void setOptionList(ArrayList<String> optionList) {
        this.optionList = optionList;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Boolean getEditable() {
        return editable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fieldType);
        dest.writeInt(customFieldType);
        dest.writeInt(callModel);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(fieldTips);
        dest.writeString(fieldLable);
        dest.writeStringList(optionList);
        dest.writeInt(sort);
        // Encodes null as 0, true as 1 and false as 2, matching the decode in the constructor.
        dest.writeByte((byte) (editable == null ? 0 : editable ? 1 : 2));
    }

    @Override
    public int compareTo(CustomFieldEntity o) {
        // Ascending by sort. For example, sort 2 against 7 gives -5, so the field with sort 2
        // comes first.
        return this.sort - o.sort;
    }


    @Override
    public String toString() {
        return "CustomFieldEntity{" +
                "fieldType=" + fieldType +
                ", customFieldType=" + customFieldType +
                ", callModel=" + callModel +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", fieldTips='" + fieldTips + '\'' +
                ", fieldLable='" + fieldLable + '\'' +
                ", optionList=" + optionList +
                ", sort=" + sort +
                ", editable=" + editable +
                '}';
    }
}
