package com.ixlanor.memorial.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable record. width and height are plain ints stored as given, with no unit or range
 * check, and imageUrls keeps the caller's list reference.
 */
public class Product implements Serializable {
	private String name, price, info, material, category, imageUrl;
	/**
	 * All three default to 0 until set.
	 */
	private int id, width, height;
	private List imageUrls;

	public int getId() {
		return id;
	}

	public void setImages(final List imageUrls) {
		this.imageUrls = imageUrls;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setPrice(final String price) {
		this.price = price;
	}

	public void setSmallWidth(final int width) {
		this.width = width;
	}

	public String getPrice() {
		return price;
	}

	public void setDesc(final String info) {
		this.info = info;
	}

	public void setSmallHeight(final int height) {
		this.height = height;
	}

	public String getInfo() {
		return info;
	}

	public void setMaterial(final String material) {
		this.material = material;
	}

	public String getMaterial() {
		return material;
	}

	public void setProductClass(final String category) {
		this.category = category;
	}

	public String getCategory() {
		return category;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setSmallImg(final String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public List getImageUrls() {
		return imageUrls;
	}

}
