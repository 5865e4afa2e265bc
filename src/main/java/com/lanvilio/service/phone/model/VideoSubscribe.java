/*
 * Describes one video subscription as an entity id with a requested width and height. equals
 * drives VideoSubscribeCache's contains check. Two subscriptions match only when all three values
 * match, so a change of size counts as a new subscription.
 */
package com.lanvilio.service.phone.model;

public class VideoSubscribe {
    private int entity;
    private int width;
    private int height;

    public VideoSubscribe(int entity, int width, int height) {
        this.entity = entity;
        this.width = width;
        this.height = height;
    }

    public int getEntity() {
        return entity;
    }

    public void setEntity(int entity) {
        this.entity = entity;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public boolean equals(Object object) {
        // A null argument never matches. Through the string branch, an Integer 7 or the String "7"
        // matches any subscription with entity 7, whatever its size.
        if (object == null) {
       return false;
        }else if (object instanceof VideoSubscribe) {
            VideoSubscribe subscribe = (VideoSubscribe) object;
            return (subscribe != null && subscribe.getEntity() == this.getEntity() && subscribe.getHeight() == this.getHeight() && subscribe.getWidth() == this.getWidth());
        } else {
            // Also matches when the other object's string form equals the entity id
            if (String.valueOf(getEntity()).equals(String.valueOf(object))) {
                return true;
            }
        }
      return false;
    }


    @Override
    public String toString() {
        // Prints as the entity, a dash and the size inside braces, for example {3-640x360}.
        return "{" + entity +"-"+ width + "x" + height + "}";
    }
}
