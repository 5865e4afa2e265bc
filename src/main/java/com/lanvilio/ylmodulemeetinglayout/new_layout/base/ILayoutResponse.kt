/*
 * Marker type for layout results; it declares no members.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.base

interface ILayoutResponse {
}
