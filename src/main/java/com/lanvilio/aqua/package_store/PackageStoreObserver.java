/*
 * Empty-bodied callback that a subclass overrides to receive a transfer's TransferInfo together
 * with its id.
 */
package com.lanvilio.aqua.package_store;

public class PackageStoreObserver {
     public void onDownloadStateChanged(long transferId, TransferInfo info) { }
}
