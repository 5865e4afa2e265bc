package com.lanvilio.base.provider;

/**
 * The base module's provider type: a module service that a host app hands in (e.g. the file
 * transfer client, IFileTransClientRouter), as opposed to ARouter's IProvider.
 */
public interface IProvider {
}
