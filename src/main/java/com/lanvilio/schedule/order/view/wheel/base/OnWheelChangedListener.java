package com.lanvilio.schedule.order.view.wheel.base;

/**
 * WheelDurationDialog implements this to rebuild its second wheel whenever the first one moves.
 */
public interface OnWheelChangedListener
{
	/**
	 * Callback method to be invoked when current item changed
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed
	 * @param oldValue
	 *            the old value of current item
	 * @param newValue
	 *            the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
