package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.io.Serializable;

/**
 * An interpretation language channel; selected marks the one the user listens to.
 */
public class TranslationLanguageEntity implements Serializable {
    private int id;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "TranslationLanguageEntity{" +
                "id=" + id +
                ", name=" + name +
                ", selected=" + selected +
                '}';
    }
}
