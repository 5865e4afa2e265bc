package com.mividex.driver.rpc;

import com.mividex.driver.audio.RecordFileService;

public class RPCSendDataServer {
	static int RPCDispatchSvr(byte[] inBuffer, int inOfs, int lenIn, byte[] outBuffer, int outOfs, int[] lenOut) {
        final String RPCFUNC_RPCSendData = "RPCSendData";
        final String RPCFUNC_StartCodingRecord = "StartCodingRecord";
        final String RPCFUNC_QueryRecordFile = "QueryRecordFile";
        final String RPCFUNC_DeleteRecordFiles = "DeleteRecordFiles";
        final String RPCFUNC_ReadRecordFile = "ReadRecordFile";

		if(MyTools.__strncmp(inBuffer, inOfs, RPCFUNC_RPCSendData, (int)RPCFUNC_RPCSendData.length())==0
				&& inBuffer[inOfs+RPCFUNC_RPCSendData.length()]==0) { // 1. RPCSendData
			int inOffset = inOfs+(int)RPCFUNC_RPCSendData.length()+1;
			lenOut[0] = 0;

			int capacity = (int)MyTools.__MyCopyInt(inBuffer, inOffset);
			inOffset += 4;
			int[] lenOut2 = new int[1];
			lenOut2[0] = (int)MyTools.__MyCopyInt(inBuffer, inOffset);
			inOffset += 4;

			if (capacity > inBuffer.length - inOffset
					|| lenOut2[0] > outBuffer.length - outOfs - 8)
			{
				return -1;
			}

			byte[] data = null;
			byte[] output = null;
			if (capacity > 0)
			{
				data = new byte[capacity];
			}
			if (lenOut2[0] > 0)
			{
				output = new byte[lenOut2[0]];
			}

			MyTools.__MyCopy(data, 0, inBuffer, inOffset, capacity);
			int _nRet = RPCSendData(data, 0, capacity, output, 0, lenOut2);
			MyTools.__MyCopy(outBuffer, outOfs, _nRet);
			outOfs += 4;
			lenOut[0] += 4;

			MyTools.__MyCopy(outBuffer, outOfs, lenOut2[0]);
			outOfs += 4;
			lenOut[0] += 4;

			if (output != null)
			{
				int dataLen = lenOut2[0];
				MyTools.__MyCopy(outBuffer, outOfs, output, 0, dataLen);
				outOfs += dataLen * 1;
				lenOut[0] += dataLen * 1;
			}
		}
		else if(MyTools.__strncmp(inBuffer, inOfs, RPCFUNC_StartCodingRecord, (int)RPCFUNC_StartCodingRecord.length())==0
				&& inBuffer[inOfs+RPCFUNC_StartCodingRecord.length()]==0) { // 2. StartCodingRecord
            int offset = inOfs+(int)RPCFUNC_StartCodingRecord.length()+1;
            lenOut[0] = 0;
            int duration = (int)MyTools.__MyCopyInt(inBuffer, offset);
            offset += 4;

            int nRet = RPCSvr_StartCodingRecord(duration);
            MyTools.__MyCopy(outBuffer, outOfs, nRet);
            outOfs += 4;
            lenOut[0] += 4;
		}
		else if(MyTools.__strncmp(inBuffer, inOfs, RPCFUNC_QueryRecordFile, (int)RPCFUNC_QueryRecordFile.length())==0
				&& inBuffer[inOfs+RPCFUNC_QueryRecordFile.length()]==0) { // 3. QueryRecordFile
			int nRet;
			int inOffset = inOfs+(int)RPCFUNC_QueryRecordFile.length()+1;
			lenOut[0] = 0;

			int length = (int)MyTools.__MyCopyInt(inBuffer, inOffset);
			inOffset += 4;
			boolean notNull = inBuffer[inOffset++] != (byte)-1;
			int[] pLength = null;
			if (notNull)
			{
				// Output-only length slot, starts at zero
				pLength = new int[1];
			}

			nRet = RPCSvr_QueryRecordFile(length, pLength);
			MyTools.__MyCopy(outBuffer, outOfs, nRet);
			outOfs += 4;
			lenOut[0] += 4;

			if (pLength != null)
			{
				MyTools.__MyCopy(outBuffer, outOfs, pLength[0]);
				outOfs += 4;
				lenOut[0] += 4;
			}
		}		 
		else if(MyTools.__strncmp(inBuffer, inOfs, RPCFUNC_DeleteRecordFiles, (int)RPCFUNC_DeleteRecordFiles.length())==0
				&& inBuffer[inOfs+RPCFUNC_DeleteRecordFiles.length()]==0) { // 4. DeleteRecordFiles
            lenOut[0] = 0;
            int nRet = RPCSvr_DeleteRecordFiles();
            MyTools.__MyCopy(outBuffer, outOfs, nRet);
            outOfs += 4;
            lenOut[0] += 4;
		}
		else if(MyTools.__strncmp(inBuffer, inOfs, RPCFUNC_ReadRecordFile, (int)RPCFUNC_ReadRecordFile.length())==0
				&& inBuffer[inOfs+RPCFUNC_ReadRecordFile.length()]==0) { // 5. ReadRecordFile
			int nRet, capacity;

			int inOffset = inOfs+(int)RPCFUNC_ReadRecordFile.length()+1;
			lenOut[0] = 0;

			capacity = (int)MyTools.__MyCopyInt(inBuffer, inOffset);
			inOffset += 4;
			int off = (int)MyTools.__MyCopyInt(inBuffer, inOffset);
			inOffset += 4;

			boolean isNull = inBuffer[inOffset++] == (byte)-1;
			int[] pLength = null;
			if (!isNull)
			{
				pLength = new int[1];
				pLength[0] = (int)MyTools.__MyCopyInt(inBuffer, inOffset);
				inOffset += 4;
			}

			int length = pLength == null ? 0 : pLength[0];
			if (length > outBuffer.length - outOfs - 8)
			{
				return -1;
			}
			boolean noNull = inBuffer[inOffset] != (byte)-1;
			byte[] data = null;
			if (noNull && length > 0)
			{
				data = new byte[length];
			}

			nRet = RPCSvr_ReadRecordFile(capacity, off, data, pLength);
			MyTools.__MyCopy(outBuffer, outOfs, nRet);
			outOfs += 4;
			lenOut[0] += 4;

			if (pLength != null)
			{
				MyTools.__MyCopy(outBuffer, outOfs, pLength[0]);
				outOfs += 4;
				lenOut[0] += 4;
			}

			if (data != null)
			{
				int dataLen = pLength[0];
				MyTools.__MyCopy(outBuffer, outOfs, data, 0, dataLen);
				outOfs += dataLen * 1;
				lenOut[0] += dataLen * 1;
			}
		}		 
		else {
			return -1;
		}
		return 0;
    }

    static int RPCSvr_ReadRecordFile(int nRequest, int nPacketSize, byte[] outData, int[] pLength)
    {
        return RecordFileService.readRecordFile(nRequest, nPacketSize, outData, pLength[0], pLength);
    }

    static int RPCSvr_DeleteRecordFiles()
    {
        return RecordFileService.deleteRecordFiles();
    }

    static int RPCSvr_QueryRecordFile(int nLen, int[] pLength)
    {
        return RecordFileService.queryRecordFile(nLen, pLength);
    }

    static int RPCSvr_StartCodingRecord(int nLen)
    {
        return RecordFileService.startCodingRecord(nLen);
    }

    public static int RPCSendData(byte[] pApdu, int inOffset, int apduLen, byte[] pOutApdu, int outOffset,
			int[] pOutApduLen) {
        return RpcApdu_server.RPCSendData(pApdu, inOffset, apduLen, pOutApdu, outOffset, pOutApduLen);
    }
}
