package com.lanvilio.ylmodulemeetinglayout.newlayout.page

/**
 * 独立页面过滤器
 */
interface IPageFilter {

}
