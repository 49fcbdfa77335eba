/*
 * Wraps a local SQLite database with three tables: user ids, dated coordinates per user, and
 * address/coordinate/response rows. Callers construct it with a Context, call open() or
 * openAsReadOnly() before any insert, delete, query or update, and call close() afterwards. Every
 * data method works on the db handle assigned by the last open. Callers pass in table names,
 * column names and raw query SQL, so the class knows the schema only when creating it.
 */
package com.aldalia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// DataBase
public class DataBase
{
	// Table-1
	private static final String DATABASE_CREATE_TBL_INFO = "create table tbl_Info(_id integer  primary key autoincrement , UserId);";
	/**
	 * Columns after _id have no declared type, so SQLite keeps each value in whatever form it was
	 * inserted.
	 */
	private static final String DATABASE_CREATE_TBL_LATLONG = "create table tbl_latlong(_id integer  primary key autoincrement , Date,UserId,lat,long);";
	
	private static final String DATABASE_CREATE_TBL_RESPONSE = "create table tbl_response(_id integer  primary key autoincrement , date,address,lat,lon,response);";
	
	private static final String DATABASE_NAME = "MargTracker";
  
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops all three tables with
	 * their rows and recreates them empty.
	 */
	private static final int DATABASE_VERSION = 1;

	private final Context context;
	
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;
	
	    public DataBase(Context ctx) 
	    {
	          this.context = ctx;
	          DBHelper = new DatabaseHelper(context);
	    }

	    private static class DatabaseHelper extends SQLiteOpenHelper 
	    {
	          DatabaseHelper(Context context) 
	          {
	                // A null CursorFactory gives the default cursor type for every query.
	                super(context, DATABASE_NAME, null, DATABASE_VERSION);
	          }

	          @Override
	          public void onCreate(SQLiteDatabase db) 
	          {
	              
	                // SQLiteOpenHelper calls onCreate only when the database file does not exist
	                // yet, so all three tables are created together on first use.
	                db.execSQL(DATABASE_CREATE_TBL_INFO);
	                db.execSQL(DATABASE_CREATE_TBL_LATLONG);
	                
	                db.execSQL(DATABASE_CREATE_TBL_RESPONSE);
	                
	                
	                
	          }

	          @Override
	          public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	          {
	              
		        db.execSQL("DROP TABLE IF EXISTS tbl_Info");
		        db.execSQL("DROP TABLE IF EXISTS tbl_latlong");
		        db.execSQL("DROP TABLE IF EXISTS tbl_response");
		        
	        	// Rebuilds the schema after the drops; stored rows are discarded, not migrated.
	        	onCreate(db);
	          }
	    }    

	    //---opens the database---
	    public DataBase openAsReadOnly() throws SQLException 
	    {
	        // SQLiteOpenHelper may still hand back a writable handle here, falling back to
	        // read-only only if writing cannot be opened.
	        db = DBHelper.getReadableDatabase();
	        
	        return this;
	    }
	    
	    public DataBase open() throws SQLException 
	    {
	    	// Closing the helper first drops the handle from an earlier open, so repeated open()
	    	// calls leave one live connection.
	    	if((db!=null) && (db.isOpen()))
	    		DBHelper.close();
	    	
	        db = DBHelper.getWritableDatabase();
	        
	        return this;
	    }
	  
	    //---closes the database---    
	    public void close() 
	    {
	    	// Requires an earlier open() or openAsReadOnly(), since db is assigned only there.
	    	if(db.isOpen())
	    		 DBHelper.close();
	    }
	    
	  //---insert a record ---
	   public long insert(String DATABASE_TABLE,ContentValues initialValues ) 
	   {
	       // Returns the new row id, or -1 when SQLite rejects the row; with a null
	       // nullColumnHack, empty ContentValues cannot be inserted.
	       return db.insert(DATABASE_TABLE, null, initialValues);
	   }
	  //---deletes a particular record---
	   public boolean delete(String DATABASE_TABLE, String KEY_ROWID, long rowNumericId, String rowStringId, Boolean isNumeric) 
	   {
		 // isNumeric is unboxed, so it must not be null. The numeric path writes the id into the
		 // WHERE text, e.g. "_id" and 5 give "_id=5"; the string path binds rowStringId as a ?
		 // argument. The result is true only if at least one row was removed.
		 if(isNumeric)
		 {
			 return db.delete(DATABASE_TABLE, KEY_ROWID + 
		               "=" + rowNumericId, null) > 0;
		 }
		 else
		 {
			 return db.delete(DATABASE_TABLE, KEY_ROWID + 
		               "=?", new String[] { rowStringId }) > 0;
		 }
	   }
	  //---deletes multiple records---
	   public boolean deleteMultiple(String DATABASE_TABLE, String COLUMN_NAME, String ColumnValues_InStringFormat, Boolean In_OR_NOT_IN)
	   {
		 // The values string is placed into the clause unchanged, so it must already be a SQL
		 // list, e.g. "1,2,3" gives "col IN(1,2,3)"; false selects rows NOT IN that list.
		 if(In_OR_NOT_IN)
			 return db.delete(DATABASE_TABLE, COLUMN_NAME + " IN(" + ColumnValues_InStringFormat + ")", null) > 0;
		 else
			 return db.delete(DATABASE_TABLE, COLUMN_NAME + " NOT IN(" + ColumnValues_InStringFormat + ")", null) > 0;
	   }
	  //---deletes all records---
	   public boolean deleteAll(String DATABASE_TABLE) 
	   {
		
		 // A null WHERE clause removes every row; the result is false when the table was already
		 // empty.
		 return db.delete(DATABASE_TABLE, null, null) > 0;
	   }

	  //---retrieves all records---
	   	public Cursor getAll(String query) 
	   	{
	   		return db.rawQuery(query, null);
	   	}

	  //---retrieves a particular record---
	   	public Cursor getSingle(String query) throws SQLException 
	   	{
	   		// The cursor is moved to its first row so callers can read it at once; with no rows,
	   		// moveToFirst returns false and callers must check getCount before reading.
	   		Cursor mCursor = db.rawQuery(query, null);
	   		
	   		if (mCursor != null) 
	   		{
	   			mCursor.moveToFirst();
	   		}
	   		
	   	return mCursor;
	   	}
	   	
	  //---updates a record---
	   	public boolean update(String DATABASE_TABLE, ContentValues args, String KEY_ROWID, String rowNumericId, String rowStringId, Boolean isNumeric) 
	   	{
	   		// Builds the WHERE clause the same way as delete: rowNumericId is a String here but is
	   		// still written into the text unquoted, while rowStringId is bound.
	   		if(isNumeric)
	   			return db.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowNumericId, null) > 0;
	   		else
	   			return db.update(DATABASE_TABLE, args, KEY_ROWID + "=?", new String[] { rowStringId }) > 0;
	   	}
	   		
}
