/*
 * Filled field by field by GoodsItemAdapter.fetchGoods from one list entry, and read back by its
 * getView and the xiangsi click.
 */
package com.ixmerex.fjiukuaijiu.model;

/**
 * One goods entry of a deals list. All values are kept as the service sends them, as strings.
 */
public class GoodsItem {
	/**
	 * Appended to the similar-goods list URL that the xiangsi click builds.
	 */
	private String numIid;
	private String title;
	/**
	 * Base picture URL; a size suffix is appended wherever it is shown.
	 */
	private String picUrl;
	/**
	 * Shown after a ￥ sign, and passed on as the "jiage" extra.
	 */
	private String nowPrice;
	private String originPrice;
	/**
	 * Shown inside the brackets before the title.
	 */
	private String discount;
	private String startDiscount;
	private String isOnsale;
	/**
	 * Must hold a decimal integer, since getView parses it with Integer.valueOf.
	 */
	private String totalLoveNumber;

	public String getNumIid() {
		return numIid;
	}

	public void setNumIid(String numIid) {
		this.numIid = numIid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getNowPrice() {
		return nowPrice;
	}

	public void setNowPrice(String nowPrice) {
		this.nowPrice = nowPrice;
	}

	public String getOriginPrice() {
		return originPrice;
	}

	public void setOriginPrice(String originPrice) {
		this.originPrice = originPrice;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setStartDiscount(String startDiscount) {
		this.startDiscount = startDiscount;
	}

	public void setIsOnsale(String isOnsale) {
		this.isOnsale = isOnsale;
	}

	public String getTotalLoveNumber() {
		return totalLoveNumber;
	}

	public void setTotalLoveNumber(String totalLoveNumber) {
		this.totalLoveNumber = totalLoveNumber;
	}
}
