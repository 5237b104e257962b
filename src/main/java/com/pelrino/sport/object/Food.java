package com.pelrino.sport.object;

import java.util.ArrayList;

public class Food {
	private int id;
	private String name;
	private int categoryId;
	private int readyIn;
	private int serves;
	private String thubnail;
	private String imageList;
	private String ingredients;
	private String method;
	private boolean favourite = false;
	
	public Food() {
		
	}

	public Food(int id, int categoryId, int readyIn, int serves, String name,
			String thubnail,String imageList, String ingredients, String method,boolean favourite) {
		super();
		this.id = id;
		this.categoryId = categoryId;
		this.readyIn = readyIn;
		this.serves = serves;
		this.name = name;
		this.thubnail = thubnail;
		this.imageList = imageList;
		this.ingredients = ingredients;
		this.method = method;
		this.favourite = favourite;
	}

	public boolean isFavourite() {
		return favourite;
	}

	public void setFavourite(boolean favourite) {
		this.favourite = favourite;
	}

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

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getReadyIn() {
		return readyIn;
	}

	public void setReadyIn(int readyIn) {
		this.readyIn = readyIn;
	}

	public int getServes() {
		return serves;
	}

	public void setServes(int serves) {
		this.serves = serves;
	}

	public String getThubnail() {
		return thubnail;
	}

	public void setThubnail(String thubnail) {
		this.thubnail = thubnail;
	}
	
	public void setImageList(String imageList) {
		this.imageList = imageList;
	}

	public String getIngredients() {
		return ingredients;
	}

	public void setIngredients(String ingredients) {
		this.ingredients = ingredients;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getAbsolutePath() {
		return "images/foods/" + this.categoryId + "/" + this.id + "/";
	}

	public ArrayList<String> getImageList() {
		ArrayList<String> arr = new ArrayList<String>();
		String[] images = imageList.split(";");
		
		for (String image : images) {
			arr.add(this.getAbsolutePath() + image);
		}

		return arr;
	}
}
