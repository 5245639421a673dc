/*
 * Plain banner record; only image carries logic, through isLocalImage.
 */
package com.ixmerex.fjiukuaijiu.model;

/**
 * One banner of the home gallery. The image is a picture URL, or a drawable resource id written
 * as a decimal string for a banner shipped with the app.
 */
public class BannerItem {
	/**
	 * Empty by default so isLocalImage is false before setImage; a null image would make it throw.
	 */
	private String image = "";
	private String title;
	private String target;
	private String link;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public boolean isLocalImage() {
		// "12345" counts as local, while "", "-5" and any URL do not, since the pattern needs
		// digits only.
		return image.matches("\\d+");
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * The page a tap on the banner opens: the link it was given.
	 */
	public String getUrl() {
		return link;
	}
}
