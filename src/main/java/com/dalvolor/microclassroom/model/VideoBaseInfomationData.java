/*
 * Describes one video together with its textbook. It holds grade and subject as nested objects,
 * the textbook version and fascicle as id and name pairs, a book image, and the video's title,
 * image, score, score count, hits, price and creator. Each field is held as given and returned
 * unchanged, and numeric-looking values stay Strings. Unlike SearchVideoData, it has no node list,
 * MP4 fields or selection flags.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;

/**
 * 视频信息
 */
public class VideoBaseInfomationData implements Serializable {
	
	/**
	 * Typed as the inner Book_grade declared at the end of this class, so it cannot take a grade
	 * object from SearchVideoData or TrafficRankingData.
	 */
	private Book_grade book_grade;
	private Book_subject book_subject;
	private String price;
	private String score_number;
	private String book_name;
	private String video_vid;
	private String video_title;
	private String video_book;
	private String video_book_page;
	private String video_book_number;
	/**
	 * Version and fascicle each arrive as an id plus a separate name; the setters do not check
	 * that an id and its name belong together.
	 */
	private String version_id;
	private String fascicle_id;
	private String version_name;
	private String fascicle_name;
	/**
	 * Kept apart from video_img; each has its own accessor pair, and neither falls back to the
	 * other when null.
	 */
	private String book_img;
	private String video_img;
	private String video_id;
	private String video_score;
	private String video_hits;
	private String creater;
	private String create_time;
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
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
	
	public void setVideo_vid(String video_vid) {
		this.video_vid = video_vid;
	}
	public String getVideo_vid() {
		return video_vid;
	}
	
	public String getVideo_img() {
		return video_img;
	}
	public void setVideo_img(String video_img) {
		this.video_img = video_img;
	}
	
	
	public void setBook_name(String book_name) {
		this.book_name = book_name;
	}
	public String getBook_name() {
		return book_name;
	}
	
	public void setBook_img(String book_img) {
		this.book_img = book_img;
	}
	public String getBook_img() {
		return book_img;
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
	
	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}
	public String getVideo_id() {
		return video_id;
	}
	
	public void setVersion_id(String version_id) {
		this.version_id = version_id;
	}
	public String getVersion_id() {
		return version_id;
	}
	
	public void setFascicle_id(String fascicle_id) {
		this.fascicle_id = fascicle_id;
	}
	public String getFascicle_id() {
		return fascicle_id;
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
	
	public void setFascicle_name(String fascicle_name) {
		this.fascicle_name = fascicle_name;
	}
	public String getFascicle_name() {
		return fascicle_name;
	}
	
	public void setVersion_name(String version_name) {
		this.version_name = version_name;
	}
	public String getVersion_name() {
		return version_name;
	}
	
	public void setScore_number(String score_number) {
		this.score_number = score_number;
	}
	public String getScore_number() {
		return score_number;
	}
	
	/**
	 * Because it is a non-static inner class, new needs an enclosing VideoBaseInfomationData, and
	 * serializing a grade also writes that outer object.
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
	
	/**
	 * Declared here, so getBook_subject returns this nested type, which is distinct from the
	 * Book_subject named in SearchVideoData and TrafficRankingData.
	 */
	public class Book_subject implements Serializable {
		private String subject_id;
		private String subject_name;
		public void setSubject_id(String subject_id){
			this.subject_id = subject_id;
		}
		public String getSubject_id(){
			return this.subject_id;
		}
		public void setSubject_name(String subject_name){
			this.subject_name = subject_name;
		}
		public String getSubject_name(){
			return this.subject_name;
		}
		
	}
	
	
	
	
}
