package com.lanvilio.base.imageloader;

import com.lanvilio.base.view.CircleCombineImageView;
import com.lanvilio.base.view.CircleImageView;

import java.util.List;

/**
 * Places the images of a CircleCombineImageView for a count and returns the visible ones in order.
 */
public interface IImageLayoutManager {
    List<CircleImageView> combineImageView(CircleCombineImageView combineImageView, int count);
}
