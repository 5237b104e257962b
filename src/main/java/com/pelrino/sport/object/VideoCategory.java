/*
 * A video category whose image name becomes an assets path, so "a.png" turns into
 * "images/videos/a.png".
 */
package com.pelrino.sport.object;

public class VideoCategory {
	private int id;
	private String name;
	private String image;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * The image's whole path in assets.
	 */
	public String getAbsolutPath() {
		return "images/videos/" + image;
	}
}
