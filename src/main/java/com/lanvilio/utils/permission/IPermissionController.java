package com.lanvilio.utils.permission;

/**
 * A screen (its Context) that knows the permission session type of the chat it shows, so the
 * views inside it (e.g. FileItemView) check their file permissions for that kind of session.
 */
public interface IPermissionController {
    int getPermissionSessionType();
}
