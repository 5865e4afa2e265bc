/*
 * Lists five visibility scopes; the constant comments give their ranges, and ordinals run from
 * Unknown 0 to Self 4.
 */
package com.lanvilio.service.entranceservice.loginService.bean;

public enum VisibleTypeEntity {

    Unknown,
    /**
     * 账户下同个企业号下可见,可跨部门,法人实体可见
     */
    All,
    /**
     * 只账户下同个企业号下,当前部门的组和上级组可见
     */
    GroupAll,
    /**
     * 只账户下同个企业号下,当前部门可见(不包括当前部门的分组,包括上级的分组,其可见范围通过分组过滤)
     */
    Group,
    /**
     * 只账户下同个企业号下,自己可见
     */
    Self
}
