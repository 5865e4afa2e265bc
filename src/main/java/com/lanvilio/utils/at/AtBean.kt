/*
 * One mention's id and name, written into at-markup by AtManager.
 */
package com.lanvilio.utils.at

class AtBean {
    var id = ""
    var name = ""
}
