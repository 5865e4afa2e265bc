package com.lanvilio.utils.markdown;

/**
 * One piece of a markdown text cut by MarkDownManager: its type (DEFAULT text, LINE rule or IMAGE)
 * and its source text.
 */
public class MarkDownContent {

    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
