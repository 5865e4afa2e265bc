/*
 * Receives name-label styling for a member tile: text colour, text size with width and height,
 * background colour, and position as an Integer list plus an int array.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import java.util.List;

public interface IMemberItemView {
    void setSiteNameTextColor(Integer colorRes);

    void setSiteNameTextSize(Integer sizeSp, Integer width, Integer height);

    void setSiteNameBackgroundColor(Integer colorRes);

    void setSiteNamePosition(List<Integer> bottomRuleRes, int[] layoutRuleRes);
}
