/*
 * Plain holder filled by PinPaiActivity.LoadBrandTask from the keys "title", "content", "image"
 * and "brand"; BrandAdapter shows the first three. Setters take any value, null included.
 */
package com.ixmerex.fjiukuaijiu.model;

/**
 * One brand of the brand list; brand is the id its goods are requested with.
 */
public class BrandItem {
	private String title;
	private String content;
	private String image;
	private String brand;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}
}
