/*
 * Same radar chart at 45 dp by 45 dp: the overridden init sets the size fields before the base
 * init converts them to pixels.
 */
package com.tellazo.alpha.view;

import android.content.Context;
import android.util.AttributeSet;

public class StudySpreadViewSmall extends StudySpreadView{

    public StudySpreadViewSmall(Context context) {
        super(context);
    }

    public StudySpreadViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StudySpreadViewSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        center_width = 45;
        center_height = 45;
        super.init();
    }
}
