/*
 * Static helpers used across the app: emoji text spans, loose type conversion of message values,
 * JSON and map conversion, a single shared progress dialog, touch-geometry checks, time formatting
 * and a few input-format checks. The methods do not call one another, except that
 * ShowProgressDialog first calls HideProgressDialog. The dialog fields are the only shared state.
 */
package com.daldatia.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Tools {

	/**
	 * Replaces each tag of the form [em_N], with N a single digit, by a 50×50 image read from
	 * assets at face/em_N.png. For "hi[em_3]", the key "[em_3]" loses one character from each end
	 * to give em_3.png. If a tag's asset fails to open or decode, the trace is printed and that
	 * tag stays as plain text while later tags are still processed.
	 */
	public static SpannableStringBuilder getFaceMixed(Context context, String str) { 
   
      SpannableStringBuilder spannable = new SpannableStringBuilder(str); 
      String regex="(\\[em_)\\d{1}(\\])"; 
      Pattern patten = Pattern.compile(regex); 
      Matcher matcher = patten.matcher(str); 
      
      while(matcher.find()){ 
          String key=matcher.group() ;
          
          try {
              int start = "[".length();
              int end = "]".length();
              
              String replaceValue = key.substring(start, key.length() - end);
              
              replaceValue = replaceValue + ".png";
              
              InputStream inputStream =  context.getAssets().open("face/" + replaceValue);
              Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
              inputStream.close();
              Drawable drawable = new BitmapDrawable(bitmap);
              drawable.setBounds(0, 0, 50, 50);
              ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
              
              spannable.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              
          } catch (Exception e) {
              e.printStackTrace();
          }
      } 
      return spannable;
	 } 

	 /**
	  * Loose truth test: a Boolean is returned as is, and a Number is true when its long value is
	  * non-zero. Anything else, including null and the string "true", is false. Note that 0.5
	  * truncates to 0 and gives false.
	  */
	 public static boolean isTrue(Object object) {

          if (object instanceof Boolean) {
              return  (boolean) object;
          } else if (object instanceof Number) {
              return ((Number)object).longValue() != 0;
          } else {
              return false;
          }
    }

    /**
     * Returns null for null input or for a String that fails to parse. Any other non-String value
     * is cast to Map, so other types throw ClassCastException.
     */
    public static JSONObject getJsonObject(Object object) {

         JSONObject msgObject = null;
         if (object != null) {

             if (object instanceof String) {
                 try {
                     msgObject = new JSONObject((String) object);
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }

             } else {
                 msgObject = new JSONObject((Map) object);
             }
         } else {
             return null;
         }
        return msgObject;
    }

    /**
     * An Integer is widened and a String is parsed with Long.valueOf, so non-numeric text throws
     * NumberFormatException. Anything else is cast to Long, so a Double throws ClassCastException
     * and null throws NullPointerException.
     */
    public static long toLong(Object msgValue) {

      if (msgValue instanceof Integer) {

           return (int)msgValue;
      } else if (msgValue instanceof String) {
           return Long.valueOf((String)msgValue);
      }

      return (long)msgValue;
    }

      /**
       * Truncates any Number to int, so 3.9 gives 3. Non-numbers, including numeric strings such
       * as "5", return −1, which cannot be told apart from a real −1.
       */
      public static int toInt(Object msgValue) {

          if (msgValue instanceof Number) {
              return ((Number) msgValue).intValue();
          }
          return -1;
      }

     /**
      * The one dialog shared by the whole app; it is null whenever nothing is shown.
      */
     public static ProgressDialog progressDialog;

     /**
      * Set to true on show and false on hide; it starts true before any dialog exists.
      */
     public static boolean isDialogShow = true;

      /**
       * 显示加载中对话框
       * @param context
       * @param message
       */
     public static void ShowProgressDialog(Context context, String message) {

         // One shared dialog. A second show dismisses the previous one before replacing the
         // reference, so HideProgressDialog leaves none on screen.
         HideProgressDialog();
         progressDialog = new ProgressDialog(context, android.R.style.Theme_Holo_Light_Dialog);
         if (message != null) {
             progressDialog.setMessage(message);
         }
         progressDialog.setCanceledOnTouchOutside(false);
         progressDialog.setCancelable(false);
         // The transparent window background leaves only the dialog content visible.
         progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

         progressDialog.show();
         isDialogShow = true;
     }

     /** 隐藏加载中对话框 */
     public static void HideProgressDialog() {
         if (progressDialog != null) {
             progressDialog.dismiss();
             isDialogShow = false;
             progressDialog = null;
         }
     }


     /**
      *   @des跳到应用设置
      *
      */
     public static void getAppDetailSettingIntent(Context context) {

         // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. On API 9 and later,
         // the system app-details screen opens for this package. Older versions name the settings
         // component directly and pass the package as an extra.
         Intent localIntent = new Intent();
         localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         if (Build.VERSION.SDK_INT >= 9) {
             localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
             localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
         } else if (Build.VERSION.SDK_INT <= 8) {
             localIntent.setAction(Intent.ACTION_VIEW);
             localIntent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
             localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
         }
         context.startActivity(localIntent);
     }

    /**
     * 判断触摸点是否在view内
     * @param ev 触摸事件
     * @param v view
     * @return 在view内 true  不在view内 false
     */
    public static boolean isInView(MotionEvent ev, View v) {

  		// The touch is inside if either its view-relative (getX/getY) or its raw screen
  		// coordinates fall strictly within the view's window rectangle. Points on an edge count as
  		// outside.
  		int[] loc = new int[2];
		v.getLocationInWindow(loc);
		if ((ev.getX() > loc[0]
				&& ev.getX() < (loc[0] + v.getWidth()))
				&& ev.getY() > loc[1]
				&& ev.getY() < (loc[1] + v.getHeight()))
			return true;
        else if ((ev.getRawX() > loc[0]
                && ev.getRawX() < (loc[0] + v.getWidth()))
                && ev.getRawY() > loc[1]
                && ev.getRawY() < (loc[1] + v.getHeight()))
        {
            return true;
        }
		return false;
	}

	/**
	 * Computes the diagonal in inches from pixels divided by dpi on each axis. For 1200×1920 px at
	 * 240 dpi, that is 5 and 8 inches, and sqrt(25 + 64) ≈ 9.4 ≥ 7, so the device counts as a pad.
	 * A null context gives false.
	 */
	public static boolean isPad(Context context) {
		if (context != null) {
	        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	        Display display = wm.getDefaultDisplay();
				int W = display.getWidth();
				int H = display.getHeight();
				DisplayMetrics dm = new DisplayMetrics();
				display.getMetrics(dm);
				double x = Math.pow(dm.widthPixels/dm.xdpi, 2);
				double y = Math.pow(dm.heightPixels/dm.ydpi, 2);
                double screenInches = Math.sqrt(x + y);
			if(screenInches >= 7.0) {
                     return true;
			}
		}
		return false;
	}

	/**
	 * Copies recursively: nested JSONObjects become nested maps. Other values, including JSONArray
	 * and JSONObject.NULL, are stored unchanged.
	 */
	public static Map<String, Object> toMap(JSONObject object) throws JSONException {

         Map<String, Object> map = new HashMap<>();

         Iterator keysToCopyIterator = object.keys();
         while(keysToCopyIterator.hasNext()) {
             String key = (String) keysToCopyIterator.next();
             Object value = object.get(key);
             if (value instanceof JSONObject) {
                 value = toMap((JSONObject)value);
             }
             map.put(key, value);
         }
        return map;
    }


    public static boolean isMp4(String url) {
        if(url == null || url.isEmpty()) {
            return false;
        } else {
            // Case-insensitive suffix test with no dot required. "clip.MP4" and "clipmp4" both
            // pass, while "a.mp4?x=1" fails because of the trailing query.
            return  (url.toLowerCase().endsWith("mp4") || url.toLowerCase().endsWith("webm")) ? true:false;
        }
    }

    /**
     * The input is milliseconds, truncated to whole seconds. For 3725000 ms: 3725 s gives 62
     * minutes, so 1 hour, 3725 − 3720 = 5 seconds and 62 − 60 = 2 minutes, which prints
     * "01:02:05". Each field is padded to two digits, but hours of 100 or more print in full.
     */
    public static String secToTime(long secDur) {
        long hour;
        long minute;
        long second;
        secDur = secDur / 1000;

        minute = secDur / 60;
        hour = minute / 60;
        second = secDur - minute * 60;
        minute = minute - hour * 60;
        String hour1 = "";
        String minute1 = "";
        String second1 = "";
        if (hour == 0) {
            hour1 = "00";
        } else if(hour >= 10){
            hour1 = hour + "";
        }else {
            hour1 = "0" + hour;
        }

        if (minute == 0) {
            minute1 = "00";
        } else if(minute >= 10){
            minute1 = minute + "";
        }else {
            minute1 = "0" + minute;
        }

        if (second == 0) {
            second1 = "00";
        }else {
            if(second >= 10) {
                second1 = second + "";
            }else {
                second1 = "0" + second;
            }
        }
        return hour1 + ":" + minute1 + ":" + second1;
    }

    /**
     * 聊天消息时间
     * @param currentTime
     * @return
     */


    public static String getCurrentTime(long currentTime) {

        // Takes epoch milliseconds and formats in the default time zone. The three helpers below
        // take seconds and multiply by 1000 instead.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTimeStr = formatter.format(new Date(currentTime));
        return currentTimeStr;
    }

    public static String getCurrentTimeyyyyMMddHHmm(long currentTime) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String currentTimeStr = formatter.format(new Date(currentTime * 1000));
        return currentTimeStr;
    }

    public static String getCurrentTimeHHmm(long currentTime) {

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String currentTimeStr = formatter.format(new Date(currentTime * 1000));
        return currentTimeStr;
    }

    public static String getCurrentmmss(long currentTime) {

        // Prints only the minute and second fields of the date in the default time zone, so any
        // hour part is not shown.
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        String currentTimeStr = formatter.format(new Date(currentTime * 1000));
        return currentTimeStr;
    }

    /**
     * Euclidean distance between pointers 0 and 1. Points (0,0) and (3,4) give 5. With fewer than
     * two pointers it returns 0.
     */
    public static float spacing(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
             return (float) Math.sqrt(x * x + y * y);
        } else {
            return 0.00f;
        }

    }

    public static void editTextSelectionEnd(EditText editText) {
        CharSequence text = editText.getText();
        if (null != text) {
            // Collapses the selection to a caret after the last character.
            Selection.setSelection((Spannable) text, text.length());
        }
    }


    /**
     * Unlike getJsonObject, a parse failure yields an empty JSONObject instead of null. Non-String
     * input is still cast to Map.
     */
    public static JSONObject objectToJsonObject(Object object) {
        JSONObject jsonObject = null;

        if (object instanceof String) {
            try {
                jsonObject = new JSONObject((String) object);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            jsonObject = new JSONObject((Map) object);
        }
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // True when some activity can handle the whole intent, including its data and flags.
        return intent.resolveActivity(packageManager) != null;
    }

    public static boolean isIntentExisting(Context context, String action) {

        // Checks the action alone, counting only activities that accept the default category.
        List<ResolveInfo> list =
                 context.getPackageManager().queryIntentActivities(
                new Intent(action), PackageManager.MATCH_DEFAULT_ONLY);

         return list.size() > 0;
    }


     public static boolean isDomain(String roomDomain) {
         // Requires the whole string to be two or more dot-separated labels of lowercase letters,
         // digits and inner hyphens, each 1 to 63 characters. "Example.com" and "localhost" both
         // fail.
         return Pattern.compile("^(?:[a-z0-9](?:[a-z0-9-]{0,61}[a-z0-9])?\\.)+[a-z0-9][a-z0-9-]{0,61}[a-z0-9]$").matcher(roomDomain).matches();
     }

     public static boolean isPwd(String realServer) {

         // Whole-string match of 6 to 20 characters drawn from letters, digits, underscore and a
         // fixed set of punctuation.
         Pattern p = Pattern.compile("^[0-9A-Za-z_\\\\.\\\\*\\\\&\\\\[\\\\]\\\\(\\\\)\\%\\\\$#@]{6,20}$");
         return p.matcher(realServer).matches();
     }
}
