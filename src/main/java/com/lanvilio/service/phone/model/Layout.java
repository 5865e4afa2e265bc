/*
 * Three layout values; toString returns the constant name unchanged.
 */
package com.lanvilio.service.phone.model;

public enum Layout {
    Invalid, Gallery, PictureInPicture;

    @Override
    public String toString() {
        return super.toString();
    }
}
