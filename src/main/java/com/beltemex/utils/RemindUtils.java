/*
 * Holds one process-wide eye-care reminder timer. startTime picks a 30- or 60-minute period from a
 * saved preference and, when the task fires while RoomControler.isRemindEye() is true, posts
 * notification 99. release stops the timer, and resetInstance drops the singleton so the next
 * getInstance creates a new one.
 */
package com.beltemex.utils;

import android.content.Context;

import com.belbezo.manage.NotificationCenter;
import com.belbezo.manage.RoomControler;
import com.belbezo.utils.MyTimeTask;
import com.belbezo.utils.SPUtils;

import java.util.TimerTask;

public class RemindUtils {
    private  static RemindUtils instance;
    private MyTimeTask myTimeTask=null;//定时器

    public static RemindUtils getInstance() {

        synchronized (RemindUtils.class) {
            if (instance == null) {
                instance = new RemindUtils();
            }

        }
        return instance;
    }

    //开始定时提醒关爱眼睛
    public void startTime(Context context){
        if (myTimeTask==null){//判断关爱眼睛的定时器为null才开始计时，避免计时重置
            // A Remind value of 0, also the default when unset, gives 30 minutes; any other value
            // gives 60, i.e. 60*60*1000 = 3,600,000 ms.
            int RemindTime = (int)SPUtils.get(context, "EyeData", "Remind", 0);
            int time=1;
            if (RemindTime==0) {
                time=30;
            } else {
                time=60;
            }
            myTimeTask=new MyTimeTask(time*60*1000, new TimerTask() {//让眼睛休息休息
                @Override
                public void run() {
                    if (RoomControler.isRemindEye()) {
                        NotificationCenter.getInstance().postNotificationName(99);
                    }
                }
            });
            myTimeTask.start();
        }

    }

    //释放定时器
    public void release(){
        if (myTimeTask!=null) {
            myTimeTask.stop();
            myTimeTask=null;
        }
    }
    public void resetInstance(){
        instance=null;
    }
}
