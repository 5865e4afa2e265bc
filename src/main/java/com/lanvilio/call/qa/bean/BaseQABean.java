package com.lanvilio.call.qa.bean;

import com.lanvilio.base.adapter.IMultiBean;

/**
 * Base of the Q&A list rows; each row type answers its own view type for BaseQAAdapter.
 */
public abstract class BaseQABean implements IMultiBean {
}
