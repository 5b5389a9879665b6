/*
 * Browses a paged list of characters in a six-column grid and lets the user search it, drawing
 * background rows behind the grid and opening an intro page or a video on request. Each request
 * goes through ChineseOrgControll.readText with a page number and the search box text. The reply
 * is stored in mCurrentReadModel, and its current and last page numbers drive the next and
 * previous buttons. checkReadModel then refreshes both adapters and toggles between the content
 * and not-found views. loadType fetches category 5 details in parallel for the intro button, and
 * an EventBus ToChineseOriginBO event opens the video player.
 */
package com.tellazo.alpha.activity.outline;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.activity.me.CouseIntroduceActivity;
import com.tellazo.alpha.adapter.OriginChineseBGAdapter;
import com.tellazo.alpha.adapter.OriginChineseItemAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.bo.ToChineseOriginBO;
import com.tellazo.alpha.contor.couse.ChineseOrgControll;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityOriginChineseCharactersBinding;
import com.tellazo.alpha.model.CateGoryDetailModel;
import com.tellazo.alpha.model.ReadTextModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.KeyboardUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class OiginChineseCharactersActivity extends BaseActivity<ActivityOriginChineseCharactersBinding> {
    private OriginChineseBGAdapter originChineseBGAdapter;
    private OriginChineseItemAdapter originChineseItemAdapter;
    private ChineseOrgControll chineseOrgControll;
    private ReadTextModel mCurrentReadModel;
    private String content;
    private CateGoryDetailModel cateGoryDetailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // The grid cannot scroll in either direction, and nested scrolling is turned off for both
        // lists, so the enclosing svView does all the scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        binding.rvView.setLayoutManager(gridLayoutManager);

        originChineseItemAdapter = new OriginChineseItemAdapter(this);
        binding.rvView.setAdapter(originChineseItemAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvView.setNestedScrollingEnabled(false);
        binding.rvBg.setNestedScrollingEnabled(false);
        binding.rvBg.setLayoutManager(linearLayoutManager);
        originChineseBGAdapter = new OriginChineseBGAdapter();
        binding.rvBg.setAdapter(originChineseBGAdapter);
    }

    @Override
    protected void onClick() {
        binding.lvStartSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.lvSearchView.setVisibility(View.VISIBLE);
                binding.lvStartSearchView.setVisibility(View.GONE);
                binding.edTextSearch.requestFocus();
                KeyboardUtils.openKeyboard(binding.edTextSearch, OiginChineseCharactersActivity.this);
            }
        });
        binding.ivCloseSearch.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.lvSearchView.setVisibility(View.GONE);
                binding.lvStartSearchView.setVisibility(View.VISIBLE);

                KeyboardUtils.closeJp(OiginChineseCharactersActivity.this);
                binding.edTextSearch.setText("");
            }
        });
        binding.ivBack.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                finish();
            }
        });
        binding.ivLeft.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                lastLoad();
            }
        });
        binding.ivRight.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                load();
            }
        });
        binding.tvSearch.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                search();
            }
        });
        binding.ivYw.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // to详情
                Bundle bundle = new Bundle();
                // The category detail arrives asynchronously from loadType, so taps before it
                // arrives, or when it has no images, do nothing. Only the first image is passed
                // on, with type 5.
                if (cateGoryDetailModel == null || cateGoryDetailModel.getImgs() == null || cateGoryDetailModel.getImgs().isEmpty()) {
                    return;
                }
                bundle.putString("content", cateGoryDetailModel.getImgs().get(0));
                bundle.putInt("type", 5);
                toActivity(CouseIntroduceActivity.class, bundle, -1);
            }
        });

        binding.edTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box resets mCurrentReadModel, so load restarts at page 1 with an
                // empty query. After 150 ms the grid is shown again and the not-found view is
                // hidden.
                if (TextUtils.isEmpty(s.toString())) {
                    mCurrentReadModel = null;
                    load();
                    binding.flNotSearchView.postDelayed(() -> {
                        binding.rvView.setVisibility(View.VISIBLE);
                        binding.flNotSearchView.setVisibility(View.GONE);
                    }, 150);
                }
            }
        });
    }

    @Override
    protected void initData() {
        chineseOrgControll = new ChineseOrgControll();
        content = getIntent().getStringExtra("content");

        loadType();
        load();
    }

    private void loadType() {
        chineseOrgControll.categoryDetail(String.valueOf(5))
                .doOnNext(m -> cateGoryDetailModel = m)
                .subscribe(new EmRxJava<>());
    }

    /**
     * With no model loaded it requests page 1. Otherwise it stops with a toast when already on the
     * last page, or else requests the next page: current 3 of 5 fetches page 4. The current search
     * text is always sent, so paging stays within a search.
     */
    private void load() {
        int page = 1;
        if (mCurrentReadModel != null) {
            if (mCurrentReadModel.getCurrent_page() >= mCurrentReadModel.getLast_page()) {
                ToastUtils.toastMessage("已是最后一页");
                return;
            }
            page = mCurrentReadModel.getCurrent_page() + 1;
        }

        showLoadingDialog();
        chineseOrgControll.readText(page, binding.edTextSearch.getText().toString())
                .doOnNext(m -> mCurrentReadModel = m)
                .doOnNext(m -> checkReadModel())
                .compose(closeLoadingDialog())
                .compose(bindToLife())
                .subscribe(new EmRxJava<>());
    }

    /**
     * It refuses when nothing is loaded or the current page is 1; otherwise it fetches current
     * page minus 1 with the same search text.
     */
    private void lastLoad() {
        if (mCurrentReadModel == null || mCurrentReadModel.getCurrent_page() == 1) {
            ToastUtils.toastMessage("已是第一页");
            return;
        }
        showLoadingDialog();
        chineseOrgControll.readText(mCurrentReadModel.getCurrent_page() - 1, binding.edTextSearch.getText().toString())
                .doOnNext(m -> mCurrentReadModel = m)
                .doOnNext(m -> checkReadModel())
                .compose(closeLoadingDialog())
                .compose(bindToLife())
                .subscribe(new EmRxJava<>());
    }

    /**
     * Both adapters get svView's width at the time of the call. The grid gets a delayed
     * requestLayout 200 ms later.
     */
    private void checkReadModel() {
        originChineseItemAdapter.setFullWidth(binding.svView.getWidth());
        originChineseItemAdapter.update(mCurrentReadModel.getData());
        binding.rvView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.rvView.requestLayout();
            }
        }, 200);

        originChineseBGAdapter.setFullWidth(binding.svView.getWidth());
        // One background row is needed per 7 items, rounded up: 20 items gives 20 / 7 = 2, and
        // since 14 < 20 the count becomes 3. When the page is empty the background adapter keeps
        // its previous rows, while svView is hidden below.
        int size = mCurrentReadModel.getData().size();
        if (size > 0) {
            int count = size / 7;
            if (count * 7 < size) {
                count++;
            }
            List<String> bgModels = new ArrayList<String>();
            for (int i = 0; i < count; i++) {
                bgModels.add("");
            }
            originChineseBGAdapter.update(bgModels);
        }

        if (mCurrentReadModel.getData().isEmpty()) {
            // 显示没有
            binding.flNotSearchView.setVisibility(View.VISIBLE);
            binding.svView.setVisibility(View.GONE);
        } else {
            // 显示内容
            binding.flNotSearchView.setVisibility(View.GONE);
            binding.svView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * An empty query is ignored. A search always starts at page 1 and replaces mCurrentReadModel,
     * so later next and previous taps page through the search results.
     */
    private void search() {
        String text = binding.edTextSearch.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showLoadingDialog();
        chineseOrgControll.readText(1, text)
                .doOnNext(m -> mCurrentReadModel = m)
                .doOnNext(m -> checkReadModel())
                .compose(closeLoadingDialog())
                .compose(bindToLife())
                .doOnNext(m -> hidderBarView())
                .subscribe(new EmRxJava<>());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_origin_chinese_characters;
    }

    @Override
    protected boolean isEventBus() {
        return true;
    }

    /**
     * Opens the video player with the event's URL and poster image.
     */
    @Subscribe
    public void toOrgChinese(ToChineseOriginBO model) {
        Bundle bundle = new Bundle();
        bundle.putString("url", model.getUrl());
        bundle.putString("video_poster", model.getVideo_poster());
        toActivity(VideoPlayActivity.class, bundle, -1);
    }

}
