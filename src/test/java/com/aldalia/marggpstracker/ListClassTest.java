/*
 * Follows the path from Welcome's button to ListClass. Two tbl_response rows are written and the
 * database is closed first. The intent the click started is then used to build ListClass, whose
 * list must hold both rows, with the second row's five values in the matching text views.
 */
package com.aldalia.marggpstracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalia.db.DataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListClassTest
{
	@Test
	public void welcomeOpensTheListOfStoredResponses()
	{
		DataBase db=new DataBase(RuntimeEnvironment.getApplication());
		db.open();
		for(String n : new String[] { "1", "2" })
		{
			ContentValues row=new ContentValues();
			row.put("address", "Street "+n);
			row.put("lat", "28.6"+n);
			row.put("lon", "77.2"+n);
			row.put("response", "OK "+n);
			row.put("date", "2026/12/0"+n);
			db.insert("tbl_response", row);
		}
		db.close();

		Welcome welcome=Robolectric.buildActivity(Welcome.class).setup().get();
		welcome.findViewById(R.id.btnList).performClick();
		// Building from the captured intent runs ListClass as the click started it. visible()
		// attaches its window so the list gets laid out.
		ListClass list=Robolectric.buildActivity(ListClass.class, shadowOf(welcome).getNextStartedActivity()).setup().visible().get();

		ListView view=(ListView)list.findViewById(R.id.latlongList);
		assertEquals(2, view.getAdapter().getCount());
		// A null convertView makes Adapter inflate a fresh row for position 1, which is the "2"
		// row.
		View second=view.getAdapter().getView(1, null, view);
		int[] ids={ R.id.txtAddress, R.id.txtLat, R.id.txtLon, R.id.txtResponse, R.id.txtDate };
		String[] values={ "Street 2", "28.62", "77.22", "OK 2", "2026/12/02" };
		for(int i=0;i<ids.length;i++)
		{
			assertEquals(values[i], ((TextView)second.findViewById(ids[i])).getText().toString());
		}
	}
}
