/*
 * Holds one nested Data record of application metadata as a plain serializable value object: the
 * outer class only wraps a single Data reference, and Data carries ids, names, keys, a URL, a
 * logo, a description and several integer fields through paired getters and setters. No method
 * validates, converts or derives anything, so every value comes back exactly as it was last set.
 * An unset string reads as null and an unset int as 0.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;

public class  DodoUpdataData implements Serializable {

	/**
	 * Starts null, and getData returns null until setData has been called, so callers must check
	 * it before reading any nested field.
	 */
	private Data data;
	
	public void setData(Data data){
		this.data = data;
	}
	public Data getData(){
		return this.data;
	}
	/**
	 * Non-static inner class: creating one from outside needs an enclosing instance, as in
	 * outer.new Data(), and each Data keeps a hidden reference to that DodoUpdataData. That
	 * reference is also written out when a Data is serialized on its own.
	 */
	public class Data implements Serializable {
		/**
		 * The int fields default to 0, so a 0 read back cannot be told apart from a value that was
		 * never set. The String fields default to null.
		 */
		private int app_id;
		private String app_name;
		private String app_key;
		private String app_package;
		/**
		 * Held as a String, unlike the int app_ver below; the two are separate fields and nothing
		 * here keeps them consistent.
		 */
		private String app_version_code;
		private String app_version_name;
		private int app_project_id;
		private String app_project_key;
		private String app_project_name;
		private int app_group_id;
		private String app_group_key;
		private String app_group_name;
		private String app_url;
		private String app_logo;
		private String app_desc;
		private int app_first_publish;
		private int app_time;
		private int app_type;
		private int app_ver;
		private int app_seq;
		public void setApp_id(int app_id){
			this.app_id = app_id;
		}
		public int getApp_id(){
			return this.app_id;
		}
		public void setApp_name(String app_name){
			this.app_name = app_name;
		}
		public String getApp_name(){
			return this.app_name;
		}
		public void setApp_key(String app_key){
			this.app_key = app_key;
		}
		public String getApp_key(){
			return this.app_key;
		}
		public void setApp_package(String app_package){
			this.app_package = app_package;
		}
		public String getApp_package(){
			return this.app_package;
		}
		public void setApp_version_code(String app_version_code){
			this.app_version_code = app_version_code;
		}
		public String getApp_version_code(){
			return this.app_version_code;
		}
		public void setApp_version_name(String app_version_name){
			this.app_version_name = app_version_name;
		}
		public String getApp_version_name(){
			return this.app_version_name;
		}
		public void setApp_project_id(int app_project_id){
			this.app_project_id = app_project_id;
		}
		public int getApp_project_id(){
			return this.app_project_id;
		}
		public void setApp_project_key(String app_project_key){
			this.app_project_key = app_project_key;
		}
		public String getApp_project_key(){
			return this.app_project_key;
		}
		public void setApp_project_name(String app_project_name){
			this.app_project_name = app_project_name;
		}
		public String getApp_project_name(){
			return this.app_project_name;
		}
		public void setApp_group_id(int app_group_id){
			this.app_group_id = app_group_id;
		}
		public int getApp_group_id(){
			return this.app_group_id;
		}
		public void setApp_group_key(String app_group_key){
			this.app_group_key = app_group_key;
		}
		public String getApp_group_key(){
			return this.app_group_key;
		}
		public void setApp_group_name(String app_group_name){
			this.app_group_name = app_group_name;
		}
		public String getApp_group_name(){
			return this.app_group_name;
		}
		public void setApp_url(String app_url){
			this.app_url = app_url;
		}
		public String getApp_url(){
			return this.app_url;
		}
		public void setApp_logo(String app_logo){
			this.app_logo = app_logo;
		}
		public String getApp_logo(){
			return this.app_logo;
		}
		public void setApp_desc(String app_desc){
			this.app_desc = app_desc;
		}
		public String getApp_desc(){
			return this.app_desc;
		}
		public void setApp_first_publish(int app_first_publish){
			this.app_first_publish = app_first_publish;
		}
		public int getApp_first_publish(){
			return this.app_first_publish;
		}
		public void setApp_time(int app_time){
			this.app_time = app_time;
		}
		public int getApp_time(){
			return this.app_time;
		}
		public void setApp_type(int app_type){
			this.app_type = app_type;
		}
		public int getApp_type(){
			return this.app_type;
		}
		public void setApp_ver(int app_ver){
			this.app_ver = app_ver;
		}
		public int getApp_ver(){
			return this.app_ver;
		}
		public void setApp_seq(int app_seq){
			this.app_seq = app_seq;
		}
		public int getApp_seq(){
			return this.app_seq;
		}

		
	}
}
