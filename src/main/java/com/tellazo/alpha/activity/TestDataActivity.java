/*
 * Debug screen. initData parses the JSON held in the static data field into AFDot lists, and a tap
 * on btStar hands the first list to the addDots method of sg1.
 */
package com.tellazo.alpha.activity;

import android.view.View;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.databinding.ActivityTestBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

//将 data 中的点数据解析后绘制到画板上
public class TestDataActivity extends BaseActivity<ActivityTestBinding> {

    /**
     * Must hold a JSON array of dots before this activity starts. initData parses it once, and the
     * click listener keeps that parsed list, so later changes to data do not affect it.
     */
    public static String data = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initData() {
        List<AFDot> dots = new Gson().fromJson(data, new TypeToken<List<AFDot>>() {
        }.getType());
        List<AFDot> dots2 = new Gson().fromJson(data, new TypeToken<List<AFDot>>() {
        }.getType());

        binding.btStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sg1.addDots(dots, 83, 83, 1);
            }
        });
    }

}
