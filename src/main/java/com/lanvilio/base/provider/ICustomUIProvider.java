package com.lanvilio.base.provider;

/**
 * Marks a provider that a host can hand in to replace a part of the SDK's screens (menu items,
 * message rows, bottom-bar buttons).
 */
public interface ICustomUIProvider {
}
