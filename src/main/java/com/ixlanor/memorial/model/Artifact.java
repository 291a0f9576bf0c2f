package com.ixlanor.memorial.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable data holder for one exhibit entry. imageUrls is an untyped List whose element type
 * depends on the code that fills it.
 */
public class Artifact implements Serializable
{
	private String name, info, imageUrl;
	/**
	 * id is stored as given. No check is applied here.
	 */
	private int imageWidth, imageHeight, id;
	private List imageUrls;

	public int getId()
	{
		return id;
	}

	public void setId(final int id)
	{
		this.id = id;
	}

	public void setName(final String name)
	{
		this.name = name;
	}

	public void setImages(final List imageUrls)
	{
		this.imageUrls = imageUrls;
	}

	public String getName()
	{
		return name;
	}

	public void setSmallWidth(final int imageWidth)
	{
		this.imageWidth = imageWidth;
	}

	public void setInfo(final String info)
	{
		this.info = info;
	}

	public String getInfo()
	{
		return info;
	}

	public void setSmallHeight(final int imageHeight)
	{
		this.imageHeight = imageHeight;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setSmallImg(final String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl()
	{
		return imageUrl;
	}

	public int getImageWidth()
	{
		return imageWidth;
	}

	public int getImageHeight()
	{
		return imageHeight;
	}

	public List getImageUrls()
	{
		return imageUrls;
	}
}
