/*
 * Creates the app's two local tables, history Liulanjl and favourites myCollect, each with an
 * autoincrement id and name, url and time text columns.
 */
package com.telretra.nonstop.mySQLite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库工厂：浏览记录表 Liulanjl 和收藏表 myCollect
 */
public class MySQLite extends SQLiteOpenHelper {

	public MySQLite(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the database file is first created, so changing these statements
		// does not alter an existing install.
		db.execSQL("create table Liulanjl(id integer primary key autoincrement, lljl_name varchar, lljl_url varchar, lljl_time varchar)");
		db.execSQL("create table myCollect(id integer primary key autoincrement, collect_name varchar, collect_url varchar, collect_time varchar)");
	}

	/**
	 * Nothing runs on upgrade, so existing rows are kept across a version bump.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 表结构没有变化
	}
}
