/*
 * Empty marker type that groups the service dispatch interfaces.
 */
package com.lanvilio.service.meeting.ylservice.call.smsglsn;

public interface IServiceDispatch {
}
