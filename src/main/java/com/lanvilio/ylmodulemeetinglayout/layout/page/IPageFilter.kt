/*
 * Marks page filter types; it declares no members of its own.
 */
package com.lanvilio.ylmodulemeetinglayout.layout.page

interface IPageFilter {

}
