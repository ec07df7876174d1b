/*
 * Holds one comment as plain fields with setters and getters and no logic. It keeps two parallel
 * content pairs, comment_content with small_comment_content and content with small_content, and
 * two commenter id fields, comment_uid and user_id. This class never copies between them, so a
 * reader must use whichever ones the producer filled.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;

public class CommentData implements Serializable {
	
	  private String comment_id;       //评论ID
	  
	  private String fangle_news_id;   //评论新闻ID
	  
	  private String comment_content;  //评论内容
	  
	  private String small_comment_content; //截取的评论内容
	  
	  private String comment_uid;      //评论人id
	  
	  private String user_name;             //评论人名字
	  /**
	   * Second commenter id field beside comment_uid. The two are set separately and not checked
	   * against each other.
	   */
	  private String user_id;  //评论人uid
	  
	  private String comment_uids;     //被评论人id
	  
	  /**
	   * Stored and returned exactly as given. This class does no escaping or parsing of the
	   * markup.
	   */
	  private String honor_html;       //荣誉信息
	  
	  private String comment_rname;    //被评论人名
	  
	  private String comment_avatar;   //用户头像
	  
	  /**
	   * The only non-String field is a long that is 0 until set, not null like the others, so 0
	   * cannot be told apart from a missing time.
	   */
	  private long comment_time;           //评论时间
	  
	  private String comment_user_sign;//个人签名
	  /**
	   * A flag kept as a String, not a boolean, so callers compare text and must handle null.
	   */
	  private String is_teacher_comment;//是否是老师评论
	  private String content;//评论内容
	  private String small_content;//截取的评论内容 
	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}
	public String getComment_id() {
		return comment_id;
	}
	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}
	public String getComment_content() {
		return comment_content;
	}
	public void setSmall_comment_content(String small_comment_content) {
		this.small_comment_content = small_comment_content;
	}
	public String getSmall_comment_content() {
		return small_comment_content;
	}
	public void setComment_uid(String comment_uid) {
		this.comment_uid = comment_uid;
	}
	public String getComment_uid() {
		return comment_uid;
	}
	public void setComment_uids(String comment_uids) {
		this.comment_uids = comment_uids;
	}
	public String getComment_uids() {
		return comment_uids;
	}
	public void setHonor_html(String honor_html) {
		this.honor_html = honor_html;
	}
	public String getHonor_html() {
		return honor_html;
	}
	public void setComment_rname(String comment_rname) {
		this.comment_rname = comment_rname;
	}
	public String getComment_rname() {
		return comment_rname;
	}
	public void setComment_avatar(String comment_avatar) {
		this.comment_avatar = comment_avatar;
	}
	public String getComment_avatar() {
		return comment_avatar;
	}
	public void setComment_time(long comment_time) {
		this.comment_time = comment_time;
	}
	public long getComment_time() {
		return comment_time;
	}
	public void setComment_user_sign(String comment_user_sign) {
		this.comment_user_sign = comment_user_sign;
	}
	public String getComment_user_sign() {
		return comment_user_sign;
	}
	public void setIs_teacher_comment(String is_teacher_comment) {
		this.is_teacher_comment = is_teacher_comment;
	}
	public String getIs_teacher_comment() {
		return is_teacher_comment;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getContent() {
		return content;
	}
	public void setSmall_content(String small_content) {
		this.small_content = small_content;
	}
	public String getSmall_content() {
		return small_content;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setFangle_news_id(String fangle_news_id) {
		this.fangle_news_id = fangle_news_id;
	}
	public String getFangle_news_id() {
		return fangle_news_id;
	}
}
