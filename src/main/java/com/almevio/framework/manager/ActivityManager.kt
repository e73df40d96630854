package com.almevio.framework.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.Stack

/**
 * Activity 栈管理：init registers lifecycle callbacks that keep every live activity in a stack.
 */
object ActivityManager {

    private val activityStack = Stack<Activity>()

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityStack.push(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityStack.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /**
     * Starts clazz with bundle as extras; from a context that is not an Activity it starts a new
     * task.
     */
    fun startActivity(context: Context, clazz: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(context, clazz)
        bundle?.let { intent.putExtras(it) }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * True when context is not an Activity, or the activity is finishing or destroyed.
     */
    fun isActivityDestroy(context: Context): Boolean {
        val activity = context as? Activity ?: return true
        return activity.isFinishing || activity.isDestroyed
    }

    fun finishAllActivity() {
        activityStack.toList().forEach { it.finish() }
    }
}
