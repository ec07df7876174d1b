/*
 * Holds one video entry as a serializable record: text fields for the video and its textbook
 * placement, nested grade and subject objects, a list of VideoNodeData entries, and three boolean
 * flags. Every value other than the flags is stored and returned as given by its setter and getter
 * pair, with no parsing or checks, so numbers such as hits, score and length stay Strings. The
 * flags isChecked, is_choose and firstVideoOfDay start false. isChecked can be flipped by toggle()
 * and read through either isChecked() or getChecked().
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;
import java.util.List;

public class SearchVideoData implements Serializable {

	/**
	 * Typed as this class's own non-static inner Book_grade, so a value must be built from an
	 * enclosing SearchVideoData instance and cannot take a grade object from the other model
	 * classes.
	 */
	private Book_grade book_grade;
	private Book_subject book_subject;
	/**
	 * Null until set; getVideo_node hands back this same list reference, so changes made through
	 * the getter show in this object.
	 */
	private List<VideoNodeData> video_node;

	private String score_number; // 评论数
	private String book_name;
	private String video_vid;
	private String video_title;
	private String video_book;
	private String video_book_page;
	private String video_book_number;
	private String video_img;
	/**
	 * Each of the three MP4 slots is set and read on its own; none falls back to another when it
	 * is null.
	 */
	private String mp4_1;
	private String mp4_2;
	private String mp4_3;
	private String video_length;
	private String video_id;
	private String video_score;
	private String video_hits;
	private String relate_video;
	private String creater;
	private String create_time;
	private String price;
	/**
	 * Starts false; calling toggle twice brings it back to false, while setIsChecked overwrites it
	 * outright.
	 */
	private boolean isChecked=false;
	
	private boolean is_choose;  //是不是选往期视频中选中的视频
	private boolean firstVideoOfDay;
	private String addTime;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Inverts the current state, so false becomes true and true becomes false; use setIsChecked
	 * when a definite state is needed rather than a flip.
	 */
	public void  toggle(){
		isChecked=!isChecked;
	}
	
	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * Returns the same field as isChecked(), so the two names always agree.
	 */
	public boolean getChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * Reads the flag written by setIs_choose, which is kept apart from isChecked, so an entry can
	 * be checked without being chosen and the reverse.
	 */
	public boolean is_choose() {
		return is_choose;
	}

	public void setIs_choose(boolean is_choose) {
		this.is_choose = is_choose;
	}

	public boolean  isFirstVideoOfDay(){
		return firstVideoOfDay;
	}
	public void setFirstVideoOfDay (boolean  isFirstVideoOfDay){
		this.firstVideoOfDay = isFirstVideoOfDay;
	}
	
	
	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setBook_name(String name) {
		this.book_name = name;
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

	public void setVideo_vid(String video_vid) {
		this.video_vid = video_vid;
	}

	public String getVideo_vid() {
		return video_vid;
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

	public void setVideo_node(List<VideoNodeData> video_node) {
		this.video_node = video_node;
	}

	public List<VideoNodeData> getVideo_node() {
		return video_node;
	}

	public void setVideo_hits(String video_hits) {
		this.video_hits = video_hits;
	}

	public String getVideo_hits() {
		return video_hits;
	}

	public void setRelate_video(String relate_video) {
		this.relate_video = relate_video;
	}

	public String getRelate_video() {
		return relate_video;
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

	public void setScore_number(String score_number) {
		this.score_number = score_number;
	}

	public String getScore_number() {
		return score_number;
	}



	/**
	 * Because it is a non-static inner class, each instance holds a hidden reference to its
	 * enclosing SearchVideoData. Creating one with new therefore needs an outer instance, and
	 * serializing it also writes that outer object.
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
