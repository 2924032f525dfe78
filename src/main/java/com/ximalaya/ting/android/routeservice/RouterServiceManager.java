/*
 * Process-wide service locator. registerService maps an interface to an implementation class.
 * getService builds each implementation on first request, passes it the stored application context
 * and caches it under the interface's name. The singleton comes from a holder class loaded on the
 * first getInstance call. exitApp drops both maps, so each service must be registered again before
 * it can be returned.
 */
package com.ximalaya.ting.android.routeservice;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.ximalaya.ting.android.routeservice.base.IService;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class RouterServiceManager {

    public ArrayMap<String, Class<? extends  IService> > mRouteClassMap = new ArrayMap<>();
    public ArrayMap<String, IService> mRouteServiceMap = new ArrayMap<>();

    public Context mAppContext;

    public static class InnerHolder {
        public static final RouterServiceManager xmRouter = new RouterServiceManager();
    }

    public static RouterServiceManager getInstance(){
        return InnerHolder.xmRouter;
    }


    public  void init(Context context){
        mAppContext = context;
    }

    public void exitApp() {

        if (mRouteClassMap != null) {
            mRouteClassMap.clear();
        }

        if (mRouteServiceMap != null) {
            mRouteServiceMap.clear();
        }
    }

    @Nullable
    public synchronized <T> T getService(Class<? extends T> serviceClass) {
        if (serviceClass == null || mRouteServiceMap == null || mRouteClassMap == null) {
            return null;
        }
        // Both maps are keyed by the interface's fully qualified name, the same key
        // registerService stores.
        IService iService = mRouteServiceMap.get(serviceClass.getName());

        if (iService == null) {

            Class<? extends IService> serviceImplClass = mRouteClassMap.get(serviceClass.getName());

            if(serviceImplClass != null) {
                try {
                    Constructor noArgConstructor = serviceImplClass.getDeclaredConstructor();
                    // setAccessible lets implementations with non-public no-arg constructors be
                    // built.
                    noArgConstructor.setAccessible(true);
                    iService = (IService) noArgConstructor.newInstance();
                    // Services created before init(Context) has run receive a null context. If
                    // init throws, the exception is not one caught below, and nothing is cached.
                    iService.init(mAppContext);
                    mRouteServiceMap.put(serviceClass.getName(), iService);
                } catch (InstantiationException e) {
                    // On a reflection failure nothing is cached and null is returned, so the next
                    // call tries again.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        if(iService != null){
            return (T) iService;
        }

        return null;
    }

    public synchronized void registerService(Class<? extends IService> iServiceClass, Class<? extends IService> iServiceImplClass) {
        if (mRouteClassMap == null || iServiceClass == null) {
            return;
        }
        // A later registration replaces the class, but an instance already cached keeps being
        // returned.
        mRouteClassMap.put(iServiceClass.getName(), iServiceImplClass);

    }

    private RouterServiceManager(){
    }

}
