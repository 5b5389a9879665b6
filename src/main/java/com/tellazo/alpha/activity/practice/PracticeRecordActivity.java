/*
 * Shows a horizontally scrolling, paged list of practice records, filtered by whatever text is in
 * the search field. initData creates the controller and loads page 1, and after that the search
 * button, the close-search button and the scroll-to-end listener all call load(). load() requests
 * the current page with the current text and passes the result to checkData. The page field is
 * shared by all of them: search and close reset it to 1 and clear the adapter, load-more
 * increments it, and a failed request rolls it back. A RecordItemUpdateEvent from the event bus
 * updates the state of one record in the adapter.
 */
package com.tellazo.alpha.activity.practice;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.PracticeRecordAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.contor.center.PracticeRecordController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityPracticeRecordBinding;
import com.tellazo.alpha.event.RecordItemUpdateEvent;
import com.tellazo.alpha.lister.OnLoadMoreListenerHorizontal;
import com.tellazo.alpha.model.FontModdel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.KeyboardUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PracticeRecordActivity extends BaseActivity<ActivityPracticeRecordBinding> {

    private OnLoadMoreListenerHorizontal onLoadMoreListenerHorizontal;
    /**
     * One-based page index sent with every request; it starts at 1 so the first load asks for the
     * first page.
     */
    private int page = 1;

    private PracticeRecordAdapter practiceRecordAdapter;
    private PracticeRecordController practiceRecordController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_record;
    }

    @Override
    protected void onClick() {
        super.onClick();
        binding.lvStartSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.lvSearchView.setVisibility(View.VISIBLE);
                binding.lvStartSearchView.setVisibility(View.GONE);
            }
        });
        binding.tvSearch.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // An empty field blocks a search, but closing the search still reloads with empty
                // text, which gives the unfiltered list.
                if (TextUtils.isEmpty(binding.edFont.getText().toString())) {
                    ToastUtils.toastMessage("请输入搜索内容");
                    return;
                }
                // Resetting the page and emptying the adapter before loading makes checkData see
                // zero items and replace the list rather than append to it.
                page = 1;
                practiceRecordAdapter.clear();
                load();
            }
        });
        binding.ivCloseSearch.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                binding.lvSearchView.setVisibility(View.GONE);
                binding.lvStartSearchView.setVisibility(View.VISIBLE);
                // The text is cleared before load() because load() reads the field at call time,
                // so this reload goes out with no filter.
                binding.edFont.setText("");
                KeyboardUtils.closeJp(PracticeRecordActivity.this);
                page = 1;
                practiceRecordAdapter.clear();
                load();
            }
        });
        binding.ivBack.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                finish();
            }
        });
        onLoadMoreListenerHorizontal = new OnLoadMoreListenerHorizontal() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; load() rolls it back on error, so the next
                // scroll retries the failed page.
                page++;
                load();
            }
        };
        // load()'s success and error callbacks call loadComp() on this listener, so it has to be
        // assigned before any response arrives.
        binding.rvData.setOnScrollListener(onLoadMoreListenerHorizontal);
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvData.setLayoutManager(linearLayoutManager);
        practiceRecordAdapter = new PracticeRecordAdapter();
        binding.rvData.setAdapter(practiceRecordAdapter);
        // Stops the keyboard from opening a full-screen extract editor, which matters in
        // landscape.
        binding.edFont.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        binding.edFont.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void initData() {
        practiceRecordController = new PracticeRecordController();
        load();
    }

    /**
     * Sends the current page and search text. On success it fills the list and then calls
     * loadComp(). On error it runs checkData with an empty list, so an empty adapter switches to
     * the no-data view, then rolls the page back and calls loadComp().
     */
    private void load() {
        showLoadingDialog();
        Log.d("caonima","binding.edFont.getText().toString()--"+binding.edFont.getText().toString());
        practiceRecordController.getAllRecord(page, binding.edFont.getText().toString())
                .doOnNext(model -> checkData(model.getData()))
                .doOnNext(model -> onLoadMoreListenerHorizontal.loadComp())
                .doOnError(throwable -> checkData(new ArrayList<>()))
                .doOnError(throwable -> {
                    // Page 1 is never decremented, so the index cannot drop below 1. If page 3
                    // fails, page goes back to 2, and the next scroll asks for page 3 again.
                    if (page > 1) {
                        page--;
                    }
                })
                .doOnError(throwable -> onLoadMoreListenerHorizontal.loadComp())
                .compose(bindToLife())
                .compose(closeLoadingDialog())
                .subscribe(new EmRxJava<>());
    }

    private void checkData(List<FontModdel> data) {
        // Nothing is shown and nothing came back, so the no-data view replaces the list.
        if (practiceRecordAdapter.getItemCount() == 0 && data.isEmpty()) {
            setNotData();
            return;
        }
        // The end-of-list toast appears only past page 1 with more than 10 items shown. An empty
        // reply with 1 to 10 items shown goes to the else branch and appends an empty list without
        // a toast.
        if (data.isEmpty() && practiceRecordAdapter.getItemCount() > 10 && page > 1) {
            ToastUtils.toastMessage("已经没有更多数据");
        } else {
            // An empty adapter, after a reset or on first load, gets the page as its whole
            // content; otherwise the page is appended.
            if (practiceRecordAdapter.getItemCount() == 0) {
                practiceRecordAdapter.update(data);
            } else {
                practiceRecordAdapter.addMore(data);
            }
        }
        showRv();
    }

    private void setNotData() {
        binding.rvData.setVisibility(View.GONE);
        binding.lvNotData.setVisibility(View.VISIBLE);
    }

    private void showRv() {
        // Only flips visibility while the list is hidden, so repeated calls after a successful
        // page do nothing.
        if (binding.rvData.getVisibility() == View.GONE) {
            binding.rvData.setVisibility(View.VISIBLE);
            binding.lvNotData.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isEventBus() {
        return true;
    }

    @Subscribe
    public void uploadItemState(RecordItemUpdateEvent itemUpdateEvent) {
        // Passes only the record's log id; the adapter finds and updates the matching item.
        practiceRecordAdapter.compStateItem(itemUpdateEvent.getLog_id());
    }
}
