package com.lanvilio.schedule.view.guide.model;

/**
 * Extra settings of one highlight (HighLight.getOptions).
 */
public class HighlightOptions {
}
