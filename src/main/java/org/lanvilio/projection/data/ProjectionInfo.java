/*
 * Implements IModel and holds one private boolean, echoAnnotationEnable, with no accessors.
 */
package org.lanvilio.projection.data;

import com.lanvilio.base.model.IModel;

public class ProjectionInfo implements IModel {

    private boolean echoAnnotationEnable;

}
