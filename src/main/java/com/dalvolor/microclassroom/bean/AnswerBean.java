/*
 * Holds one answer record as String and int fields with plain accessors, plus two display values
 * derived on each call. getHtmlContent parses content as HTML, and getDateDay formats add_time
 * through DateUtils into a dated label. Neither method keeps its result in a field, so a later
 * change to content or add_time shows up in the next call.
 */
package com.dalvolor.microclassroom.bean;

import android.text.Html;
import android.text.Spanned;

import com.dalvolor.microclassroom.util.DateUtils;

public class AnswerBean {

    private String add_time;
    private String content;
    private String user_avatar;
    private String user_name;
    private String content_attach;
    private int is_return;
    private String refund_status_descript;
    private String url;

    private Spanned htmlContent;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getContent_attach() {
        return content_attach;
    }

    public void setContent_attach(String content_attach) {
        this.content_attach = content_attach;
    }

    public int getIs_return() {
        return is_return;
    }

    public void setIs_return(int is_return) {
        this.is_return = is_return;
    }

    public String getRefund_status_descript() {
        return refund_status_descript;
    }

    public void setRefund_status_descript(String refund_status_descript) {
        this.refund_status_descript = refund_status_descript;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Null or empty content is replaced by an empty string before parsing, so the caller always
     * gets a Spanned object rather than null.
     */
    public Spanned getHtmlContent() {
        if (content != null && content.length() != 0) {
            return Html.fromHtml(content);
        }
        return Html.fromHtml("");
    }

    private String dateDay;

    /**
     * A null add_time, or one of five characters or fewer, yields an empty string. A longer value
     * goes to DateUtils.timeStamp2Date with a year-month-day pattern, and the fixed suffix 回答 is
     * appended to the result.
     */
    public String getDateDay() {
        if (add_time != null && add_time.length() > 5) {
            return DateUtils.timeStamp2Date(add_time, "yyyy年MM月dd日") + "回答";
        }
        return "";
    }
}
