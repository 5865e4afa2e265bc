/*
 * Base observer with an empty handler; subclasses override it to get updates.
 */
package com.lanvilio.aqua.dss_key;

import java.util.ArrayList;

public class DssKeyObserver {
	public DssKeyObserver(){}

	/**
	 * 自定义按钮
	 */
	public void onCustomizeButtonsChanged(ArrayList<CustomizeButton> param){}
}
