/*
 * Carries the content of one share: its id and name, title and title link, text, image path and
 * image address, target address, and article and column ids, on top of whatever ShareDataBean
 * holds. Values come in through the two-argument constructor or the setters and are read back
 * unchanged.
 */
package com.dalvolor.microclassroom.model;

import com.dalvolor.microclassroom.bean.ShareDataBean;

import java.io.Serializable;

public class ShareData extends ShareDataBean implements Serializable {
	/**
	 * 分享id
	 */
	private int share_img_id;

	/**
	 * 分享名称
	 */
	private String share_name;

	/**
	 * 分享标题
	 */
	private String share_title;


	/**
	 * 分享标题跳转网址
	 */
	private String share_title_url;

	/**
	 * 分享内容
	 */
	private String share_text;


	/**
	 * 分享图片Path
	 */
	private String share_img_path;

	/**
	 * 分享图片网址
	 */
	private String share_img_url;

	/**
	 * 分享访问网址
	 */
	private String share_url;

	/**
	 * 分享文章ID
	 */
	private String share_articel_id;

	/**
	 * 分享栏目ID
	 */
	private String share_column_id;

		/**
		 * Fills only the id and name; every String field stays null until its setter is called.
		 */
		public ShareData(int share_img_id, String share_name) {
			this.share_img_id = share_img_id;
			this.share_name = share_name;
		}



	/**
	 * Leaves share_img_id at 0 and every String field null until the setters fill them one by one.
	 */
	public ShareData() {
	
	}

	/**
	 * Returns 0 when neither the two-argument constructor nor setShare_img_id has given a value,
	 * since the field is a primitive int and cannot hold null.
	 */
	public int getShare_img_id() {
		return share_img_id;
	}

	public void setShare_img_id(int share_img_id) {
		this.share_img_id = share_img_id;
	}

	public String getShare_name() {
		return share_name;
	}

	public void setShare_name(String share_name) {
		this.share_name = share_name;
	}

	public String getShare_title() {
		return share_title;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	public String getShare_title_url() {
		return share_title_url;
	}

	public void setShare_title_url(String share_title_url) {
		this.share_title_url = share_title_url;
	}

	public String getShare_text() {
		return share_text;
	}

	public void setShare_text(String share_text) {
		this.share_text = share_text;
	}

	public String getShare_img_path() {
		return share_img_path;
	}

	public void setShare_img_path(String share_img_path) {
		this.share_img_path = share_img_path;
	}

	public String getShare_img_url() {
		return share_img_url;
	}

	public void setShare_img_url(String share_img_url) {
		this.share_img_url = share_img_url;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getShare_articel_id() {
		return share_articel_id;
	}

	public void setShare_articel_id(String share_articel_id) {
		this.share_articel_id = share_articel_id;
	}

	public String getShare_column_id() {
		return share_column_id;
	}

	public void setShare_column_id(String share_column_id) {
		this.share_column_id = share_column_id;
	}

}
