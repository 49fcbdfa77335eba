/*
 * Exercises DataBase's delete, update and query helpers on tbl_Info. Each test starts from four
 * rows inserted in order. One of them is a UserId containing an apostrophe, which checks that text
 * matching quotes correctly. users() reads the table back as one string.
 */
package com.aldalia.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseTest
{
	DataBase db;

	@Before
	public void fourUsers()
	{
		db=new DataBase(RuntimeEnvironment.getApplication()).open();
		for(String user : new String[] { "u1", "u2", "it's", "u4" })
		{
			ContentValues value=new ContentValues();
			value.put("UserId", user);
			db.insert("tbl_Info", value);
		}
	}

	@After
	public void close()
	{
		db.close();
	}

	String users()
	{
		// Returns the remaining UserIds joined by commas, for example "u2,u4" after the first
		// three deletes.
		Cursor c=db.getAll("SELECT group_concat(UserId) FROM tbl_Info ORDER BY _id");
		c.moveToFirst();
		String all=c.getString(0);
		c.close();
		return all;
	}

	@Test
	public void deletesByIdAndByList()
	{
		// The final flag picks the match argument: the int id with true, the text with false.
		// Deleting an id that is already gone gives false.
		assertTrue(db.delete("tbl_Info", "_id", 1, null, true));
		assertTrue(db.delete("tbl_Info", "UserId", 0, "it's", false));
		assertFalse(db.delete("tbl_Info", "_id", 1, null, true));
		assertEquals("u2,u4", users());
		assertTrue(db.deleteMultiple("tbl_Info", "_id", "2", true));
		assertFalse(db.deleteMultiple("tbl_Info", "_id", "4", false));
		assertTrue(db.deleteMultiple("tbl_Info", "_id", "9", false));
		assertFalse(db.deleteAll("tbl_Info"));
	}

	@Test
	public void updatesAndReadsSingleRows()
	{
		ContentValues value=new ContentValues();
		value.put("UserId", "x");
		assertTrue(db.update("tbl_Info", value, "_id", "2", null, true));
		value.put("UserId", "y");
		assertTrue(db.update("tbl_Info", value, "UserId", null, "it's", false));
		assertEquals("u1,x,y,u4", users());
		assertTrue(db.deleteAll("tbl_Info"));
		// getSingle on an empty table gives an empty cursor still before its first row. With rows
		// present it is read without moving, as RegistrationTest does.
		Cursor c=db.getSingle("SELECT UserId FROM tbl_Info");
		assertEquals(0, c.getCount());
		assertTrue(c.isBeforeFirst());
		c.close();
	}
}
