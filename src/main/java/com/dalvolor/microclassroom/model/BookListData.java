/*
 * Holds a list of books, each Subject being one book with its id, price, image and nested lookup
 * records. The outer object only wraps the list, and each Subject keeps references to small
 * Publish, Version, Type, Fascicle, Book_grade and Book_subject holders that each pair an id with
 * a display name. Unlike the book record in BookCollectionData, a Subject stores publisher,
 * volume, type and fascicle ids only inside those nested objects, not as separate strings. All
 * types are plain setter and getter holders with no validation, nested as non-static inner
 * classes.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;
import java.util.List;

public class BookListData implements Serializable{

	/**
	 * List of Subject entries, each describing one book. It is null until setSubject is called,
	 * and the given list is stored by reference.
	 */
	private List<Subject> subject;

	public void setSubject(List<Subject> subject) {
		this.subject = subject;
	}

	public List<Subject> getSubject() {
		return subject;
	}
	
	/**
	 * One book entry. As a non-static inner class it needs an enclosing BookListData to be
	 * created, and serializing it also writes that enclosing object, including the whole list it
	 * belongs to.
	 */
	public class Subject implements Serializable {
		/**
		 * Kept as a String. It stays null until setBook_id is called, since no constructor fills
		 * any field.
		 */
		private String book_id;                //主键
		
		private Publish publish ;
		
		private Version version;
		
		private String revision;               //书籍修订版
		
		private String print;                  //书籍印刷信息
		
		private Type type;
		
		private Fascicle fascicle;             //分册
		
		private String create_time;            //创建时间
		
		private String creator;                //创建者id
		
		private String book_isbn;              //国际标准书号
		
		private String book_img;               //书籍图片
		
		private String book_status;            //书籍状态
		
		/**
		 * Price is text, not a numeric type, so formatting or sums need a null check and parsing
		 * first.
		 */
		private String price;                  //价格
		
		/**
		 * Book_grade and Book_subject here resolve to the nested classes declared below, which
		 * shadow the package's top-level Book_subject.
		 */
		private Book_grade book_grade;              //年级
		
		private Book_subject book_subject;          //学科
		private String book_name;              //书籍名称
		public void setBook_name(String book_name) {
			this.book_name = book_name;
		}
		public String getBook_name() {
			return book_name;
		}
		public void setRevision(String revision) {
			this.revision = revision;
		}
		public String getRevision() {
			return revision;
		}
		public void setPrint(String print) {
			this.print = print;
		}
		public String getPrint() {
			return print;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public String getCreate_time() {
			return create_time;
		}
		public void setCreator(String creator) {
			this.creator = creator;
		}
		public String getCreator() {
			return creator;
		}
		public void setBook_isbn(String book_isbn) {
			this.book_isbn = book_isbn;
		}
		public String getBook_isbn() {
			return book_isbn;
		}
		public void setBook_img(String book_img) {
			this.book_img = book_img;
		}
		public String getBook_img() {
			return book_img;
		}
		public void setBook_status(String book_status) {
			this.book_status = book_status;
		}
		public String getBook_status() {
			return book_status;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public String getPrice() {
			return price;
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
		public void setPublish(Publish publish) {
			this.publish = publish;
		}
		public Publish getPublish() {
			return publish;
		}
		public void setVersion(Version version) {
			this.version = version;
		}
		public Version getVersion() {
			return version;
		}
		public void setType(Type type) {
			this.type = type;
		}
		public Type getType() {
			return type;
		}
		public void setFascicle(Fascicle fascicle) {
			this.fascicle = fascicle;
		}
		public Fascicle getFascicle() {
			return fascicle;
		}
		public void setBook_id(String book_id) {
			this.book_id = book_id;
		}
		public String getBook_id() {
			return book_id;
		}
		
				
	}
	
	/**
	 * Publisher id and name pair. It has the same shape as BookCollectionData.Publish but is a
	 * separate type, so objects cannot be shared between the two models.
	 */
	public class Publish implements Serializable {
		
		private String publish_id;                 //出版社id
		
		private String publish_name;               //出版社名称 
		public void setPublish_id(String publish_id) {
			this.publish_id = publish_id;
		}
		public String getPublish_id() {
			return publish_id;
		}
		public void setPublish_name(String publish_name) {
			this.publish_name = publish_name;
		}
		public String getPublish_name() {
			return publish_name;
		}
		
	}
	
	
	public class Version implements Serializable {
		
		private String version_id;               //书籍册数id
		
		private String version_name;             //册数名称
		public void setVersion_id(String version_id) {
			this.version_id = version_id;
		}
		public String getVersion_id() {
			return version_id;
		}
		public void setVersion_name(String version_name) {
			this.version_name = version_name;
		}
		public String getVersion_name() {
			return version_name;
		}
	
		
	}
	
	
	
	/**
	 * Type id and name pair held by Subject.type.
	 */
	public class Type implements Serializable {
		
		private String type_id;                //区分类型：教材，各科试卷等id
		
		private String type_name;              //类型名称
		public void setType_id(String type_id) {
			this.type_id = type_id;
		}
		public String getType_id() {
			return type_id;
		}
		public void setType_name(String type_name) {
			this.type_name = type_name;
		}
		public String getType_name() {
			return type_name;
		}
		
	}
	
	
	
	/**
	 * Fascicle id and name pair held by Subject.fascicle.
	 */
	public class Fascicle implements Serializable {
		
		private String fascicle_id;            //分册id
		
		private String fascicle_name;          //分册类型名称
		public void setFascicle_id(String fascicle_id) {
			this.fascicle_id = fascicle_id;
		}
		public String getFascicle_id() {
			return fascicle_id;
		}
		public void setFascicle_name(String fascicle_name) {
			this.fascicle_name = fascicle_name;
		}
		public String getFascicle_name() {
			return fascicle_name;
		}
		
	
	
	}
	
	
	/**
	 * Nested subject pair, distinct from the top-level Book_subject class despite having identical
	 * fields.
	 */
	public class Book_subject implements Serializable {
		
		private String subject_id;             //学科id
		
		private String subject_name;           //学科名称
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
	
	public class Book_grade implements Serializable {
		
		private String grade_id;               //年级id
		
		private String grade_name;             //年级名称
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
