/*
 * Holds one ranking result: a count kept as a String and a list of Datas entries, each a flat
 * record of one video with its textbook placement, creator, hits, score, price and three MP4
 * slots. The count and the list are set separately and nothing keeps them in step, so the count
 * need not equal the list size. Datas and Book_grade are non-static inner classes, so building
 * either with new needs an enclosing TrafficRankingData instance.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;
import java.util.List;

public class TrafficRankingData implements Serializable {
	/**
	 * Stored as given, with no parsing; it is null until setCount is called and must be parsed
	 * before any arithmetic.
	 */
	private String count;
	private List<Datas> list;
	
	public void setCount(String count) {
		this.count = count;
	}
	public String getCount() {
		return count;
	}
	
	public void setList(List<Datas> list) {
		this.list = list;
	}
	/**
	 * Returns the stored list itself rather than a copy, and null until setList is called.
	 */
	public List<Datas> getList() {
		return list;
	}

	/**
	 * Unlike SearchVideoData, it has no vid, relate_video or selection flags; each field is
	 * reached only through its own getter and setter.
	 */
	public class Datas implements Serializable {
		//视频作者
		private String creater;
		
		/**
		 * Resolves to the TrafficRankingData.Book_grade declared below, a different type from the
		 * grade classes of the other model files, so grade values cannot be passed between them.
		 */
		private Book_grade book_grade;
		private String book_name;
		private Book_subject book_subject;
		private String create_time;
		private String video_book;
		private String video_book_number;
		private String video_book_page;
		/**
		 * Hits and score are Strings, so sorting them as text puts "10" before "9"; parse them
		 * first to rank by number.
		 */
		private String video_hits;
		private String video_id;
		private String video_img;
		private List<VideoNodeData> video_node;
		private String video_score;
		private String video_length;
		private String video_title;
		private String mp4_1;
		private String mp4_2;
		private String mp4_3;
		private String price;

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setBook_name(String book_name) {
			this.book_name = book_name;
		}
		public String getBook_name() {
			return book_name;
		}
		
		public void setBook_grade(Book_grade book_grade) {
			this.book_grade = book_grade;
		}
		public Book_grade getBook_grade() {
			return book_grade;
		}
		
		public void setBook_subject(Book_subject book_subject) {
			this.book_subject = book_subject;
		}
		public Book_subject getBook_subject() {
			return book_subject;
		}
		
		public void setVideo_title(String video_title) {
			this.video_title = video_title;
		}
		public String getVideo_title() {
			return video_title;
		}
		
		public void setVideo_book(String video_book) {
			this.video_book = video_book;
		}
		public String getVideo_book() {
			return video_book;
		}
		
		public void setVideo_book_page(String video_book_page) {
			this.video_book_page = video_book_page;
		}
		public String getVideo_book_page() {
			return video_book_page;
		}
		
		public void setVideo_book_number(String video_book_number) {
			this.video_book_number = video_book_number;
		}
		public String getVideo_book_number() {
			return video_book_number;
		}
		
		public void setVideo_img(String video_img) {
			this.video_img = video_img;
		}
		public String getVideo_img() {
			return video_img;
		}
		
		public void setVideo_length(String video_length) {
			this.video_length = video_length;
		}
		public String getVideo_length() {
			return video_length;
		}
		
		public void setVideo_id(String video_id) {
			this.video_id = video_id;
		}
		public String getVideo_id() {
			return video_id;
		}
		
		public void setVideo_score(String video_score) {
			this.video_score = video_score;
		}
		public String getVideo_score() {
			return video_score;
		}
		
		public void setVideo_hits(String video_hits) {
			this.video_hits = video_hits;
		}
		public String getVideo_hits() {
			return video_hits;
		}
		
		public void setCreater(String creater) {
			this.creater = creater;
		}
		public String getCreater() {
			return creater;
		}
		
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public String getCreate_time() {
			return create_time;
		}
		
		public void setVideo_node(List<VideoNodeData> video_node) {
			this.video_node = video_node;
		}
		/**
		 * Returns the list reference held by this entry, so edits through it change the entry.
		 */
		public List<VideoNodeData> getVideo_node() {
			return video_node;
		}
		
		public void setMp4_1(String mp4_1) {
			this.mp4_1 = mp4_1;
		}
		public String getMp4_1() {
			return mp4_1;
		}
		
		public void setMp4_2(String mp4_2) {
			this.mp4_2 = mp4_2;
		}
		public String getMp4_2() {
			return mp4_2;
		}
		
		public void setMp4_3(String mp4_3) {
			this.mp4_3 = mp4_3;
		}
		public String getMp4_3() {
			return mp4_3;
		}

	}

	/**
	 * Same shape as the grade classes in the other model files but a distinct type. Being
	 * non-static, each instance keeps a reference to its TrafficRankingData, and serialization
	 * writes that object too.
	 */
	public class Book_grade implements Serializable {
		private String grade_id;
		private String grade_name;
		public void setGrade_id(String grade_id){
			this.grade_id = grade_id;
		}
		public String getGrade_id(){
			return this.grade_id;
		}
		public void setGrade_name(String grade_name){
			this.grade_name = grade_name;
		}
		public String getGrade_name(){
			return this.grade_name;
		}

	}

}
