/*
 * A supermarket row as DatabaseAction reads it; MapActivity titles a marker with the name and
 * places it at the latitude and longitude.
 */
package com.pelrino.sport.object;

public class SuperMarket {
	private int id;
	private String name;
	private String address;
	private String phone;
	/**
	 * Degrees, passed straight into a map LatLng.
	 */
	private double latitude;
	private double longitude;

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

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
