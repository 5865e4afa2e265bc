/*
 * Declares the server side of fast transfer as static native methods, callable only once the
 * implementing native library is loaded. getFastTransferUrl takes this package's PairingInfo and
 * returns a string inside a Response.
 */
package com.lanvilio.aqua.fast_transfer_server;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.fast_transfer.TransferInfo;

import java.util.ArrayList;

public class FastTransferServer {
public native static void addObserver(FastTransferServerObserver observer);
public native static Response<String> getFastTransferUrl(PairingInfo pairingInfo);
public native static Response<TransferInfo> getTransferInfo(int transferId);
public native static Response<ArrayList<TransferInfo>> getTransferInfoList();
public native static void removeObserver(FastTransferServerObserver observer);
public native static Response<Void> removeTransferInfo(int transferId);

}
