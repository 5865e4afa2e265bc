/*
 * Empty marker interface with no members.
 */
package com.lanvilio.call.breakoutroom.render

interface IModel
