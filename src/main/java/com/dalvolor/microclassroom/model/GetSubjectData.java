/*
 * Wraps a list of subjects, each holding an id and a name as strings, in a serializable holder
 * with no logic of its own. The same list reference that was set is returned, and it stays null
 * until setSubject is called.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;
import java.util.List;

public class GetSubjectData implements Serializable {

	private List<Subject> subject;
	
	public void setSubject(List<Subject> subject){
		this.subject = subject;
	}
	public List<Subject> getSubject(){
		return this.subject;
	}
	public class Subject implements Serializable {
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
