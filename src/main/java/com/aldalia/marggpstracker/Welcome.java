/*
 * Inflates the welcome layout and registers itself as btnList's click listener, so each tap runs
 * onClick and starts ListClass without looking at the View argument.
 */
package com.aldalia.marggpstracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Shown once the device is registered; its one button opens the stored-response list.
 */
public class Welcome extends Activity implements View.OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		findViewById(R.id.btnList).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		startActivity(new Intent(this, ListClass.class));
	}
}
