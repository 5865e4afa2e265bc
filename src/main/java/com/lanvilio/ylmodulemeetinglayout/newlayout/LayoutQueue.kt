/*
 * Declares an empty LayoutQueue class with no members or behavior.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

class LayoutQueue
