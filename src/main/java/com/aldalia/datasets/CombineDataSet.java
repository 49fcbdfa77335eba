/*
 * Holds one service reply: a status string, a message and a JSON payload, set together by the
 * three-argument constructor or one by one through setters, with uID and CompanyID only ever set
 * through setters.
 */
package com.aldalia.datasets;

import org.json.JSONObject;

public class CombineDataSet 
{

	String uID;
	String CompanyID;
	
	
	public String getuID() {
		return uID;
	}
	public void setuID(String uID) {
		this.uID = uID;
	}
	public String getCompanyID() {
		return CompanyID;
	}
	public void setCompanyID(String companyID) {
		CompanyID = companyID;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	String message;
	String status;
	JSONObject josnObj;
	
	public JSONObject getJosnObj() {
		return josnObj;
	}
	public void setJosnObj(JSONObject josnObj) {
		this.josnObj = josnObj;
	}
	public CombineDataSet() {
	}
	/**
	 * Registration reads getStatus and getJosnObj from such an object, so both should be set for a
	 * reply it handles.
	 */
	public CombineDataSet(String status, String msg,JSONObject obj)
	{
		this.status=status;
		message=msg;
		this.josnObj=obj;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
