/*
 * Carries a set of related videos: a count string next to a list of Datas records, each holding
 * ids, book details, a title, an image, a price, a list of VideoNodeData and three mp4 strings.
 * Nothing derives count from the list, so the two can disagree, and every value, numeric-looking
 * ones included, is stored and returned as a String exactly as set.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;
import java.util.List;

public class RelatedVideoData implements Serializable {

	/**
	 * A String rather than an int, and independent of list.size(); callers must parse it and must
	 * handle null or non-numeric text themselves.
	 */
	private String count;
	private List<Datas> list;
	
	public void setCount(String count){
		this.count = count;
	}
	public String getCount(){
		return this.count;
	}
	/**
	 * The parameter is named datas but is stored directly into list, and getList returns that same
	 * reference, so changes made through either are visible through both.
	 */
	public void setList(List<Datas> datas) {
		this.list = datas;
	}
	public List<Datas> getList(){
		return this.list;
	}

	/**
	 * Non-static inner class, so each instance needs an enclosing RelatedVideoData, as in
	 * outer.new Datas(), and is serialized together with that enclosing object.
	 */
	public class Datas implements Serializable {
		private String video_id;
		private String video_book_number;
		/**
		 * Score, hits and price are all Strings, so sorting or comparing them as text orders "10"
		 * before "9"; parse them before doing arithmetic.
		 */
		private String video_score;
		private String video_hits;
		private String book_name;
		private String book_subject;
		private String book_grade;
		private String video_title;
		private String video_book_page;

		private String video_img;
		private String price;
		/**
		 * Null until set, and stored without a copy. Serializing a Datas also serializes each
		 * VideoNodeData in this list.
		 */
		private List<VideoNodeData> video_node;
		
		/**
		 * Three independent strings; nothing here chooses among them or checks which are set, so
		 * any subset may be null.
		 */
		private String mp4_1;
		private String mp4_2;
		private String mp4_3;
		
		public String getPrice() {
			return price;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public void setBook_name(String book_name){
			this.book_name = book_name;
		}
		public String getBook_name(){
			return this.book_name;
		}
		public void setBook_subject(String book_subject){
			this.book_subject = book_subject;
		}
		public String getBook_subject(){
			return this.book_subject;
		}
		public void setBook_grade(String book_grade){
			this.book_grade = book_grade;
		}
		public String getBook_grade(){
			return this.book_grade;
		}
		public void setVideo_title(String video_title) {
			this.video_title = video_title;
		}
		public String getVideo_title(){
			return this.video_title;
		}
		public void setVideo_book_page(String video_book_page){
			this.video_book_page = video_book_page;
		}
		public String getVideo_book_page(){
			return this.video_book_page;
		}
		public void setVideo_book_number(String video_book_number){
			this.video_book_number = video_book_number;
		}
		public String getVideo_book_number(){
			return this.video_book_number;
		}
		public void setVideo_img(String video_img){
			this.video_img = video_img;
		}
		public String getVideo_img(){
			return this.video_img;
		}
		public void setVideo_id(String video_id){
			this.video_id = video_id;
		}
		public String getVideo_id(){
			return this.video_id;
		}
		
		public void setVideo_score(String video_score){
			this.video_score = video_score;
		}
		public String getVideo_score(){
			return this.video_score;
		}
		public void setVideo_hits(String video_hits){
			this.video_hits = video_hits;
		}
		public String getVideo_hits(){
			return this.video_hits;
		}
		public void setVideo_node(List<VideoNodeData> video_node){
			this.video_node = video_node;
		}
		public List<VideoNodeData> getVideo_node(){
			return this.video_node;
		}
		public void setMp4_1(String mp4_1){
			this.mp4_1 = mp4_1;
		}
		public String getMp4_1(){
			return this.mp4_1;
		}
		public void setMp4_2(String mp4_2){
			this.mp4_2 = mp4_2;
		}
		public String getMp4_2(){
			return this.mp4_2;
		}
		public void setMp4_3(String mp4_3){
			this.mp4_3 = mp4_3;
		}
		public String getMp4_3(){
			return this.mp4_3;
		}
	
	}
}
