/*
 * Holds a subject's id and name as strings with plain setters and getters. It is used by book
 * models that declare no nested Book_subject, such as BookVideoInfoData.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;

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
