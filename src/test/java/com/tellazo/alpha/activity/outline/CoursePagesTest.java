/*
 * Checks two course screens against the test server, starting each directly from an intent and
 * reading its visible texts after a wait through Learner.pass. The character page shows the letter
 * named in its extras and moves to the next letter from a button. The free-writing home starts
 * writing for category 9, and the origin screen lists characters.
 */
package com.tellazo.alpha.activity.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Jobs 2 and 3: the character page (detail, previous/next) and the free-writing and 汉字溯源 homes. */
@RunWith(RobolectricTestRunner.class)
public class CoursePagesTest {

    @Test
    public void characterPageShowsTheLetterAndGoesToTheNext() {
        // Signs in first; the pages load their content for the stored user.
        Learner.login();
        // as OutContentFragment.toFontInfo builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectFontActivity.class);
        Bundle bundle = new Bundle();
        // Letter 1031 in category 2 shows 人, and the next letter after it shows 大.
        bundle.putInt("letter_id", 1031);
        bundle.putInt("category", 2);
        intent.putExtras(bundle);
        Activity page = AppRun.start(intent);
        Learner.pass(1000);
        List<String> texts = AppRun.visibleTexts(page);
        // The text list is passed as the failure message so a mismatch shows what was on screen.
        assertTrue(texts.toString(), texts.contains("人"));

        page.findViewById(R.id.tv_start_2).performClick();
        Learner.pass(1000);
        texts = AppRun.visibleTexts(page);
        assertTrue(texts.toString(), texts.contains("大"));
    }

    @Test
    public void freeWritingHomeStartsCategoryNineAndOriginListsCharacters() {
        Learner.login();
        Activity free = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), FreeWritingHomeActivity.class));
        Learner.pass(500);
        free.findViewById(R.id.tv_start).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WritingActivity.class.getName(), next.getComponent().getClassName());
        // The start button opens writing with category 9 in its extras.
        assertEquals(9, next.getExtras().getInt("category"));

        Activity origin = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), OiginChineseCharactersActivity.class));
        Learner.pass(1000);
        assertTrue(AppRun.visibleTexts(origin).toString(), AppRun.visibleTexts(origin).contains("日"));
    }
}
