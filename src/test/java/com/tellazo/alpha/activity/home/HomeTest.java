package com.tellazo.alpha.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tellazo.alpha.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsCardsUserTimeAndUnreadBadge() {
        Session.login("小明");
        Activity screen = AppRun.follow(AppRun.launch());

        assertEquals(HomeActivity.class, screen.getClass());
        List<String> texts = AppRun.visibleTexts(screen);
        assertTrue(texts.contains("今日任务"));
        assertEquals(9, ((HomeActivity) screen).binding.rvColumn.getAdapter().getItemCount());
        assertTrue(texts.contains("小明"));
        assertTrue(texts.contains("今天还没有开始练习"));
        assertTrue(texts.contains("2"));
    }
}
