/*
 * Holds a user's account record as nested value objects: the outer object has message, errcode,
 * type and time strings plus one Data, Data has a role code, state and school fields plus one
 * User_info, and User_info has profile strings plus a list of User_class. The only logic is
 * Data.getRoleName, which maps the role code to a label; everything else returns what was set, or
 * null. Names such as errcode, role_code, school_id and school_name recur at several levels as
 * separate fields that nothing here keeps in sync.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;
import java.util.List;

public class LoginData implements Serializable {

	private String message;
	/**
	 * Null until setData is called; every path to user, class or role details goes through this
	 * reference, so check it first.
	 */
	private Data data;
	/**
	 * Separate from Data.errcode: setting one never changes the other, so code that checks for
	 * errors must decide which level it reads.
	 */
	private String errcode;
	private String type;
	private String time;
	public void setMessage(String message){
		this.message = message;
	}
	public String getMessage(){
		return this.message;
	}
	public void setData(Data data){
		this.data = data;
	}
	public Data getData(){
		return this.data;
	}
	public void setErrcode(String errcode){
		this.errcode = errcode;
	}
	public String getErrcode(){
		return this.errcode;
	}
	public void setType(String type){
		this.type = type;
	}
	public String getType(){
		return this.type;
	}
	public void setTime(String time){
		this.time = time;
	}
	public String getTime(){
		return this.time;
	}

	/**
	 * Non-static inner class, so an instance can only be made through an enclosing LoginData
	 * (outer.new Data()) and holds a hidden reference to it. Serializing a Data therefore also
	 * writes that LoginData and whatever it references.
	 */
	public class Data implements Serializable {
		private String errcode;
		/**
		 * Input to getRoleName; it is a String, so compare it with equals, not ==. It is
		 * independent of User_info.role_code.
		 */
		private String role_code;
		private String state;
		/**
		 * Null until set; getUser_info hands back this same object, so changes made through it are
		 * seen by every holder of this Data.
		 */
		private User_info user_info;
		private String xd;
		/**
		 * This school_name and school_id are Data's own copies. User_info and each User_class
		 * carry fields of the same names that are set and read independently.
		 */
		private String school_name;
		private String school_id;
		
		
		public String getSchool_id() {
			return school_id;
		}
		public void setSchool_id(String school_id) {
			this.school_id = school_id;
		}
		public String getSchool_name() {
			return school_name;
		}
		public void setSchool_name(String school_name) {
			this.school_name = school_name;
		}
		public void setErrcode(String errcode){
			this.errcode = errcode;
		}
		public String getErrcode(){
			return this.errcode;
		}
		public void setRole_code(String role_code){
			this.role_code = role_code;
		}
		public String getRole_code(){
			return this.role_code;
		}
		public void setState(String state){
			this.state = state;
		}
		public String getState(){
			return this.state;
		}
		public void setUser_info(User_info user_info){
			this.user_info = user_info;
		}
		public User_info getUser_info(){
			return this.user_info;
		}
		public void setXd(String xd){
			this.xd = xd;
		}
		public String getXd(){
			return this.xd;
		}
		/**
		 * Maps role_code to a fixed Chinese label by exact string comparison. For example, "2"
		 * fails the "1" test, matches the second test and returns 教师 (teacher). "1" gives 学生
		 * (student), "3" gives 家长 (parent) and "4" gives 教育工作者 (education worker).
		 */
		public String getRoleName(){
			// Returned unchanged when no branch matches, so an unknown code such as "5", or one
			// with padding such as "01" or " 1", yields an empty string rather than an error.
			String roleName="";
			
			// role_code must be non-null before this call: equals is invoked on the field itself,
			// so a null code throws NullPointerException instead of falling through to the empty
			// label.
			if(role_code.equals("1")){
				roleName = "学生";
			}else if(role_code.equals("2")){
				roleName = "教师";
			}else if(role_code.equals("3")){
				roleName = "家长";
			}else if(role_code.equals("4")){
				roleName = "教育工作者";
			}
			
			return roleName;
		}


	}
	/**
	 * Non-static inner class holding profile data as plain strings. It is tied to an enclosing
	 * LoginData just like Data, and it is serialized along with that enclosing object.
	 */
	public class User_info implements Serializable {
		/**
		 * Every profile field is a String, numeric-looking ones included (id, age, level, status,
		 * timestamps), so callers must parse and handle null or non-numeric text themselves.
		 */
		private String user_id;
		private String user_name;
		private String role_id;
		/**
		 * Independent of Data.role_code; getRoleName reads only the Data copy, so setting this one
		 * has no effect on the label.
		 */
		private String role_code;
		private String user_email;
		private String user_email_activation;
		private String user_style;
		private String user_avatar;
		private String user_realname;
		private String user_sex;
		private String user_idcards;
		private String user_constellation;
		private String user_location;
		private String user_mobile;
		private String user_telphone;
		private String user_status;
		private String user_teacher_no;
		private String user_level;
		private String user_birthday;
		private String user_age;
		private String user_stu_identifier;
		private String user_homepage;
		private String user_question;
		private String user_answer;
		private String user_qq;
		private String user_msn;
		private String user_nav_location;
		private String user_province;
		private String user_mobile_activation;
		private String user_stu_no;
		private String user_permit_pwd;
		private String user_active;
		private String user_time;
		private String user_default_school;
		private String user_default_class;
		private String user_biography;
		/**
		 * icon, user_avatar and the four size-suffixed avatar fields below are six unrelated
		 * strings. None is filled in from another, so any of them may be null while the others are
		 * set.
		 */
		private String icon;
		private String user_avatar_160;
		private String user_avatar_64;
		private String user_avatar_40;
		private String user_avatar_16;			
		private String user_email_exists;
		/**
		 * Null until set; the list reference is stored and returned as is, with no copy, so edits
		 * through getUser_class change this object's list.
		 */
		private List<User_class> user_class;
		/**
		 * Same names as fields in Data, but these are User_info's own values, and neither level is
		 * filled in from the other.
		 */
		private String xd;
		private String school_name;
		private String school_id;
		public void setUser_id(String user_id){
			this.user_id = user_id;
		}
		public String getUser_id(){
			return this.user_id;
		}
		public void setUser_name(String user_name){
			this.user_name = user_name;
		}
		public String getUser_name(){
			return this.user_name;
		}
		public void setRole_id(String role_id){
			this.role_id = role_id;
		}
		public String getRole_id(){
			return this.role_id;
		}
		public void setRole_code(String role_code){
			this.role_code = role_code;
		}
		public String getRole_code(){
			return this.role_code;
		}
		public void setUser_email(String user_email){
			this.user_email = user_email;
		}
		public String getUser_email(){
			return this.user_email;
		}
		public void setUser_email_activation(String user_email_activation){
			this.user_email_activation = user_email_activation;
		}
		public String getUser_email_activation(){
			return this.user_email_activation;
		}
		public void setUser_style(String user_style){
			this.user_style = user_style;
		}
		public String getUser_style(){
			return this.user_style;
		}
		public void setUser_avatar(String user_avatar){
			this.user_avatar = user_avatar;
		}
		public String getUser_avatar(){
			return this.user_avatar;
		}
		public void setUser_realname(String user_realname){
			this.user_realname = user_realname;
		}
		public String getUser_realname(){
			return this.user_realname;
		}
		public void setUser_sex(String user_sex){
			this.user_sex = user_sex;
		}
		public String getUser_sex(){
			return this.user_sex;
		}
		public void setUser_idcards(String user_idcards){
			this.user_idcards = user_idcards;
		}
		public String getUser_idcards(){
			return this.user_idcards;
		}
		public void setUser_constellation(String user_constellation){
			this.user_constellation = user_constellation;
		}
		public String getUser_constellation(){
			return this.user_constellation;
		}
		public void setUser_location(String user_location){
			this.user_location = user_location;
		}
		public String getUser_location(){
			return this.user_location;
		}
		public void setUser_mobile(String user_mobile){
			this.user_mobile = user_mobile;
		}
		public String getUser_mobile(){
			return this.user_mobile;
		}
		public void setUser_telphone(String user_telphone){
			this.user_telphone = user_telphone;
		}
		public String getUser_telphone(){
			return this.user_telphone;
		}
		public void setUser_status(String user_status){
			this.user_status = user_status;
		}
		public String getUser_status(){
			return this.user_status;
		}
		public void setUser_teacher_no(String user_teacher_no){
			this.user_teacher_no = user_teacher_no;
		}
		public String getUser_teacher_no(){
			return this.user_teacher_no;
		}
		public void setUser_level(String user_level){
			this.user_level = user_level;
		}
		public String getUser_level(){
			return this.user_level;
		}
		public void setUser_birthday(String user_birthday){
			this.user_birthday = user_birthday;
		}
		public String getUser_birthday(){
			return this.user_birthday;
		}
		public void setUser_age(String user_age){
			this.user_age = user_age;
		}
		public String getUser_age(){
			return this.user_age;
		}
		public void setUser_stu_identifier(String user_stu_identifier){
			this.user_stu_identifier = user_stu_identifier;
		}
		public String getUser_stu_identifier(){
			return this.user_stu_identifier;
		}
		public void setUser_homepage(String user_homepage){
			this.user_homepage = user_homepage;
		}
		public String getUser_homepage(){
			return this.user_homepage;
		}
		public void setUser_question(String user_question){
			this.user_question = user_question;
		}
		public String getUser_question(){
			return this.user_question;
		}
		public void setUser_answer(String user_answer){
			this.user_answer = user_answer;
		}
		public String getUser_answer(){
			return this.user_answer;
		}
		public void setUser_qq(String user_qq){
			this.user_qq = user_qq;
		}
		public String getUser_qq(){
			return this.user_qq;
		}
		public void setUser_msn(String user_msn){
			this.user_msn = user_msn;
		}
		public String getUser_msn(){
			return this.user_msn;
		}
		public void setUser_nav_location(String user_nav_location){
			this.user_nav_location = user_nav_location;
		}
		public String getUser_nav_location(){
			return this.user_nav_location;
		}
		public void setUser_province(String user_province){
			this.user_province = user_province;
		}
		public String getUser_province(){
			return this.user_province;
		}
		public void setUser_mobile_activation(String user_mobile_activation){
			this.user_mobile_activation = user_mobile_activation;
		}
		public String getUser_mobile_activation(){
			return this.user_mobile_activation;
		}
		public void setUser_stu_no(String user_stu_no){
			this.user_stu_no = user_stu_no;
		}
		public String getUser_stu_no(){
			return this.user_stu_no;
		}
		public void setUser_permit_pwd(String user_permit_pwd){
			this.user_permit_pwd = user_permit_pwd;
		}
		public String getUser_permit_pwd(){
			return this.user_permit_pwd;
		}
		public void setUser_active(String user_active){
			this.user_active = user_active;
		}
		public String getUser_active(){
			return this.user_active;
		}
		public void setUser_time(String user_time){
			this.user_time = user_time;
		}
		public String getUser_time(){
			return this.user_time;
		}
		public void setUser_default_school(String user_default_school){
			this.user_default_school = user_default_school;
		}
		public String getUser_default_school(){
			return this.user_default_school;
		}
		public void setUser_default_class(String user_default_class){
			this.user_default_class = user_default_class;
		}
		public String getUser_default_class(){
			return this.user_default_class;
		}
		public void setUser_biography(String user_biography){
			this.user_biography = user_biography;
		}
		public String getUser_biography(){
			return this.user_biography;
		}
		public void setIcon(String icon){
			this.icon = icon;
		}
		public String getIcon(){
			return this.icon;
		}
		public void setUser_avatar_160(String user_avatar_160){
			this.user_avatar_160 = user_avatar_160;
		}
		public String getUser_avatar_160(){
			return this.user_avatar_160;
		}
		public void setUser_avatar_64(String user_avatar_64){
			this.user_avatar_64 = user_avatar_64;
		}
		public String getUser_avatar_64(){
			return this.user_avatar_64;
		}
		public void setUser_avatar_40(String user_avatar_40){
			this.user_avatar_40 = user_avatar_40;
		}
		public String getUser_avatar_40(){
			return this.user_avatar_40;
		}
		public void setUser_avatar_16(String user_avatar_16){
			this.user_avatar_16 = user_avatar_16;
		}
		public String getUser_avatar_16(){
			return this.user_avatar_16;
		}
		public void setUser_email_exists(String user_email_exists){
			this.user_email_exists = user_email_exists;
		}
		public String getUser_email_exists(){
			return this.user_email_exists;
		}
		/**
		 * Stores the caller's list reference directly, so later changes to that list are visible
		 * here. Java serialization of this object also needs every element in the list to be
		 * serializable.
		 */
		public void setUser_class(List<User_class> user_class){
			this.user_class = user_class;
		}
		public List<User_class> getUser_class(){
			return this.user_class;
		}
		public void setXd(String xd){
			this.xd = xd;
		}
		public String getXd(){
			return this.xd;
		}
		public void setSchool_name(String school_name){
			this.school_name = school_name;
		}
		public String getSchool_name(){
			return this.school_name;
		}
		public void setSchool_id(String school_id){
			this.school_id = school_id;
		}
		public String getSchool_id(){
			return this.school_id;
		}


	}
	/**
	 * One entry of User_info.user_class, held as strings only. Like the other nested classes it is
	 * non-static and bound to an enclosing LoginData.
	 */
	public class User_class implements Serializable {
		private String class_id;
		private String class_name;
		private String class_nickname;
		private String class_logo;
		private String class_logo_path;
		private String class_year;
		private String class_type;
		private String class_grade;
		/**
		 * Per-class school fields, separate from the school fields on User_info and Data, so
		 * entries in one list may each name a different school.
		 */
		private String school_id;
		private String school_name;
		
		public void setClass_id(String class_id){
			this.class_id = class_id;
		}
		public String getClass_id(){
			return this.class_id;
		}
		public void setClass_name(String class_name){
			this.class_name = class_name;
		}
		public String getClass_name(){
			return this.class_name;
		}
		public void setClass_nickname(String class_nickname){
			this.class_nickname = class_nickname;
		}
		public String getClass_nickname(){
			return this.class_nickname;
		}
		public void setClass_logo(String class_logo){
			this.class_logo = class_logo;
		}
		public String getClass_logo(){
			return this.class_logo;
		}
		public void setClass_logo_path(String class_logo_path){
			this.class_logo_path = class_logo_path;
		}
		public String getClass_logo_path(){
			return this.class_logo_path;
		}
		public void setClass_year(String class_year){
			this.class_year = class_year;
		}
		public String getClass_year(){
			return this.class_year;
		}
		public void setClass_type(String class_type){
			this.class_type = class_type;
		}
		public String getClass_type(){
			return this.class_type;
		}
		public void setClass_grade(String class_grade){
			this.class_grade = class_grade;
		}
		public String getClass_grade(){
			return this.class_grade;
		}
		public void setSchool_id(String school_id){
			this.school_id = school_id;
		}
		public String getSchool_id(){
			return this.school_id;
		}
		public void setSchool_name(String school_name){
			this.school_name = school_name;
		}
		public String getSchool_name(){
			return this.school_name;
		}
	
	}
	/**
	 * Unlike the other nested classes it does not implement Serializable, so Java serialization of
	 * any object graph that reaches a User_ext instance fails with NotSerializableException. Like
	 * the others, it is a non-static inner class that needs an enclosing LoginData.
	 */
	public class User_ext{
		private String user_address;
		private String user_zip_code;
		private String user_record;
		private String user_school_code;
		/**
		 * Separate from the school_name fields on Data, User_info and User_class; nothing copies
		 * between them.
		 */
		private String user_school_name;
		private String user_relationship_status;
		private String user_traits;
		/**
		 * Same name as User_info.user_biography but a distinct field on a distinct object; setting
		 * one does not update the other.
		 */
		private String user_biography;
		private String user_interests;
		private String user_first_time;
		private String user_subject;
		private String user_good_at;
		private String user_teacher_title;
		public void setUser_address(String user_address){
			this.user_address = user_address;
		}
		public String getUser_address(){
			return this.user_address;
		}
		public void setUser_zip_code(String user_zip_code){
			this.user_zip_code = user_zip_code;
		}
		public String getUser_zip_code(){
			return this.user_zip_code;
		}
		public void setUser_record(String user_record){
			this.user_record = user_record;
		}
		public String getUser_record(){
			return this.user_record;
		}
		public void setUser_school_code(String user_school_code){
			this.user_school_code = user_school_code;
		}
		public String getUser_school_code(){
			return this.user_school_code;
		}
		public void setUser_school_name(String user_school_name){
			this.user_school_name = user_school_name;
		}
		public String getUser_school_name(){
			return this.user_school_name;
		}
		public void setUser_relationship_status(String user_relationship_status){
			this.user_relationship_status = user_relationship_status;
		}
		public String getUser_relationship_status(){
			return this.user_relationship_status;
		}
		public void setUser_traits(String user_traits){
			this.user_traits = user_traits;
		}
		public String getUser_traits(){
			return this.user_traits;
		}
		public void setUser_biography(String user_biography){
			this.user_biography = user_biography;
		}
		public String getUser_biography(){
			return this.user_biography;
		}
		public void setUser_interests(String user_interests){
			this.user_interests = user_interests;
		}
		public String getUser_interests(){
			return this.user_interests;
		}
		public void setUser_first_time(String user_first_time){
			this.user_first_time = user_first_time;
		}
		public String getUser_first_time(){
			return this.user_first_time;
		}
		public void setUser_subject(String user_subject){
			this.user_subject = user_subject;
		}
		public String getUser_subject(){
			return this.user_subject;
		}
		public void setUser_good_at(String user_good_at){
			this.user_good_at = user_good_at;
		}
		public String getUser_good_at(){
			return this.user_good_at;
		}
		public void setUser_teacher_title(String user_teacher_title){
			this.user_teacher_title = user_teacher_title;
		}
		public String getUser_teacher_title(){
			return this.user_teacher_title;
		}

	
	}
}
