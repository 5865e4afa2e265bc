/*
 * Result of ReferenceManage.checkNormal: when normal is false, content holds the notice to show
 * instead of a preview.
 */
package com.lanvilio.view.reference

class ChatReferenceBean {
    var normal = true
    var content = ""
}
