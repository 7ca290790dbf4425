/*
 * Stand-in for xUtils 2's DbException (xUtils is not served by any registry): the checked
 * exception that the download manager declares.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {
	public DbException(String message) {
		super(message);
	}
}
