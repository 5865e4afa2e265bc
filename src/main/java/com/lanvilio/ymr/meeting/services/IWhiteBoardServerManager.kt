/*
 * Adds to binding a login query that the main process answers.
 */
package com.lanvilio.ymr.meeting.services

interface IWhiteBoardServerManager : IWhiteBoardBaseManager {
    fun isLogined(): Boolean
}
