/*
 * Declares the client side of fast transfer as static native methods, so every body runs in native
 * code and a call throws UnsatisfiedLinkError until the library that implements it is loaded.
 * Results come wrapped in Response. Calls on a single transfer take its int id, and listeners go
 * in through addObserver and out through removeObserver.
 */
package com.lanvilio.aqua.fast_transfer_client;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.fast_transfer.TransferInfo;

import java.util.ArrayList;

public class FastTransferClient {
public native static void addObserver(FastTransferClientObserver observer);
public native static Response<Void> cancelTransfer(int transferId);
public native static Response<TransferInfo> getTransferInfo(int transferId);
public native static Response<ArrayList<TransferInfo>> getTransferInfoList();
public native static Response<Integer> getTransferringSize();
public native static Response<String> getUrlBizType();
public native static Response<PairingInfo> parsePairingInfo(String PairingQrc);
public native static Response<Void> reUploadFile(int transferId);
public native static void removeObserver(FastTransferClientObserver observer);
public native static Response<Void> removeTransferInfo(int transferId);
public native static Response<ArrayList<Integer>> uploadFileList(ArrayList<String> localFileList);

}
