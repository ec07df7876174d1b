/*
 * Holds one book's details together with the list of videos attached to it, each video carrying
 * its metadata, playback addresses and a list of VideoNodeData items. The top-level object mixes
 * flat id strings (publish_id, version_id, type_id, fascicle_id) with nested Publish, Version,
 * Type and Fascicle objects that carry the same ids, and nothing keeps the two in step. Unlike the
 * other book models, it declares no nested Book_subject, while grade still uses the nested
 * Book_grade. All members are plain setters and getters.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;
import java.util.List;

public class BookVideoInfoData implements Serializable{
	private String book_name;              //书籍名称
	
	private String publish_id;                 //出版社id

	/**
	 * Nested publisher record. Its publish_id is stored apart from the flat publish_id above, so
	 * setting one leaves the other unchanged.
	 */
	private Publish publish ;
	
	private String version_id;               //书籍册数id
	
	private Version version;
	
	private String revision;               //书籍修订版
	
	private String print;                  //书籍印刷信息
	
	private String type_id;                //区分类型：教材，各科试卷等id
	
	private Type type;
	
	private String fascicle_id;            //分册id
	
	private Fascicle fascicle;             //分册
	
	private String create_time;            //创建时间
	
	private String creator;                //创建者id
	
	private String book_isbn;              //国际标准书号
	
	private String book_img;               //书籍图片

	private String book_id;
	
	private String book_status;            //书籍状态
	
	private String price;                  //价格
	
	/**
	 * Resolves to the nested Book_grade declared in this class.
	 */
	private Book_grade book_grade;              //年级
	
	private Book_subject book_subject;          //学科（顶层类 Book_subject）
	
	/**
	 * Videos for this book, kept in list order. The list is null until setVideo is called and is
	 * stored by reference.
	 */
	private List<Video> video;

	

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

	public void setVideo(List<Video> video) {
		this.video = video;
	}

	public List<Video> getVideo() {
		return video;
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
	
	/**
	 * One video of the book. As a non-static inner class it needs an enclosing BookVideoInfoData
	 * to exist, and serializing it writes that book object too, including its full video list.
	 */
	public class Video implements Serializable {
		private String video_id;               //主键
		/**
		 * A second identifier kept alongside the key video_id. The two are not derived from each
		 * other in this class.
		 */
		private String video_vid;              //video id
		private String video_title;            //标题
		private String video_book_page;        //教材页数
		private String video_book_number;      //教材册数
		private String video_img;              //图片
		/**
		 * Length is text, so its unit and format are set by whoever fills it. Nothing here parses
		 * it.
		 */
		private String video_length;           //时长
		private String price;                  //价格
		public void setVideo_id(String video_id) {
			this.video_id = video_id;
		}
		public String getVideo_id() {
			return video_id;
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
		public String getPrice() {
			return price;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		/**
		 * This second group of fields is declared after the first group's accessors. The position
		 * has no effect on behaviour.
		 */
		private String video_score;            //评分
		private String video_hits;             //点击量
		private String creater;                //创建者
		private String create_time;            //创建时间
		/**
		 * Node entries of type VideoNodeData, another model class in this package. The list is
		 * null until set.
		 */
		private List<VideoNodeData> video_node;
		/**
		 * Three independent playback address slots. This class does not choose among them or
		 * require any to be set, and each may be null.
		 */
		private String mp4_1;                  //mp4 地址
		private String mp4_2;                  //mp4 地址
		private String mp4_3;                  //mp4 地址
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
	 * Publisher id and name pair. It is a separate type from the same-named classes in the other
	 * book models.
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
	 * Volume id and name pair held by the version field.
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
	 * Type id and name pair held by the type field, set apart from the flat type_id.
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
	 * Fascicle id and name pair. Its fascicle_id is independent of the flat fascicle_id field.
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
	 * Grade id and name pair held by book_grade.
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

	/**
	 * Getter for book_id, declared after the nested classes. It returns null while the field is
	 * unset.
	 */
	public String getBook_id() {
		return book_id;
	}
}
