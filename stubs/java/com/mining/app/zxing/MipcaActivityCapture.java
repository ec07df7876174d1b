package com.mining.app.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Stand-in for the zxing demo's capture screen (com.mining.app.zxing, never published): there is
 * no usable camera here, so it says so and returns cancelled, as the real screen does when the
 * camera can't be opened.
 */
public class MipcaActivityCapture extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
