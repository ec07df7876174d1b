/*
 * Groups a list of SearchVideoData under one dataTime string and carries a checked flag that
 * starts false. toggle flips the flag, setIsChecked overwrites it, and isChecked and getChecked
 * both read the same field.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;
import java.util.List;

public class HistoryData implements Serializable {

	private String dataTime;
	private List<SearchVideoData> list;
	private boolean isChecked;
	
	public boolean isChecked() {
		return isChecked;
	}
    public void toggle() {
        isChecked = !isChecked;
    }
	
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public String getDataTime() {
		return dataTime;
	}
	public void setDataTime(String dataTime) {
		this.dataTime = dataTime;
	}
	public List<SearchVideoData> getList() {
		return list;
	}
	public void setList(List<SearchVideoData> list) {
		this.list = list;
	}
	public boolean getChecked() {
		return this.isChecked;
	}
	
}
