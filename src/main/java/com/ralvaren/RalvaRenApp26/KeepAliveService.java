/*
 * Bridges an Android Service to the managed RalvaRenApp.KeepAliveService type. The static block
 * registers this class and its four native callbacks with the Mono runtime, and the constructor
 * creates the managed counterpart. Each lifecycle override hands its arguments straight to a
 * native n_ method. The refList members let the managed side pin Java objects for as long as this
 * peer needs them.
 */
package com.ralvaren.RalvaRenApp26;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

// Java peer of the managed RalvaRenApp.KeepAliveService; every callback is forwarded to the .NET side.
public class KeepAliveService extends Service implements IGCUserPeer {
    public static final String __md_methods =
            "n_onStartCommand:(Landroid/content/Intent;II)I:GetOnStartCommand_Landroid_content_Intent_IIHandler\n" +
            "n_onConfigurationChanged:(Landroid/content/res/Configuration;)V:GetOnConfigurationChanged_Landroid_content_res_Configuration_Handler\n" +
            "n_onDestroy:()V:GetOnDestroyHandler\n" +
            "n_onBind:(Landroid/content/Intent;)Landroid/os/IBinder;:GetOnBind_Landroid_content_Intent_Handler\n";
    private ArrayList refList;

    static {
        mono.android.Runtime.register("RalvaRenApp.KeepAliveService, RalvaRenApp", KeepAliveService.class, __md_methods);
    }

    public KeepAliveService() {
        // Only the exact class activates its managed instance; a subclass peer would run its own
        // activation, so skipping here keeps one Java object from getting two managed objects.
        if (getClass() == KeepAliveService.class) {
            TypeManager.Activate("RalvaRenApp.KeepAliveService, RalvaRenApp", "", this, new Object[0]);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start mode the system receives comes entirely from the managed handler.
        return n_onStartCommand(intent, flags, startId);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        n_onConfigurationChanged(configuration);
    }

    @Override
    public void onDestroy() {
        n_onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return n_onBind(intent);
    }

    @Override
    public void monodroidAddReference(Object obj) {
        if (refList == null) {
            refList = new ArrayList();
        }
        // The list is created on the first call; until then no references are held.
        refList.add(obj);
    }

    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    private native IBinder n_onBind(Intent p0);

    private native void n_onConfigurationChanged(Configuration p0);

    private native void n_onDestroy();

    private native int n_onStartCommand(Intent p0, int p1, int p2);
}
