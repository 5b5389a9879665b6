/*
 * Tracks open activities in a map keyed by class name, so at most one instance per activity class
 * is held. It separately stores one current BaseActivity that callers set. registered finishes any
 * earlier instance of the same class before storing the new one. delectActivity finishes an entry
 * and forgets it, removeActivity only forgets it, and delectAllActivity finishes every tracked
 * class except the one passed in.
 */
package com.tellazo.alpha.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.tellazo.alpha.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ActivityManager {

    private BaseActivity mcurrentActivity;
    /*全局静态对象*/
    private static ActivityManager activityManager;

    private Map<String, Activity> activityMap = new HashMap<>();

    public static ActivityManager getActivityManager(){
        if(activityManager == null) {
            synchronized (ActivityManager.class) {
                if(activityManager == null){
                    activityManager=new ActivityManager();
                }
            }
        }
        return activityManager;
    }
    public void setCurrentActivty(BaseActivity cont){
        this.mcurrentActivity=cont;
    }

    public BaseActivity getMcurrentActivity(){
        return mcurrentActivity;
    }

    public void registered(Activity activity) {
        String name = activity.getClass().getName();
        delectActivity(activity);
        activityMap.put(name, activity);
    }

    public void delectActivity(Activity activity) {
        String name = activity.getClass().getName();
        if (activityMap.containsKey(name)) {
            try {
                Activity act =activityMap.get(name);
                act.finish();
            } finally {
                activityMap.remove(name);
            }

        }
    }

    public void removeActivity(Activity activity) {
        String name = activity.getClass().getName();
        if (activityMap.containsKey(name)) {
            activityMap.remove(name);

        }
    }

    /**
     * 关闭所有页面
     *
     * @param activity 需要保留的页面
     */
    public void delectAllActivity(Activity activity) {
        String name = activity.getClass().getName();
        // With zero or one tracked entries, nothing is finished and the map is left as it is.
        if (activityMap.size() <= 1) return;
        for (Map.Entry<String, Activity> entry : activityMap.entrySet()) {
            if (!TextUtils.equals(name, entry.getKey())) {
                entry.getValue().finish();
            }
        }
        // Clearing before registered means registered's delectActivity finds nothing, so the kept
        // activity is stored without being finished.
        activityMap.clear();
        registered(activity);
    }
}
