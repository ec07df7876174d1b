/*
 * Serializable bean for one video entry together with its book, grade and subject. Every value is
 * a String except the nested grade and subject objects. Each field is private and is reached only
 * through its own plain getter and setter pair, with no checks or conversions.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;

public class VideoTrafficRankingData implements Serializable {
	
	private String book_name;
	
	/**
	 * Holds an instance of the non-static inner class below, so one is built from an existing
	 * outer object, e.g. data.new Book_grade().
	 */
	private Book_grade book_grade;
	
	private Book_subject book_subject;
	
	private String video_title;
	
	private String video_book;
	
	private String video_book_page;
	
	private String video_book_number;
	
	private String video_img;
	
	private String video_length;
	
	private String video_id;
	
	/**
	 * Score, hit count and length are kept as text, so compare them only after parsing; as
	 * strings, "9" sorts after "10".
	 */
	private String video_score;
	
	private String video_hits;
	
	private String creater;
	
	/**
	 * Kept as a String like the other fields, and no format is enforced here.
	 */
	private String create_time;

	public void setBook_name(String book_name) {
		this.book_name = book_name;
	}

	public String getBook_name() {
		return this.book_name;
	}

	public void setBook_grade(Book_grade book_grade) {
		this.book_grade = book_grade;
	}

	public Book_grade getBook_grade() {
		return this.book_grade;
	}

	public void setBook_subject(Book_subject book_subject) {
		this.book_subject = book_subject;
	}

	public Book_subject getBook_subject() {
		return this.book_subject;
	}

	public void setVideo_title(String video_title) {
		this.video_title = video_title;
	}

	public String getVideo_title() {
		return this.video_title;
	}

	public void setVideo_book(String video_book) {
		this.video_book = video_book;
	}

	public String getVideo_book() {
		return this.video_book;
	}

	public void setVideo_book_page(String video_book_page) {
		this.video_book_page = video_book_page;
	}

	public String getVideo_book_page() {
		return this.video_book_page;
	}

	public void setVideo_book_number(String video_book_number) {
		this.video_book_number = video_book_number;
	}

	public String getVideo_book_number() {
		return this.video_book_number;
	}

	public void setVideo_img(String video_img) {
		this.video_img = video_img;
	}

	public String getVideo_img() {
		return this.video_img;
	}

	public void setVideo_length(String video_length) {
		this.video_length = video_length;
	}

	public String getVideo_length() {
		return this.video_length;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

	public String getVideo_id() {
		return this.video_id;
	}

	public void setVideo_score(String video_score) {
		this.video_score = video_score;
	}

	public String getVideo_score() {
		return this.video_score;
	}

	public void setVideo_hits(String video_hits) {
		this.video_hits = video_hits;
	}

	public String getVideo_hits() {
		return this.video_hits;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public String getCreater() {
		return this.creater;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getCreate_time() {
		return this.create_time;
	}
	
	/**
	 * Non-static inner class: each instance keeps a hidden reference to the
	 * VideoTrafficRankingData that created it, and serializing it writes that enclosing object as
	 * well.
	 */
	public class Book_subject implements Serializable{
		private String subject_id;
		private String subject_name;

		public void setSubject_id(String subject_id) {
			this.subject_id = subject_id;
		}

		public String getSubject_id() {
			return subject_id;
		}

		public void setSubject_name(String subject_name) {
			this.subject_name = subject_name;
		}

		public String getSubject_name() {
			return subject_name;
		}
	}

	/**
	 * Same shape as Book_subject, an id and a name, both Strings, and likewise tied to an
	 * enclosing instance.
	 */
	public class Book_grade implements Serializable{
		private String grade_id;
		
		private String grade_name;


		public void setGrade_id(String grade_id) {
			this.grade_id = grade_id;
		}

		public String getGrade_id() {
			return grade_id;
		}

		public void setGrade_name(String grade_name) {
			this.grade_name = grade_name;
		}

		public String getGrade_name() {
			return grade_name;
		}

	}

}
