/*
 * Opens one writable SQLite database through MySQLite and keeps it for all calls, then adds,
 * deletes and lists rows in two tables, Liulanjl and myCollect. Inserts map an entity's getters to
 * columns. Queries walk a cursor, rebuild each row as a Liulan or Collect, and close the cursor
 * before returning. Deletes match on the name column, so every row with that name is removed.
 */
package com.telretra.nonstop.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telretra.nonstop.entity.Collect;
import com.telretra.nonstop.entity.Liulan;
import com.telretra.nonstop.mySQLite.MySQLite;

import java.util.ArrayList;
import java.util.List;

/**
 *  数据库SQLite服务模块
 * 	利用SQLite操作进行数据库的增删查
 *
 */
public class SQLiteService {
	
	/**
	 * Set once by the constructor and shared by every method; it stays null if opening failed.
	 */
	private SQLiteDatabase db;
	public SQLiteService(Context context){
		try {
			// 获取程序的清单管理器
			PackageManager pmg = context.getPackageManager();
			// 获取应用程序的基本信息
			PackageInfo pgi = pmg.getPackageInfo(context.getPackageName(), 0);
			// 获取程序的版本号
			int vc = pgi.versionCode;
			
			MySQLite sqlite = new MySQLite(context, "nonstopDB.db", null, vc);
			/**
			 * 数据库（SQLite）： 一般应用程序中都会使用。
			 * 
			 * 产品创建：
			 * 不管是文件还是数据库，其实都是一个产品，
			 * 创建这个产品应该交给一个工厂，这个工厂就是SQLiteOpenHelper。
			 * 
			 * SQLiteOpenHelper:主要是创建和获取SQLite产品。
			 * 
			 * 创建SQLite数据库工厂的时候，指定数据库的版本号。数据库的版本号只能增大，不能减小。
			 * 
			 * 创建产品：当获取产品的时候，根据参数模式值创建产品。
			 */
			db = sqlite.getWritableDatabase();
		} catch (Exception e) {
			// Failures from getPackageInfo or from opening the database are only printed, leaving
			// db null.
			e.printStackTrace();
		}
	}
	/**
	 * 添加浏览记录
	 * @param liulan
	 */
	public void addLiulan(Liulan liulan){
		ContentValues values = new ContentValues();
		values.put("lljl_name", liulan.getLljl_name());
		values.put("lljl_url", liulan.getLljl_url());
		values.put("lljl_time", liulan.getLljl_time());
		db.insert("Liulanjl", null, values);
	}
	/**
	 * 添加收藏记录
	 * @param collect
	 */
	public void addMyCollect(Collect collect){
		ContentValues values = new ContentValues();
		values.put("collect_name", collect.getCollect_name());
		values.put("collect_url", collect.getCollect_url());
		values.put("collect_time", collect.getCollect_time());
		db.insert("myCollect", null, values);
	}
	/**
	 * 删除浏览记录
	 * @param name 浏览记录名
	 */
	public void deleteLiulan(String name){
		// String.valueOf turns a null name into the text null, so it matches rows named that text,
		// not NULL rows.
		db.delete("Liulanjl", "lljl_name=?", new String[]{String.valueOf(name)});
	}
	/**
	 * 删除所有浏览记录
	 */
	public void deleteAllLiulan(){
		// A null where clause deletes every row in Liulanjl.
		db.delete("Liulanjl", null, null);
	}
	/**
	 * 删除收藏记录
	 * @param name 收藏记录名
	 */
	public void deleteCollect(String name){
		// Removes all rows with this collect_name, not just one.
		db.delete("myCollect", "collect_name=?", new String[]{String.valueOf(name)});
	}
	
	/**
	 * 查询所有的浏览记录
	 * @return 储存浏览记录对象的List
	 */
	public List<Liulan> myLiulan(){
		List<Liulan> list = new ArrayList<Liulan>();
		
		String sql="select * from Liulanjl";
		String[] selectionArgs={};
		Cursor cursor=db.rawQuery(sql, selectionArgs);
		
		// The cursor starts before the first row, so moveToNext reads each row once, and an empty
		// table gives an empty list; columns are found by name, not position.
		while(cursor.moveToNext()){
			//获取指定字段位置上的整型数据
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			//获取指定字段位置上的字符型数据
			String name =cursor.getString(cursor.getColumnIndex("lljl_name"));
			//获取指定字段位置上的字符型数据
			String url=cursor.getString(cursor.getColumnIndex("lljl_url"));
			//获取指定字段位置上的字符型数据
			String time=cursor.getString(cursor.getColumnIndex("lljl_time"));
			Liulan liulanjl = new Liulan(id, name, url, time);
			//将实体类加入到List集合中去
			list.add(liulanjl);
		}
		cursor.close();
		return list;
	}
	/**
	 * 查询所有的收藏记录
	 * @return 储存收藏记录对象的List
	 */
	public List<Collect> myCollect(){
		List<Collect> list = new ArrayList<Collect>();
		
		String sql="select * from myCollect";
		String[] selectionArgs={};
		// The query has no ORDER BY, so rows come in the order SQLite returns them;
		// MyCollectAdapter reverses this list.
		Cursor cursor=db.rawQuery(sql, selectionArgs);
		
		while(cursor.moveToNext()){
			//获取指定字段位置上的整型数据
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			//获取指定字段位置上的字符型数据
			String name =cursor.getString(cursor.getColumnIndex("collect_name"));
			//获取指定字段位置上的字符型数据
			String url=cursor.getString(cursor.getColumnIndex("collect_url"));
			//获取指定字段位置上的字符型数据
			String time=cursor.getString(cursor.getColumnIndex("collect_time"));
			Collect collect = new Collect(id, name, url, time);
			//将实体类加入到List集合中去
			list.add(collect);
		}
		cursor.close();
		return list;
	}
	/**
	 * 查询指定名称的收藏记录
	 * @return 储存收藏list记录
	 */
	public List<Collect> ifCollectSize(String cname){
		// Holds every row whose collect_name equals cname, so an empty list means no entry has
		// that name.
		List<Collect> list = new ArrayList<Collect>();
		
		String sql="select * from myCollect where collect_name=?";
		// As in deleteCollect, a null cname is bound as the text null.
		String[] selectionArgs={String.valueOf(cname)};
		Cursor cursor=db.rawQuery(sql, selectionArgs);
		
		while(cursor.moveToNext()){
			//获取指定字段位置上的整型数据
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			//获取指定字段位置上的字符型数据
			String name =cursor.getString(cursor.getColumnIndex("collect_name"));
			//获取指定字段位置上的字符型数据
			String url=cursor.getString(cursor.getColumnIndex("collect_url"));
			//获取指定字段位置上的字符型数据
			String time=cursor.getString(cursor.getColumnIndex("collect_time"));
			Collect collect = new Collect(id, name, url, time);
			//将实体类加入到List集合中去
			list.add(collect);
		}
		cursor.close();
		return list;
	}
}
