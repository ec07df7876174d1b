package com.dalvolor.microclassroom.model;

import java.io.Serializable;
import java.util.List;

/**
 * A video's comments: their count (as text) and the comments.
 */
public class VideoCommentListData implements Serializable {

    private String count;
    private List<CommentData> data;

    public String getCount() {
        return count;
    }

    public List<CommentData> getData() {
        return data;
    }
}
