/*
 * Holds one category as ActivityMain parses it from TypeId, TypeName and TypeIoc;
 * HeadFenleiAdapter passes the icon value to bitmapUtils.display.
 */
package com.telretra.nonstop.entity;

/**
 * 直通车分类
 */
public class DirectType {
	//分类ID
	private String typeId;
	//分类名称
	private String typeName;
	//分类图标
	private String typeIoc;
	public DirectType(String typeId, String typeName, String typeIoc) {
		super();
		this.typeId = typeId;
		this.typeName = typeName;
		this.typeIoc = typeIoc;
	}
	public String getTypeId() {
		return typeId;
	}
	public String getTypeName() {
		return typeName;
	}
	public String getTypeIoc() {
		return typeIoc;
	}
}
