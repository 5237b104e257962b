/*
 * A video row whose link is reduced to a YouTube id for the player and for its thumbnail address.
 */
package com.pelrino.sport.object;

public class Video {
	private int id;
	private String name;
	private String description;
	private String link;
	private int categoryId;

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

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * The YouTube id out of the link, in its "watch?v=ID" or "youtu.be/ID" form.
	 */
	public String getVideoId() {
		String id = link;
		// The "v=" form is checked first: "watch?v=abc&t=5" is cut to "abc&t=5", and the split at
		// the first &, ?, # or / leaves "abc". A link in neither form is split as it is.
		if (link.contains("v=")) {
			id = link.substring(link.indexOf("v=") + 2);
		} else if (link.contains("youtu.be/")) {
			id = link.substring(link.indexOf("youtu.be/") + 9);
		}
		return id.split("[&?#/]")[0];
	}

	public String getThumb() {
		return "http://img.youtube.com/vi/" + getVideoId() + "/0.jpg";
	}
}
