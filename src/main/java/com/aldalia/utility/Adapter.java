/*
 * Binds each LatLongMaster to a list row. getView reuses the recycled row when one is passed and
 * otherwise inflates layoutId, then copies the five strings into their text views.
 */
package com.aldalia.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.aldalia.datasets.LatLongMaster;
import com.aldalia.marggpstracker.R;

import java.util.ArrayList;

/**
 * Shows each LatLongMaster in a row inflated from the given layout.
 */
public class Adapter extends ArrayAdapter<LatLongMaster>
{
	/**
	 * Kept here because getView inflates rows itself instead of relying on ArrayAdapter's default
	 * binding.
	 */
	private final int layoutId;

	public Adapter(Context context, int layoutId, ArrayList<LatLongMaster> list)
	{
		super(context, layoutId, list);
		this.layoutId=layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row=convertView;
		if(row==null)
		{
			row=LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
		}
		// The layout must contain all five ids: a missing one makes findViewById return null and
		// setText throw.
		LatLongMaster lm=getItem(position);
		((TextView)row.findViewById(R.id.txtAddress)).setText(lm.getAddress());
		((TextView)row.findViewById(R.id.txtLat)).setText(lm.getLat());
		((TextView)row.findViewById(R.id.txtLon)).setText(lm.getLon());
		((TextView)row.findViewById(R.id.txtResponse)).setText(lm.getResponse());
		((TextView)row.findViewById(R.id.txtDate)).setText(lm.getDate());
		return row;
	}
}
