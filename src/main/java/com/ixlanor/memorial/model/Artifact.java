package com.ixlanor.memorial.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable data holder for one exhibit entry. tags is an untyped List whose element type
 * depends on the code that fills it.
 */
public class Artifact implements Serializable
{
	private String title, summary, imageUrl;
	/**
	 * sortIndex is stored as given. No ordering is applied here.
	 */
	private int viewCount, likeCount, sortIndex;
	private List tags;

	public int getSortIndex()
	{
		return sortIndex;
	}

	public void setSortIndex(final int sortIndex)
	{
		this.sortIndex = sortIndex;
	}

	public void setTitle(final String title)
	{
		this.title = title;
	}

	public void setTags(final List tags)
	{
		this.tags = tags;
	}

	public String getTitle()
	{
		return title;
	}

	public void setViewCount(final int viewCount)
	{
		this.viewCount = viewCount;
	}

	public void setSummary(final String summary)
	{
		this.summary = summary;
	}

	public String getSummary()
	{
		return summary;
	}

	public void setLikeCount(final int likeCount)
	{
		this.likeCount = likeCount;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(final String imageUrl)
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

	public int getViewCount()
	{
		return viewCount;
	}

	public int getLikeCount()
	{
		return likeCount;
	}

	public List getTags()
	{
		return tags;
	}
}
