/*
 * Empty marker interface; the layout component returns it from getMemberViewController.
 */
package com.lanvilio.ylmodulemeetinglayout.interf

interface ItemController {
}
