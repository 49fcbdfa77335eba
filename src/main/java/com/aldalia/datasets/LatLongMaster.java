/*
 * Holds one stored location response as five plain strings that the setters fill and that
 * Adapter's getView copies into a list row's five text views.
 */
package com.aldalia.datasets;

/**
 * One row of tbl_response as ListClass shows it.
 */
public class LatLongMaster 
{
	/**
	 * These fields are package-private. Coordinates and dates stay as text exactly as stored, for
	 * example "28.62" or "2026/12/02".
	 */
	String address,lat,lon,response,date;

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLon() {
		return lon;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	public String getResponse() {
		return response;
	}
	public void setResponse(String response) {
		this.response = response;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
