package com.tellazo.alpha.activity.task;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.model.UserModel;

import org.robolectric.RuntimeEnvironment;

import server.State;

/** A registered user whose session is stored as the login screen stores it; opens screens as Home does. */
public final class LoggedIn {

    public final State state;
    public final State.User user;

    public LoggedIn() {
        state = AppRun.server().state();
        // A phone-like number from the user count. The first user gets 13900000001, so each user's
        // number differs.
        user = state.addUser(String.format("139%08d", state.users().size() + 1));
        user.nickname = "小明";
        user.is_complete_info = 1;
        MMKVManager.changeLogin(true);
        MMKVManager.changeToken(state.issueToken(user));
        // The Gson round trip copies the server user's fields into the app's UserModel.User, as
        // the login screen stores it.
        MMKVManager.saveUser(new Gson().fromJson(new Gson().toJson(user), UserModel.User.class));
    }

    /** Starts the screen with the intent the app's toActivity builds. */
    public static Activity open(Class<? extends Activity> screen) {
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }
}
