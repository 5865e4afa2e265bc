/*
 * Int codes for the content type of a favourite item, checked by lint through @IntDef.
 */
package com.lanvilio.ylservice.search;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {@link com.lanvilio.ylproto.outbound.favourite.model.FavouriteItem.TargetType}
 */

@IntDef({FavouriteType.Undefine, FavouriteType.Text, FavouriteType.Voice, FavouriteType.Image, FavouriteType.File, FavouriteType.Video})
@Retention(RetentionPolicy.SOURCE)
public @interface FavouriteType {
    // Undefine is -1 so that Text keeps 0; an int field never set therefore reads as Text, not
    // Undefine.
    int Undefine = -1;
    int Text = 0;
    int Voice = 1;
    int Image = 2;
    int File = 3;
    int Video = 4;
}
