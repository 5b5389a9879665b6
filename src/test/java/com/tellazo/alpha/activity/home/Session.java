package com.tellazo.alpha.activity.home;

import com.google.gson.Gson;
import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.MyApp;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.model.UserModel;

import server.State;

/** A registered user whose session is stored the way the login code stores it. */
public final class Session {

    /**
     * Added to the clock so two logins within the same microsecond still get different numbers.
     */
    private static int next = 0;

    private Session() {
    }

    public static State state() {
        return AppRun.server().state();
    }

    /** Registers a user with a completed profile on the stand-in and stores the app's session for it. */
    public static State.User login(String nickname) {
        State state = state();
        // 139 plus eight digits of (microseconds + counter) mod 10^8, zero-padded; for example,
        // 12345 gives 13900012345.
        State.User u = state.addUser("139" + String.format("%08d", (System.nanoTime() / 1000 + next++) % 100_000_000));
        u.nickname = nickname;
        u.sex = 1;
        u.age = 8;
        u.is_complete_info = 1;
        u.is_complete_new = 1;
        String token = state.issueToken(u);
        Gson gson = new Gson();
        MMKVManager.setPolicyDialogShown(true);
        // what MyApp.onCreate does on a start after the consent
        MyApp.getInstance().initComponent();
        MMKVManager.changeLogin(true);
        MMKVManager.changeToken(token);
        // A JSON round trip turns the server's user into the app's own UserModel.User with the
        // same fields.
        MMKVManager.saveUser(gson.fromJson(gson.toJson(u), UserModel.User.class));
        return u;
    }
}
