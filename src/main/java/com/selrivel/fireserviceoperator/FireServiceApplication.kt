package com.selrivel.fireserviceoperator

import android.app.Application
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.almevio.framework.manager.ActivityManager
import com.almevio.framework.toast.TipsToast
import com.almevio.framework.utils.SPUtils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.selrivel.mod_main.MainActivity
import com.selrivel.mod_mine.LoginActivity

/**
 * Starts what the framework needs before the first screen: preferences, toasts, the activity
 * stack, logging and the two ARouter routes the app navigates to.
 */
class FireServiceApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        SPUtils.init(this)
        TipsToast.init(this)
        ActivityManager.init(this)
        Logger.addLogAdapter(AndroidLogAdapter())
        ARouter.init(this)
        // The scan also misses ARouter's own interceptor service, which every navigation goes
        // through: register its route and let ARouter fetch the service again.
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$arouter`())
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
            .apply { isAccessible = true }.invoke(null)
        // No annotation processor runs for this build, so the routes are registered here.
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/main/activity/home"] = RouteMeta.build(
                RouteType.ACTIVITY, MainActivity::class.java, "/main/activity/home", "main", -1, Int.MIN_VALUE
            )
        }
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/login/activity/login"] = RouteMeta.build(
                RouteType.ACTIVITY, LoginActivity::class.java, "/login/activity/login", "login", -1, Int.MIN_VALUE
            )
        }
    }
}
