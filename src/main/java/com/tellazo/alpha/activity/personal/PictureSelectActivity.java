/*
 * Wires nine tap targets on one screen so that each opens ConsummateInformationActivity through
 * the base class's toActivityAndClose, passing a Bundle. Every bundle carries the same "type"
 * value of 1 and the same "title" string. Only the "number" int differs, so it is the sole way the
 * next screen can tell which view was tapped. The back icon sends 0, and the eight picture views
 * send 1 through 8 in order from one to eight. Nothing is kept between taps, because each listener
 * builds a fresh Bundle.
 */
package com.tellazo.alpha.activity.personal;

import android.os.Bundle;
import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.login.ConsummateInformationActivity;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityPictureSelectBinding;

/**
 * The generic binding type gives access to the views declared in activity_picture_select, and the
 * listeners below reach them through the binding field.
 */
public class PictureSelectActivity extends BaseActivity<ActivityPictureSelectBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_select;
    }

    /**
     * Does nothing, so this screen sets up no data of its own and all its behaviour lives in
     * onClick.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onClick() {
        // Keeps whatever the base class's onClick does, and this screen's listeners are attached
        // after it.
        super.onClick();
        // Back does more than leave the screen: it also opens the information screen, with the
        // same extras as a picture tap.
        binding.ivBack.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("title","\u7f16\u8f91\u8d44\u6599");
                // The value 0 is used by no picture view, so the next screen can tell a back tap
                // from a picture choice.
                bundle.putInt("number",0);
                toActivityAndClose(ConsummateInformationActivity.class,bundle);
            }
        });
        binding.pictureOneIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("title","\u7f16\u8f91\u8d44\u6599");
                // The picture listeners differ only in this value: pictureOneIm passes 1,
                // pictureTwoIm passes 2, and so on. A new picture view needs its own listener with
                // the next unused number and the same type and title, or the next screen will
                // receive a different set of extras.
                bundle.putInt("number",1);
                toActivityAndClose(ConsummateInformationActivity.class,bundle);
            }
        });
        binding.pictureTwoIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("title","\u7f16\u8f91\u8d44\u6599");
                bundle.putInt("number",2);
                toActivityAndClose(ConsummateInformationActivity.class,bundle);
            }
        });
        binding.pictureThreeIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("title","\u7f16\u8f91\u8d44\u6599");
                bundle.putInt("number",3);
                toActivityAndClose(ConsummateInformationActivity.class,bundle);
            }
        });
        binding.pictureFourIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("title","\u7f16\u8f91\u8d44\u6599");
                bundle.putInt("number",4);
                toActivityAndClose(ConsummateInformationActivity.class,bundle);
            }
        });
        binding.pictureFiveIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("title","\u7f16\u8f91\u8d44\u6599");
                bundle.putInt("number",5);
                toActivityAndClose(ConsummateInformationActivity.class,bundle);
            }
        });
        binding.pictureSixIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("title","\u7f16\u8f91\u8d44\u6599");
                bundle.putInt("number",6);
                toActivityAndClose(ConsummateInformationActivity.class,bundle);
            }
        });
        binding.pictureSevenIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("title","\u7f16\u8f91\u8d44\u6599");
                bundle.putInt("number",7);
                toActivityAndClose(ConsummateInformationActivity.class,bundle);
            }
        });
        // The last picture view, and 8 is the highest number this screen sends.
        binding.pictureEightIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("title","\u7f16\u8f91\u8d44\u6599");
                bundle.putInt("number",8);
                // As in every listener, the target class and this bundle are the only data handed
                // on after the tap.
                toActivityAndClose(ConsummateInformationActivity.class,bundle);
            }
        });

    }
}
