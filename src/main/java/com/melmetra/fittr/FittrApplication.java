package com.melmetra.fittr;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.home.model.HomeModel;
import com.melmetra.fittr.network.VolleyManager;
import com.melmetra.fittr.utils.FittrPreferences;
import com.misarel.MobileApplication;

import java.net.URISyntaxException;
import java.util.Locale;

import im.ene.toro.exoplayer.Config;
import im.ene.toro.exoplayer.ExoCreator;
import im.ene.toro.exoplayer.ToroExo;
import io.realm.Realm;

/**
 * The application class of the manifest. Keeps the process-wide pieces the screens share: the
 * live-session socket, the cached home dashboard and the video players' configuration.
 */
public class FittrApplication extends MobileApplication {

    /** Locale of the app's fixed-format dates and times. */
    public static final Locale appLocale = Locale.ENGLISH;

    private static FittrApplication instance;

    private Socket socket;
    private Config playerConfig;
    private ExoCreator exoCreator;

    public static FittrApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        Realm.init(this);
    }

    /**
     * The live-session socket, made on first use for the app's server. It is not connected here;
     * its users connect and disconnect it.
     */
    public synchronized Socket getSocket() {
        if (socket == null) {
            try {
                socket = IO.socket(VolleyManager.serverAddress);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return socket;
    }

    /**
     * The home dashboard last stored by the home screen, or null when none is stored.
     */
    public HomeModel getHomeModel() {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(FittrPreferences.getHomeDashboard(this), HomeModel.class);
    }

    public synchronized Config getPlayerConfig() {
        if (playerConfig == null) {
            playerConfig = new Config.Builder().build();
        }
        return playerConfig;
    }

    public synchronized ExoCreator getExoCreator() {
        if (exoCreator == null) {
            exoCreator = ToroExo.with(this).getCreator(getPlayerConfig());
        }
        return exoCreator;
    }

    public ExoCreator getPlayerCreator() {
        return getExoCreator();
    }
}
