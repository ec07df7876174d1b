package com.dalvolor.microclassroom.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 消息提示
 * 
 */
public class ToastUtil {
	/**
	 * 消息提示
	 * 
	 * @param context
	 *            上下文
	 * @param msgId
	 *            消息的资源ID
	 * @param showTime
	 *            显示时间
	 */
	public static void show(Context context, int msgId, int showTime) {
		// Throws Resources.NotFoundException if msgId is not a string resource. showTime goes
		// straight to Toast as its duration, expected to be LENGTH_SHORT or LENGTH_LONG.
		Toast.makeText(context, context.getResources().getString(msgId),
				showTime).show();
	}

	/**
	 * 消息提示
	 * 
	 * @param context
	 *            上下文
	 * @param content
	 *            消息的内容
	 * @param showTime
	 *            显示时间
	 */
	public static void show(Context context, CharSequence content, int showTime) {
		Toast.makeText(context, content, showTime).show();
	}

	/**
	 * 消息提示
	 * 
	 * @param context
	 *            上下文
	 * @param content
	 *            消息的内容
	 */
	public static void show(Context context, CharSequence content) {
		Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 消息提示
	 * 
	 * @param context
	 *            上下文
	 * @param msgId
	 *            消息的资源ID
	 */
	public static void show(Context context, int msgId) {
		Toast.makeText(context, context.getResources().getString(msgId),
				Toast.LENGTH_SHORT).show();
	}
}
