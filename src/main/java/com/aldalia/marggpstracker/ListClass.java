/*
 * Shows every stored tbl_response row in a ListView. Each time the activity starts, it reads
 * address, coordinates, response and date from the database into LatLongMaster objects, then hands
 * the list to an Adapter with a row layout. If reading fails, the stack trace is printed and the
 * list shows whatever rows were read before the failure.
 */
package com.aldalia.marggpstracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import com.aldalia.datasets.LatLongMaster;
import com.aldalia.db.DataBase;
import com.aldalia.utility.Adapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ListClass extends Activity 
{
	ListView latlongList;
	DataBase db;
	ArrayList<LatLongMaster> latlonList=new ArrayList<LatLongMaster>();
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listclass);
		
		latlongList=(ListView)findViewById(R.id.latlongList);
		
		db=new DataBase(getApplicationContext());
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onStart() 
	{	
		super.onStart();
		try
		{
			// Cleared first because onStart runs on every return to this screen; without it, rows
			// would be added again.
			latlonList.clear();
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd");
			
			Date date1 = new Date();
			
			db.open();

			Cursor c=db.getAll("SELECT address,lat,lon,response,date FROM tbl_response ");
			
		if(c.moveToFirst())
		{
			do
			{
				LatLongMaster lm=new LatLongMaster();
				// The getString indices follow the SELECT column order: address, lat, lon,
				// response, date.
				lm.setAddress(c.getString(0));
				lm.setLat(c.getString(1));
				lm.setLon(c.getString(2));
				lm.setResponse(c.getString(3));
				lm.setDate(c.getString(4));
				
				latlonList.add(lm);
			}while(c.moveToNext());
		}
		c.close();
		db.close();
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		Adapter adapter=new Adapter(this,R.layout.layout_inflator_order_info,latlonList);
		latlongList.setAdapter(adapter);
	}

}
