/*
 * getJsonObj only forwards to the inherited getJosnObj. The constructor passes status, message and
 * object straight to CombineDataSet.
 */
package com.aldalia.datasets;

import org.json.JSONObject;

/**
 * The answer to PsotDetails: a CombineDataSet whose JSON object UserReg reads as getJsonObj().
 */
public class RegistrationSet extends CombineDataSet
{
	public RegistrationSet(String status, String msg, JSONObject obj)
	{
		super(status, msg, obj);
	}

	public JSONObject getJsonObj() {
		return getJosnObj();
	}
}
