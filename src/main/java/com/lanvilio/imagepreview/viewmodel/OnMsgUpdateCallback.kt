/*
 * A shared callback of type () -> Unit that does nothing when invoked.
 */
package com.lanvilio.imagepreview.viewmodel

val OnMsgUpdateCallback: (() -> Unit) = {}
