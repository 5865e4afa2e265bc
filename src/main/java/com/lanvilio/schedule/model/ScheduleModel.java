/*
 * Groups schedule entries under one header, with a type and a start time, as an IModel. The
 * constructor supplies an empty list so addScheduleItem works at once. toString prints the header
 * and each entry's subject and time section.
 */
package com.lanvilio.schedule.model;

import com.lanvilio.schedule.utils.MeetingUtil;
import com.lanvilio.ylservice.model.IModel;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;

import java.util.ArrayList;
import java.util.List;

public class ScheduleModel implements IModel {
    private int type;
    private String header;
    private List<SimpleEntity> scheduleItems;
    private long startTime;

    public ScheduleModel() {
        scheduleItems = new ArrayList<>();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public List<SimpleEntity> getScheduleItems() {
        return scheduleItems;
    }

    /**
     * The list given here replaces the held one, so addScheduleItem later appends to it and needs
     * it to be non-null and modifiable.
     */
    public void setScheduleItems(List<SimpleEntity> scheduleItems) {
        this.scheduleItems = scheduleItems;
    }

    public void addScheduleItem(SimpleEntity item) {
        scheduleItems.add(item);
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("{");
        buffer.append("header:");
        buffer.append(header).append(",");
        // Guards against a list set to null, while a null header still prints as the text null.
        // Each entry ends with a newline, so two entries give two lines between the header and the
        // closing brace.
        if (scheduleItems != null) {
            for (SimpleEntity entity : scheduleItems) {
                buffer.append("subject:");
                buffer.append(entity.getSubject());
                buffer.append(",time:");
                buffer.append(MeetingUtil.getSection(entity.getStartDateTime())).append("\n");
            }

        }
        buffer.append("}");
        return buffer.toString();
    }
}
