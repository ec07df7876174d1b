/*
 * Robolectric tests of finding a book by ISBN. Both tests start from Main's scan entry after setUp
 * grants the camera and storage permissions and logs in as user 1. One test feeds barcodes
 * straight into ScanActivity's scanner delegate: an unknown ISBN gives a not-found dialog, and a
 * known one opens BookDetailActivity, whose exercise entry passes the book id on. The other types
 * a code into InputCodeActivity's popup.
 */
package com.dalvolor.microclassroom.ui.main;

import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.idle;
import static com.dalvolor.microclassroom.Screens.logIn;
import static com.dalvolor.microclassroom.Screens.main;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.homework.SubjectBookListActivity;
import com.dalvolor.microclassroom.ui.read.BookDetailActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Finding a book by its ISBN, scanned or typed.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void setUp() throws Exception {
        newRun();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn("1");
    }

    @Test
    public void aScannedIsbnListsItsBooksAndAnUnknownOneNone() {
        Activity main = main();
        tap(main, "扫一扫 查找作业答案");
        Activity scan = follow(ScanActivity.class);

        // the scanner reports what it spotted to its delegate, the screen
        ((QRCodeView.Delegate) scan).onScanQRCodeSuccess("9787500009999");
        idle(1);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("未找到该书"));
        // Dismissed so the second scan starts with no dialog left open.
        ShadowDialog.getLatestDialog().dismiss();

        ((QRCodeView.Delegate) scan).onScanQRCodeSuccess("9787500000005");
        Activity result = follow(BookDetailActivity.class);
        assertTrue(texts(result).toString(), texts(result).contains("三年级 英语"));
        tap(result, "英语同步练习");
        // The exercise list is opened with the book's id as its id extra.
        assertEquals("5", follow(SubjectBookListActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void aTypedCodeFindsItsBook() {
        Activity main = main();
        tap(main, "扫一扫 查找作业答案");
        tap(follow(ScanActivity.class), "手动输入条码");
        follow(InputCodeActivity.class);

        // InputCodeActivity takes the code in a popup window, found as the application's latest
        // popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_code)).setText("7500000006");
        popup.findViewById(R.id.tv_ok).performClick();
        Activity result = follow(BookDetailActivity.class);
        assertTrue(texts(result).toString(), texts(result).contains("9787500000006"));
    }
}
