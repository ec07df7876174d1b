/*
 * Holds one node of a video as three Strings, an id, a start time and a name, each stored and
 * returned unchanged. start_time is not parsed, so it must be converted before use as a number.
 * Lists of these are carried by SearchVideoData, TrafficRankingData.Datas and VideoData.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;

/**
 * 视频节点
 */
public class VideoNodeData implements Serializable {

	private String node_id;
	private String start_time;
	private String node_name;
	public void setNode_id(String node_id) {
		this.node_id = node_id;
	}
	public String getNode_id() {
		return node_id;
	}
	
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getStart_time() {
		return start_time;
	}
	
	public void setNode_name(String node_name) {
		this.node_name = node_name;
	}
	public String getNode_name() {
		return node_name;
	}

}
