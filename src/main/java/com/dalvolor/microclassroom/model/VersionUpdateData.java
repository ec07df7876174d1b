/*
 * Holds the same six String fields as VersionData: app name, version code and name, package
 * address, change log and update tip, each passed through its setter and getter unchanged. The two
 * classes share no supertype other than Object and Serializable, so an instance of one cannot
 * stand where the other is expected, and values must be copied field by field.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;

public class VersionUpdateData implements Serializable {
	
	private String appName; // 软件名称
	private String versionCode; // 版本号
	private String versionName; // 版本号名称
	private String apkUrl; // url
	private String changeLog; // 日志
	private String updateTips; // 更新提示
	
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getAppName() {
		return appName;
	}
	
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	public String getVersionCode() {
		return versionCode;
	}
	
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public String getVersionName() {
		return versionName;
	}
	
	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}
	public String getApkUrl() {
		return apkUrl;
	}
	
	public void setChangeLog(String changeLog) {
		this.changeLog = changeLog;
	}
	public String getChangeLog() {
		return changeLog;
	}
	
	public void setUpdateTips(String updateTips) {
		this.updateTips = updateTips;
	}
	public String getUpdateTips() {
		return updateTips;
	}
	
}
