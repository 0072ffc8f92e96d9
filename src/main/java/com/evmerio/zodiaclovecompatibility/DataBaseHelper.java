package com.evmerio.zodiaclovecompatibility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Copies a prebuilt SQLite file from assets over the app's database file; the helper's version and
 * onCreate/onUpgrade play no part in its contents.
 */
@SuppressLint("SdCardPath")
public class DataBaseHelper extends SQLiteOpenHelper {

	//The Android's default system path of your application database.
	private static String DB_PATH = "";

	private static String DB_NAME ="zodiacmsg.db";

	private SQLiteDatabase mDataBase;

	private final Context mContext;

	static File dbFile;

	ArrayList<Integer> pgid;
	public DataBaseHelper(Context context) {

		super(context, DB_NAME, null, 1);// 1? its Database Version
		// DB_PATH is static, so each new instance rewrites it for all; both branches below replace
		// this first value.
		DB_PATH = "/data/data/" + context.getPackageName() + "/" + "databases/";
		this.mContext = context;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
			DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
		}
		else
		{
			DB_PATH = "/data/data/" + context.getPackageName() + "/" + "databases/";
		}
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDatabse() throws IOException
	{
		// checkDataBase deletes the file, so dbExist is false unless the delete fails, and the
		// asset copy runs on every call.
		boolean dbExist = checkDataBase();

		if(!dbExist)
		{
			// Opening and closing the helper first makes the databases directory exist and leaves
			// no helper connection on the file being overwritten.
			try
			{
				//Copy the database from assests
				this.getReadableDatabase();
				this.close();
				copyDataBase();
				Log.e("*****Database", "createDatabase database created");
			}
			catch (Exception e)
			{
				// Any failure, IOException included, becomes an Error, which catch blocks for
				// Exception do not handle.
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	/**
	 * Reads the first sign from an existing database, then deletes the database file
	 * so that it is copied again from the assets.
	 * @return true if the file still exists after the delete, false otherwise
	 */
	private boolean checkDataBase()
	{

		dbFile = new File(DB_PATH+DB_NAME);
		if (dbFile.exists()) {
			try {
				pgid=new ArrayList<Integer>();

				mDataBase = getReadableDatabase();
				try
				{
					Cursor cursor=mDataBase.rawQuery("select signname from sign where id=1",null);
					while(cursor.moveToNext()){
						int id=cursor.getInt(0);
						Log.e("id", "***"+id);
						pgid.add(id);

					}
					cursor.close();
				}catch(Exception e){
				}
				mDataBase.close();
			} catch (Exception e) {
			}
		}

		dbFile.delete();

		return dbFile.exists();
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder,
	 * */
	private void copyDataBase() throws IOException
	{

		//Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(DB_PATH+DB_NAME);
		byte[] buffer = new byte[1024];
		//Open your local db as the input stream
		InputStream myInput = mContext.getAssets().open(DB_NAME);
		//transfer bytes from the inputfile to the outputfile
		int length;
		// read returns -1 at end of stream, which ends the loop; the last chunk may be shorter
		// than 1024 bytes.
		while ( (length = myInput.read(buffer)) > 0) {

			myOutput.write(buffer, 0, length);

		}

		//Close the streams

		myInput.close();

		myOutput.flush();
		myOutput.close();

	}

	public boolean openDataBase() throws SQLException
	{
		//Open the database
		String myPath = DB_PATH + DB_NAME;
		// CREATE_IF_NECESSARY makes an empty file if the copy is missing, so later queries throw
		// on absent tables instead of this call.
		mDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
		return mDataBase != null;
	}

	@Override
	public synchronized void close()
	{
		if(mDataBase != null)
		{
			mDataBase.close();

		}

		super.close();

	}


	//CRUD Methods


	//Returning the Message specified by the two signs
	public String getMessage(String sign1,String sign2){
		String msg=null;
		SQLiteDatabase db = this.getReadableDatabase();


		// Sign names are bound as arguments. If either name matches no sign, or the pair has no
		// row, the result is null; if several rows come back, the loop keeps the last.
		String query="select message from messages where id=(select id from signidselection where fselection=(select id from sign where signname=?) and "+
				" sselection=(select id from sign where signname=?))";
		Cursor c= db.rawQuery(query, new String[]{sign1, sign2});
		while(c.moveToNext())
		{
			msg=c.getString(0);
		}
		c.close();
		return msg;
	}

	//Returns the Percentage Done By the two signs
	public String getPercentage(String sign1,String sign2){
		String percentage = null;
		SQLiteDatabase db = this.getReadableDatabase();


		// Same lookup as getMessage, reading the percentage column; null when no row matches.
		String query="select percentage from messages where id=(select id from signidselection where fselection=(select id from sign where signname=?) and "+
				" sselection=(select id from sign where signname=?))";
		Cursor c= db.rawQuery(query, new String[]{sign1, sign2});
		while(c.moveToNext())
		{
			percentage=c.getString(0);
		}
		c.close();
		return percentage;

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
