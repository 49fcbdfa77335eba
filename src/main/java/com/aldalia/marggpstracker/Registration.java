/*
 * Runs a two-step device registration screen. First the user enters a code and password, and
 * CheckData sends them with the device id to WebServices.CheckDetails. A successful reply either
 * stores the returned user id and opens Welcome, or reveals the personal-detail fields and sets
 * flag. On the next submit, flag routes the click to UserReg, which posts those details with the
 * saved device id and the CompanyID taken from CheckData, then stores the user id and opens
 * Welcome.
 */
package com.aldalia.marggpstracker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.aldalia.datasets.CombineDataSet;
import com.aldalia.datasets.RegistrationSet;
import com.aldalia.db.DataBase;
import com.aldalia.services.WebServices;
import com.aldalia.utility.UtilClassForValidations;

import org.json.JSONObject;

public class Registration extends Activity implements View.OnClickListener
{
	private EditText edtFirstName,edtLastName,edtContactNumber,edtEmailId,edtIMEI,edtRegistrationCode,edtRegistrationPassword;
	/**
	 * Filled by CheckData only when the reply's Message is "Record Found"; otherwise UserReg sends
	 * it empty.
	 */
	String CompanyID="";
	private Button btnSubmit;
	private ProgressDialog pd;
	private LocationManager locationManager;
	DataBase db;
	TelephonyManager mngr;
	/**
	 * false means the code/password step; CheckData sets it true, which switches onClick to the
	 * detail step.
	 */
	public boolean flag=false;	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to run before setContentView, which happens just below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		db=new DataBase(getApplicationContext());
		// Tablet and phone layouts must both define every view id looked up in initializedAll.
		if(UtilClassForValidations.isTablet(this))
		{
			setContentView(R.layout.registration_tab);
		}
		else
		{
			setContentView(R.layout.registration);
		}
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		initializedAll();
	}
	
	private void initializedAll() 
	{
		edtRegistrationCode=(EditText)findViewById(R.id.edtRegistrationCode);
		edtRegistrationPassword=(EditText)findViewById(R.id.edtRegistrationPassword);
		edtFirstName=(EditText)findViewById(R.id.edtFirstName);
		edtLastName=(EditText)findViewById(R.id.edtLastName);
		edtContactNumber=(EditText)findViewById(R.id.edtContactNumber);
		edtEmailId=(EditText)findViewById(R.id.edtEmailId);
		edtIMEI=(EditText)findViewById(R.id.edtIMEI);
		btnSubmit=(Button)findViewById(R.id.btnsubmit);
		btnSubmit.setOnClickListener(this);
		
	}
	@Override
	protected void onStart() 
	{	
		super.onStart();
		mngr=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		edtIMEI.setText(mngr.getDeviceId());
		// Saved so that UserReg can read the device id back through Splash.getPreferences.
		Splash.savePreferences("imei",mngr.getDeviceId());
	}	
	@Override
	public void onClick(View v)
	{
		if(v==btnSubmit)
		{
			if(flag==true)
			{
				// All five detail fields must be non-empty before the email format, network and
				// GPS checks run.
				if(edtFirstName.getText().toString().length()>0 && edtLastName.getText().toString().length()>0  && edtContactNumber.getText().toString().length()>0  && edtEmailId.getText().toString().length()>0 && edtIMEI.getText().toString().length()>0)
				{
					if(UtilClassForValidations.checkEmail(edtEmailId.getText().toString()))
					{
						if(UtilClassForValidations.haveInternet(this))
						{
							// The request starts only when isGpsOn returns true; otherwise this
							// branch ends here.
							if(UtilClassForValidations.isGpsOn(this,locationManager,true))
							{		
								// A dialog that cannot be cancelled blocks further taps until
								// onPostExecute dismisses it.
								pd=ProgressDialog.show(this,"","Please wait..",true,false);
								pd.setCancelable(false);
								pd.setCanceledOnTouchOutside(false);
								
								new UserReg().execute();
								
							}

						}
						else
						{
							UtilClassForValidations.alatMassageBox(this, "Please Connect to Internet and Retry.");
						}
						
					}
					else
					{
						edtEmailId.setError("Invalid email.");
					}
				}
				else
				{
					Toast.makeText(this, "Please fill the details !! ", Toast.LENGTH_SHORT).show();
				}	
			}
			else
			{
				if(edtRegistrationCode.getText().toString().length()>0 && edtRegistrationPassword.getText().toString().length()>0)
				{
					if(UtilClassForValidations.haveInternet(this))
					{
						if(UtilClassForValidations.isGpsOn(this,locationManager,true))
						{		
							pd=ProgressDialog.show(this,"","Please wait..",true,false);
							pd.setCancelable(false);
							pd.setCanceledOnTouchOutside(false);
							
							new CheckData().execute();
							
						}

					}
					else
					{
						UtilClassForValidations.alatMassageBox(this, "Please Connect to Internet and Retry.");
					}
				}
				else
				{
					Toast.makeText(this, "Please fill the details !! ", Toast.LENGTH_SHORT).show();
				}
			}	
		}		
	}
	
	
	class UserReg extends AsyncTask<String, Integer, RegistrationSet>
	{
		@Override
		protected RegistrationSet doInBackground(String... arg0)
		{
			RegistrationSet response=null;
			try
			{
				response = WebServices.PsotDetails(edtFirstName.getText().toString(),edtLastName.getText().toString(),edtContactNumber.getText().toString(),edtEmailId.getText().toString(),Splash.getPreferences("imei", ""),CompanyID);
			}catch(Exception e)
			{
				e.printStackTrace();
				// Any exception becomes a null result, and onPostExecute then only dismisses the
				// dialog.
				response = null;
			}
			
			return response;
		}

		@Override
		protected void onPostExecute(RegistrationSet result)
		{
			super.onPostExecute(result);
			
			
			if (pd != null && pd.isShowing()) 
			{
				pd.dismiss();
			}

			// The status is compared, ignoring case, with the fixed success string the service is
			// expected to return.
			if (result != null && result.getStatus().equalsIgnoreCase("Sucess")) 
			{
				try
				{
					// If the payload lacks UserID, the inner catch skips the insert, but the
					// preference save and the move to Welcome still happen.
					JSONObject jobj = result.getJsonObj();

					try 
					{
						db.open();
						
						ContentValues value = new ContentValues();
						value.put("UserId",jobj.getString("UserID"));
						
						db.insert("tbl_Info", value);
						
						db.close();
					} catch (Exception ex) 
					{
						ex.printStackTrace();
					}
					
					Splash.savePreferences("key", "key");
					
					Intent i = new Intent(Registration.this, Welcome.class);
					startActivity(i);
					finish();

					// Runs after startActivity and finish so the fade animations replace the
					// default transition.
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					
					
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			else if (result != null)
			{
				String msg=result.getMessage();
				Toast.makeText(Registration.this, msg, Toast.LENGTH_SHORT).show();
			}
		}
	}
	class CheckData extends AsyncTask<String, Integer, CombineDataSet>
	{
		@Override
		protected CombineDataSet doInBackground(String... arg0)
		{
			CombineDataSet response=null;
			try
			{
				// mngr is assigned in onStart, so this depends on onStart having run before the
				// submit.
				response = WebServices.CheckDetails(edtRegistrationCode.getText().toString(),edtRegistrationPassword.getText().toString(),mngr.getDeviceId());
			
			}catch(Exception e)
			{
				e.printStackTrace();
				response = null;
			}
			
			return response;
		}

		@Override
		protected void onPostExecute(CombineDataSet result)
		{
			super.onPostExecute(result);
			
			
			if (pd != null && pd.isShowing()) 
			{
				pd.dismiss();
			}

			// Every failure, including a null result from an exception, falls to the else branch
			// and shows the invalid-code toast.
			if (result != null && result.getStatus().equalsIgnoreCase("Sucess")) 
			{
				try
				{
					JSONObject jobj = result.getJosnObj();

					// Message decides the next step: "Record Found" keeps CompanyID for the later
					// UserReg call, and "User Registered" stores the user id and opens Welcome.
					if(jobj.getString("Message").equalsIgnoreCase("Record Found"))
					{
						CompanyID=jobj.getString("CompanyID");
					}
					
					if(jobj.getString("Message").equalsIgnoreCase("User Registered"))
					{
						try 
						{
							db.open();
							
							ContentValues value = new ContentValues();
							value.put("UserId",jobj.getString("UserID"));
							
							db.insert("tbl_Info", value);
							
							db.close();
						} catch (Exception ex) 
						{
							ex.printStackTrace();
						}
						
						Splash.savePreferences("key", "key");
						Toast.makeText(Registration.this, "Thank you, this device already registred !! ", Toast.LENGTH_SHORT).show();
						Intent i = new Intent(Registration.this, Welcome.class);
						startActivity(i);
						finish();

						overridePendingTransition(R.anim.fadein, R.anim.fadeout);
						
					}
					
					// Reached for every successful reply whose Message was read, including the
					// "User Registered" case; it hides the code fields and shows the detail
					// fields.
					flag=true;
					edtFirstName.setVisibility(View.VISIBLE);
					edtLastName.setVisibility(View.VISIBLE);
					edtContactNumber.setVisibility(View.VISIBLE);
					edtEmailId.setVisibility(View.VISIBLE);
					edtIMEI.setVisibility(View.VISIBLE);
					
					edtRegistrationPassword.setVisibility(View.GONE);
					edtRegistrationCode.setVisibility(View.GONE);
					
					
				}catch(Exception ex)
				{
					// A missing Message key throws before this point is reached, so flag stays
					// false and the form keeps the code step.
					ex.printStackTrace();
				}
			}
			else
			{
				
				Toast.makeText(Registration.this, "Invalid code you have entered !! ", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	
	
	
	
}
