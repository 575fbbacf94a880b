/*
 * SQLite helper for the bebook_db database, whose single table mytable holds the tasks. Writes go
 * through execSQL; reads return a count, the last inserted id, or a raw cursor.
 */
package make.progess.everyday.Lifeassistant;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class OperateDb extends SQLiteOpenHelper {
	public static final String DATABASE_BAME="bebook_db";
	
	public OperateDb(Context context) {
		// Version 1; raising it runs onUpgrade, which drops and rebuilds the table.
		super(context,DATABASE_BAME,null,1); //实例化数据库
	}

	public void execSQL(String sql) {
		this.getWritableDatabase().execSQL(sql);
		// Logged only after the statement succeeds; a failing statement throws first.
		Log.d("Debug", "Execute SQL "+sql+"  succesfully" );
	}

	public int getValidActiveNum() {
		SQLiteDatabase db = this.getReadableDatabase();
		 int total;
		 // Date is text compared with the 'YYYY-MM-DD HH:MM:SS' string from datetime; a stored
		 // value for the current minute is a prefix of it, so it already counts as passed.
		 String sql = "select count(*) from mytable where Isdone=0 and datetime('now','localtime')>Date";  
	     Cursor cur= db.rawQuery(sql, null);
	        cur.moveToFirst();
	        // count(*) always yields one row, so moveToFirst always finds a row to read.
	        total=cur.getInt(0);  
	        cur.close();
			db.close();	
        return total;	
    }
	
	
	
	@Override
	public  void onCreate(SQLiteDatabase db)  //建表
	{
		//建表sql
		String sql="CREATE TABLE mytable"+"(_id INTEGER PRIMARY KEY AUTOINCREMENT, "+"Todo TEXT,"+"Address TEXT,"+"Date TEXT,"+"Lat INTEGER,"+"Lng INTEGER,"+"Isdone INTEGER)"+"; ";
		// Runs only when the database file is first created; three sample tasks follow.
		db.execSQL(sql);
		sql="INSERT INTO mytable (Todo,Address,Date,Lat,Lng,Isdone) VALUES ('买面巾纸','克拉玛依金龙镇','2012-02-11 12:00',45588865,84997263,0);";
		db.execSQL(sql);
		sql="INSERT INTO mytable (Todo,Address,Date,Lat,Lng,Isdone) VALUES ('买尿不湿','克拉玛依金龙镇','2012-02-11 12:00',45589799,85004584,0);";
		db.execSQL(sql);
		sql="INSERT INTO mytable (Todo,Address,Date,Lat,Lng,Isdone) VALUES ('开会','克拉玛依金龙镇','2012-02-11 12:00',45585711,85002616,0);";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)  {
		// Upgrading discards all stored tasks.
		String sql="DROP TABLE IF EXISTS mytable";
		db.execSQL(sql);
		onCreate(db);
	}
	
	public Cursor query(String sql, String[] selectionArgs) {
		SQLiteDatabase db=this.getWritableDatabase();
		//处理执行的语句打印
		Log.d("Debug", "Query SQL "+sql+"  being excuted....");
		// The caller owns the returned cursor and must close it.
		return db.rawQuery(sql, selectionArgs);
	}

	public String query_id() {
		SQLiteDatabase db = this.getReadableDatabase();
		 String id;
		 // LAST_INSERT_ROWID is per connection and gives 0 if that connection has inserted
		 // nothing; it is read back as text.
		 String sql = "select LAST_INSERT_ROWID() ";  
	     Cursor cur= db.rawQuery(sql, null);
	        cur.moveToFirst();
	        id=cur.getString(0);  
	        cur.close();
			db.close();	
        return id;
	}

}
