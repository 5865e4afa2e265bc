package com.lanvilio.aqua.video;

public class RenderObserver {
/**
* 获取视频帧数据
* @param ccid 传输通道id
* @param recRenderId rec渲染窗口id
* @param renderId 渲染窗口id
* @param recIndex 占位图索引，大于0时表示为占位图
* @param y y数据
* @param width 视频帧宽度
* @param height 视频帧高度
* @return 对数据有处理, 则需要返回true
*/	
public boolean onGetVideoFrameData(int ccid, int recRenderId, int renderId, int recIndex, long y , int width, int height)
	{
	// The base version leaves the frame alone and reports it as not handled.
	return false;
	}



}
