/*
 * Keeps one process-wide binding to RadioService and forwards playback calls to the bound service.
 * bindService only starts an asynchronous bind, and the service reference is set later in
 * onServiceConnected. playStream and isPlaying therefore need a bind that has already completed,
 * while stop first checks the reference for null.
 */
package com.fleeksoft.app.trendpk.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fleeksoft.app.trendpk.service.RadioService;

import org.greenrobot.eventbus.EventBus;

public class RadioServiceConnector {
    private static RadioServiceConnector instance;
    /**
     * This field is static, so the reference stays set after an unbind or a disconnect;
     * onServiceDisconnected clears only the bound flag.
     */
    private static RadioService radioService;
    private Context context;
    private boolean bound;

    private RadioServiceConnector(Context context) {
        this.context = context;
        bound = false;
    }

    /**
     * Lazy singleton: the context from the first call is kept and contexts passed later are
     * ignored. The null check is not synchronized.
     */
    public static RadioServiceConnector getInstance(Context context) {
        if (instance == null) {
            instance = new RadioServiceConnector(context);
        }
        return instance;
    }

    public void playStream(String path) {
        radioService.playStream(path);
    }

    public boolean isPlaying()
    {
        return radioService.isPlaying();
    }

    public void bindService() {
        Intent intent = new Intent(context, RadioService.class);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

        // Posts the service status to EventBus subscribers only if an earlier bind already set
        // radioService. On the very first bind it is still null at this point, because the
        // connection callback has not run yet.
        if (radioService != null)
            EventBus.getDefault().post(radioService.getStatus());
    }


    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            RadioService.LocalBinder binder = (RadioService.LocalBinder) service;
            radioService = binder.getService();
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;
        }

    };

    public void stop() {
        if (radioService != null)
            radioService.stop();
    }

    public void unbindService()
    {
        // The bound flag prevents unbindService from being called without an active binding.
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
    }
}
