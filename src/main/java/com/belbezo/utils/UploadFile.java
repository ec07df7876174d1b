/*
 * Gathers the form fields and the file of a document upload into one RequestParams and posts them
 * with the loopj async client to a URL set beforehand. The calls run in order: UploadOperation
 * sets the URL, packageFile fills the fields, then start sends them. The response goes to a
 * JsonHttpResponseHandler with no overrides.
 */
package com.belbezo.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Uploads a file to the room's document list (/ClientAPI/uploaddocument) as a multipart form:
 * the room serial, the uploader, the file and its property.
 */
public class UploadFile {
    private String url;
    private final RequestParams params = new RequestParams();

    public void UploadOperation(String url) {
        this.url = url;
    }

    public void packageFile(String path, String serial, String userId, String nickname, int fileProp) {
        params.put("serial", serial);
        params.put("userid", userId);
        params.put("sender", nickname);
        params.put("conversion", 1);
        params.put("isconversiondone", 0);
        params.put("writedb", 1);
        params.put("fileoldname", new File(path).getName());
        params.put("fileprop", fileProp);
        try {
            // A missing file is only logged; the other fields stay, and start still posts them
            // without filedata.
            params.put("filedata", new File(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        new AsyncHttpClient().post(url, params, new JsonHttpResponseHandler());
    }
}
