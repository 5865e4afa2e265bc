package com.lanvilio.schedule.order.view.wheel.base;

/**
 * Lets a listener react when a wheel starts and stops scrolling.
 */
public interface OnWheelScrollListener
{
	/**
	 * Callback method to be invoked when scrolling started.
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * Callback method to be invoked when scrolling ended.
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}
