/*
 * Combines both dispatch interfaces into one type and adds no methods of its own.
 */
package com.lanvilio.service.meeting.ylservice.call.smsglsn;

public interface IServiceDispatchGroup extends IMeetingServiceDispatch, IServiceDispatch {
}
