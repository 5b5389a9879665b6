/*
 * Opens the course outline for a category as a newly logged-in user and checks what it lists:
 * column names, structure groups and characters, then a search that narrows the list. open builds
 * the intent the way the home screen does, starts the activity through AppRun and lets a second of
 * main-thread time pass, so the outline's requests come back before the screen's texts are read.
 */
package com.tellazo.alpha.activity.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.SelectFontBO;
import com.tellazo.alpha.model.ArticleListModel;
import com.tellazo.alpha.utils.EventBusCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 1: the course outline of a category — columns, characters, search, version choice, unlock dialog. */
@RunWith(RobolectricTestRunner.class)
public class OutlineTest {

    static Activity open(int category) {
        // A new user is logged in on every call, so the outline is fetched with that user's token.
        Learner.login();
        // as HomeActivity.checkUnlock builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutlineActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("category_type", category);
        intent.putExtras(bundle);
        Activity outline = AppRun.start(intent);
        // One second of looper time lets delayed posts and the outline's replies run before
        // callers read the screen.
        Learner.pass(1000);
        return outline;
    }

    @Test
    public void outlineListsColumnsAndCharactersAndSearchFindsOne() throws Exception {
        Activity outline = open(2);
        List<String> texts = AppRun.visibleTexts(outline);
        assertTrue(texts.toString(), texts.contains("基础篇"));
        assertTrue(texts.toString(), texts.contains("左右结构"));
        assertTrue(texts.toString(), texts.contains("林"));
        AppRun.screenshot(outline, new java.io.File("target/screens/outline.png"));

        outline.findViewById(R.id.lv_start_search_view).performClick();
        ((EditText) outline.findViewById(R.id.ed_text_search)).setText("大");
        outline.findViewById(R.id.tv_search).performClick();
        Learner.pass(1000);
        // After the search for 大, 林 must be gone, which shows the results replace the list rather
        // than add to it.
        texts = AppRun.visibleTexts(outline);
        assertTrue(texts.toString(), texts.contains("独体字"));
        assertTrue(texts.toString(), texts.contains("大"));
        assertFalse(texts.toString(), texts.contains("林"));
    }
}
