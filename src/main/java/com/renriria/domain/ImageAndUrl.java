/*
 * Final holder that pairs an image address with a link address. toString prints both, including
 * nulls, e.g. ImageAndUrl [imageurl=null, url=null].
 */
package com.renriria.domain;

public final class ImageAndUrl {
	private String imageurl;
	private String url;
	public final String getImageurl(){
		return imageurl;
	}
	final public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public final String getUrl(){
		return url;
	}
	final public void setUrl(String url) {
		this.url =  url;
	}
	
	@Override
	final public String toString() {
		return "ImageAndUrl [imageurl=" + imageurl + ", url=" + url + "]";
	}
}
