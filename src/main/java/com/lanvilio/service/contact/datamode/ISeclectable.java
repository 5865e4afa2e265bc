/*
 * Lets a list item report whether it can be selected and whether it currently is.
 */
package com.lanvilio.service.contact.datamode;

public interface ISeclectable {

    boolean isSelctable();

    boolean isSelected();
}
