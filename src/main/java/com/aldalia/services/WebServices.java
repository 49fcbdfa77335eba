/*
 * CheckDetails and PsotDetails only name their form fields and wrap the parsed reply, while post
 * does the encoding, the request and the parsing for both. Status is required, because getString
 * throws when it is missing; a missing Message becomes an empty string. Each call blocks for up to
 * 15 seconds on connect and again on read, so on Android it must run off the main thread.
 */
package com.aldalia.services;

import com.aldalia.datasets.CombineDataSet;
import com.aldalia.datasets.RegistrationSet;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Calls the company's registration server: each call posts its fields as a form to BASE_URL plus
 * the call's name and reads back a JSON object with Status and Message.
 */
public class WebServices
{
	/**
	 * The registration server's address; by default this machine, where the stand-in listens.
	 */
	public static String BASE_URL="http://localhost:8085/";

	public static CombineDataSet CheckDetails(String code, String password, String imei) throws Exception
	{
		JSONObject obj=post("CheckDetails", "Code", code, "Password", password, "IMEI", imei);
		return new CombineDataSet(obj.getString("Status"), obj.optString("Message"), obj);
	}

	public static RegistrationSet PsotDetails(String firstName, String lastName, String contactNumber, String emailId, String imei, String companyId) throws Exception
	{
		JSONObject obj=post("PsotDetails", "FirstName", firstName, "LastName", lastName, "ContactNumber", contactNumber, "EmailId", emailId, "IMEI", imei, "CompanyID", companyId);
		return new RegistrationSet(obj.getString("Status"), obj.optString("Message"), obj);
	}

	/**
	 * fields must alternate name and value. A null value is sent as empty text, and only values
	 * are URL-encoded, so ("Code","A 1","IMEI",null) gives "Code=A+1&IMEI=".
	 */
	private static JSONObject post(String call, String... fields) throws Exception
	{
		StringBuilder body=new StringBuilder();
		for(int i=0;i<fields.length;i+=2)
		{
			body.append(i==0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i+1]==null ? "" : fields[i+1], "UTF-8"));
		}
		HttpURLConnection con=(HttpURLConnection)new URL(BASE_URL+call).openConnection();
		con.setConnectTimeout(15000);
		con.setReadTimeout(15000);
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try(OutputStream out=con.getOutputStream())
		{
			out.write(body.toString().getBytes("UTF-8"));
		}
		try(Scanner in=new Scanner(con.getInputStream(), "UTF-8"))
		{
			// The \A delimiter makes next() return the whole reply as one token. An error status
			// makes getInputStream throw before any parsing.
			return new JSONObject(in.useDelimiter("\\A").next());
		}
		finally
		{
			con.disconnect();
		}
	}
}
