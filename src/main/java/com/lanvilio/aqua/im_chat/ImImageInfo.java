/*
 * Pairs an image's file data with its image attributes; setters return this so both parts can be
 * replaced in one chain.
 */
package com.lanvilio.aqua.im_chat;

public final class ImImageInfo {
	
	public ImImageInfo()
	{
		// Both parts start as fresh default objects, so the getters are non-null until a setter or
		// the other constructor passes null.
		mFile = new ImFileInfo();
		mAttribute = new ImImageAttribute();
	}

	public ImImageInfo(ImFileInfo file, ImImageAttribute attribute)
	{
		// Keeps the given objects by reference, so later changes to them show through this info.
		mFile = file;
		mAttribute = attribute;
	}

	@Override
	public String toString() {
		return "ImImageInfo{" +
				"file=" + mFile + "," +
				"attribute=" + mAttribute + "," +
				"}";
	}

	// 文件相关数据，参见ImFileInfo
	public ImFileInfo getFile()
	{
		return mFile;
	}
	public ImImageInfo setFile(ImFileInfo file)
	{
		this.mFile = file;
		return this;
	}
	private ImFileInfo mFile;

	// 图片属性，参见ImImageAttribute
	public ImImageAttribute getAttribute()
	{
		return mAttribute;
	}
	public ImImageInfo setAttribute(ImImageAttribute attribute)
	{
		this.mAttribute = attribute;
		return this;
	}
	private ImImageAttribute mAttribute;

}
