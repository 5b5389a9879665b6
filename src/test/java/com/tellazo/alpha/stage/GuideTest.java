package com.tellazo.alpha.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.stage.activity.UseHelpActivity;
import com.tellazo.alpha.stage.activity.WritingTipsGuideActivity;
import com.tellazo.alpha.stage.fragment.WritingTips1Fragment;
import com.tellazo.alpha.stage.fragment.WritingTips2Fragment;
import com.tellazo.alpha.stage.fragment.WritingTips3Fragment;
import com.tellazo.alpha.stage.fragment.WritingTips4Fragment;
import com.tellazo.alpha.stage.fragment.WritingTips5Fragment;
import com.tellazo.alpha.stage.fragment.WritingTips6Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;

/** Job 7: the six-step new-user guide from the help screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private static View skipOf(Activity guide, Class<? extends Fragment> step) {
        for (Fragment f : ((FragmentActivity) guide).getSupportFragmentManager().getFragments()) {
            if (step.isInstance(f)) {
                return f.getView().findViewById(R.id.skip);
            }
        }
        throw new AssertionError(step.getSimpleName() + " not shown");
    }

    @Test
    public void theGuideRecordsTheNewUserAndStepsThroughItsSixPages() {
        State.User u = StageRun.signedIn();
        Activity help = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), UseHelpActivity.class));
        Activity guide = StageRun.click(help, help.findViewById(R.id.newUserHelp));
        assertEquals(WritingTipsGuideActivity.class, guide.getClass());
        assertEquals(1, u.is_complete_new);

        ViewPager pages = guide.findViewById(R.id.vpContent);
        Class<?>[] steps = {WritingTips1Fragment.class, WritingTips2Fragment.class, WritingTips3Fragment.class,
                WritingTips4Fragment.class, WritingTips5Fragment.class};
        for (int i = 0; i < steps.length; i++) {
            StageRun.click(guide, skipOf(guide, steps[i].asSubclass(Fragment.class)));
            assertEquals(i + 1, pages.getCurrentItem());
        }
        StageRun.click(guide, skipOf(guide, WritingTips6Fragment.class));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.endView).getVisibility());
    }
}
