package com.mividex.driver.nfc;

import android.nfc.tech.IsoDep;

import com.mividex.driver.util.LogUtil;

import java.io.IOException;

public class IsoDepTransceiver {
	private final static String TAG = "a";
	private IsoDep isoDep;

	private static int doTransceive(IsoDep isoDep, byte[] commandBuffer, int commandBufferLength, byte[] responseBuffer,
			int[] responseBufferLength) {
		StringBuffer commandBufferForLog = null;
		StringBuffer responseBufferForLog = null;
		final int responseLenIdx = 0;
		int bufferRet = 0;
		byte[] response = null;

		byte byteArray[] = new byte[(int) commandBufferLength];
		System.arraycopy(commandBuffer, 0, byteArray, 0, commandBufferLength);

        commandBufferForLog = toHex(commandBuffer, commandBufferLength);
        LogUtil.d(TAG, "Send " + commandBufferForLog);

        try {
			response = isoDep.transceive(byteArray);
			bufferRet = 0;
		} catch (IOException e) {
			e.printStackTrace();

			response = null;
			bufferRet = -530573055;
		}

		if (response != null && responseBuffer != null && responseBufferLength != null) {
			int len = response.length;
			System.arraycopy(response, 0, responseBuffer, 0, len);
			responseBufferLength[responseLenIdx] = len;
		}

		responseBufferForLog = toHex(responseBuffer, responseBufferLength[responseLenIdx]);
        LogUtil.d(TAG, "Receive " + responseBufferForLog);

        return bufferRet;
	}

	private static StringBuffer toHex(byte[] bytes, int bytesLen) {
		int i;
		StringBuffer buf = new StringBuffer();
		for (i = 0; i < bytesLen; i++) {
			buf.append(String.format("%02x", bytes[i]));
		}

		return buf;
	}

	public final synchronized int transceive(byte[] commandBuffer, int commandBufferLength,
			byte[] responseBuffer, int[] responseBufferLength) {
		int retValue;

		if(isoDep == null) {
			retValue = -530573055;
		} else {
			retValue = doTransceive(isoDep, commandBuffer, commandBufferLength, responseBuffer, responseBufferLength);
		}

		return retValue;
	}
}
