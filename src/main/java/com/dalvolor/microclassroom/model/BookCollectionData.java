/*
 * Holds a list of collected items and their total, where each entry can carry a full book record.
 * Data forms one tree: BookCollectionData holds Datas entries, each Datas holds one
 * Book_information, and Book_information points at small id-and-name pairs for publisher, volume,
 * type, fascicle, grade and subject. Every class is a plain holder with setters and getters and no
 * logic, so nothing checks that an id string matches the id inside its nested object. All nested
 * types are non-static inner classes, so each instance is tied to an enclosing BookCollectionData.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;
import java.util.List;

public class BookCollectionData implements Serializable {

	/**
	 * The total is kept as a String, not an int. It is null until set and needs parsing before
	 * arithmetic, and nothing in this class ties it to the size of list.
	 */
	private String count;
	/**
	 * Entries of the collection. The reference passed to setList is stored as is, so later changes
	 * to that list show through getList.
	 */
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
	public List<Datas> getList() {
		return list;
	}
	
	/**
	 * One collected item. As a non-static inner class, each Datas needs an enclosing
	 * BookCollectionData to be created (outer.new Datas()), and Java serialization writes that
	 * enclosing object along with it.
	 */
	public class Datas implements Serializable {
		private String type;           //类型（和type_id对应）
		private String type_id;            //与各类型对应的id
		private String collect_come_from; //来自哪里
		private String collect_user_id;   //收藏者的userid
		private String collect_status;    //收藏状态
		private String collect_time;      //收藏时间
		private String collect_del;       //删除标志
		/**
		 * Nested book record. Its own type_id and type fields are separate from this entry's type
		 * and type_id strings, and no code here checks that they agree.
		 */
		private Book_information book_information; 
		public void setType(String type) {
			this.type = type;
		}
		public String getType() {
			return type;
		}
		public void setType_id(String type_id) {
			this.type_id = type_id;
		}
		public String getType_id() {
			return type_id;
		}
		public void setCollect_come_from(String collect_come_from) {
			this.collect_come_from = collect_come_from;
		}
		public String getCollect_come_from() {
			return collect_come_from;
		}
		public void setCollect_user_id(String collect_user_id) {
			this.collect_user_id = collect_user_id;
		}
		public String getCollect_user_id() {
			return collect_user_id;
		}
		public void setCollect_status(String collect_status) {
			this.collect_status = collect_status;
		}
		public String getCollect_status() {
			return collect_status;
		}
		public void setCollect_time(String collect_time) {
			this.collect_time = collect_time;
		}
		public String getCollect_time() {
			return collect_time;
		}
		public void setCollect_del(String collect_del) {
			this.collect_del = collect_del;
		}
		public String getCollect_del() {
			return collect_del;
		}
		public void setBook_information(Book_information book_information) {
			this.book_information = book_information;
		}
		public Book_information getBook_information() {
			return book_information;
		}
		
		
	}
	
	
	
	
	/**
	 * Full book record embedded in a collected entry. The scalar ids publish_id, version_id,
	 * type_id and fascicle_id sit beside the nested Publish, Version, Type and Fascicle objects
	 * that carry the same ids, so a change to one side is not mirrored to the other.
	 */
	public class Book_information implements Serializable {
		private String book_name;              //书籍名称
		private String publish_id;                 //出版社id
		private String version_id;               //书籍册数id
		private String revision;               //书籍修订版
		private String print;                  //书籍印刷信息
		private Publish publish;
		private Version version;
		private Type type;
		private Fascicle fascicle;
		public void setBook_name(String book_name) {
			this.book_name = book_name;
		}
		public String getBook_name() {
			return book_name;
		}
		public void setPublish_id(String publish_id) {
			this.publish_id = publish_id;
		}
		public String getPublish_id() {
			return publish_id;
		}
		public void setVersion_id(String version_id) {
			this.version_id = version_id;
		}
		public String getVersion_id() {
			return version_id;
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
		/**
		 * The fields behind this and the following accessors are declared further down, after the
		 * methods. Java allows this, so moving them does not change behaviour.
		 */
		public void setType_id(String type_id) {
			this.type_id = type_id;
		}
		public String getType_id() {
			return type_id;
		}
		public void setFascicle_id(String fascicle_id) {
			this.fascicle_id = fascicle_id;
		}
		public String getFascicle_id() {
			return fascicle_id;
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
		/**
		 * Book_grade and Book_subject here resolve to the nested classes of BookCollectionData,
		 * which shadow the top-level Book_subject in the same package, so an object of the
		 * top-level type cannot be passed in.
		 */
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
		private String type_id;                //区分类型：教材，各科试卷等id
		private String fascicle_id;            //分册id
		
		private String create_time;            //创建时间
		
		private String creator;                //创建者id
		
		private String book_isbn;              //国际标准书号
		
		private String book_img;               //书籍图片
		
		private String book_status;            //书籍状态
		
		private String price;                  //价格
		
		private Book_grade book_grade;              //年级
		
		private Book_subject book_subject;          //学科
		
		
		
		
		
	}
	
	
	
	/**
	 * Publisher id and name pair. Its publish_id duplicates Book_information.publish_id, and the
	 * two are set independently.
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
	
	
	/**
	 * Volume id and name pair referenced from Book_information.version.
	 */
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
	 * Type id and name pair. A separate class of this name exists in each book model, so a
	 * BookCollectionData.Type is not assignable to BookListData.Type or BookVideoInfoData.Type.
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
	 * Fascicle id and name pair, set independently from Book_information.fascicle_id.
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
	 * Nested subject type used by Book_information.book_subject. It has the same fields as the
	 * top-level Book_subject class but is a different type.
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
	
	/**
	 * Grade id and name pair used by Book_information.book_grade.
	 */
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
