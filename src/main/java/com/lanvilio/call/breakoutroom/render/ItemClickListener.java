/*
 * Callback for a click on a list item, passing the item's model and the clicked view.
 */
package com.lanvilio.call.breakoutroom.render;

import android.view.View;

public interface ItemClickListener {
    <M> void onItemClick(M model, View view);
}
