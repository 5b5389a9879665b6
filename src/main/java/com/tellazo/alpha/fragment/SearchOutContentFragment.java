/*
 * Shows search results as a column of courses beside a seven-column grid of the articles that
 * belong to one course, coloured by the type passed to newInstance. search sends the text and type
 * to CouseColumnControll. checkSearchResult then fills the course column, merges every returned
 * article into the shared list field, and shows either the grid for the first course or the
 * empty-result view. When the column adapter reports an item through its listener, setContentView
 * filters that same list again by the item's id. initView creates both adapters and initData
 * creates the controller, so both must have run before search is called.
 */
package com.tellazo.alpha.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.OutlineColumnAdapter;
import com.tellazo.alpha.adapter.OutlineContentAdapter;
import com.tellazo.alpha.base.BaseFragment;
import com.tellazo.alpha.contor.couse.CouseColumnControll;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentOutContentBinding;
import com.tellazo.alpha.event.PracticeCompEvent;
import com.tellazo.alpha.model.ArticleListModel;
import com.tellazo.alpha.model.CouseListModel;
import com.tellazo.alpha.model.SearchTextModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.google.common.eventbus.Subscribe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大纲中每个课的文章
 */
public class SearchOutContentFragment extends BaseFragment<FragmentOutContentBinding> {
    /**
     * Course column on the left; its nextItem and lastItem are driven by the two arrow views.
     */
    private OutlineColumnAdapter outlineColumnAdapter;
    /**
     * Article grid; it is refilled by setContentView and updated by practice events.
     */
    private OutlineContentAdapter outlineContentAdapter;
    /**
     * Created in initData; search dereferences it, so calling search earlier fails with a null
     * reference.
     */
    private CouseColumnControll couseColumnControll;
    /**
     * Theme selector read from the arguments; only 1, 2, 3, 4 and 12 change colours in
     * changeBgColor.
     */
    private int type;
    private int page = 1;
    private int currentCouseId;

    /**
     * Stores type under the key "type", which onCreateView reads back; without arguments type
     * stays 0 and no theme is applied.
     */
    public static SearchOutContentFragment newInstance(int type) {
        SearchOutContentFragment fragment = new SearchOutContentFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // type is read before delegating to super.onCreateView, so it is already set when
        // changeBgColor runs during view setup.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_out_content;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        databing.rvColumn.setLayoutManager(linearLayoutManager);
        outlineColumnAdapter = new OutlineColumnAdapter();
        databing.rvColumn.setAdapter(outlineColumnAdapter);
        // Must follow creation of outlineColumnAdapter, because changeBgColor sets the text colour
        // on it.
        changeBgColor();
        // The lambda reads the list field when it fires, not when it is registered, so it always
        // filters the latest search result by the reported course id.
        outlineColumnAdapter.setColumnLister((OutlineColumnAdapter.ColumnLister<CouseListModel.CouseItem>) item -> setContentView(list, item.getId()));
        // Seven spans per row: with the lookup below, seven view-type-2 cells fit on one row and
        // any other view type takes a full row by itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        databing.rvView.setLayoutManager(gridLayoutManager);
        outlineContentAdapter = new OutlineContentAdapter();
        databing.rvView.setAdapter(outlineContentAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = outlineContentAdapter.getItemViewType(position);
                // view type 2 occupies a single cell, everything else spans the whole row
                if (type == 2) {
                    return 1;
                }
                return 7;
            }
        });
        // Refresh is turned off and no-more-data is set further down, so this view never asks for
        // another page; the page field is not read here.
        databing.smView.setEnableRefresh(false);
        databing.ivNextColumn.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                outlineColumnAdapter.nextItem();
            }
        });

        databing.ivTopColumn.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                outlineColumnAdapter.lastItem();
            }
        });
        databing.smView.setNoMoreData(true);
    }

    @Override
    protected void onClick() {
        // setOnClickListener keeps only one listener per view, so these assignments replace the
        // identical ones set in initView.
        databing.ivTopColumn.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                outlineColumnAdapter.lastItem();
            }
        });

        databing.ivNextColumn.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                outlineColumnAdapter.nextItem();
            }
        });
    }

    @Override
    protected void initData() {
        couseColumnControll = new CouseColumnControll();
    }

    /**
     * 设置文章内容
     *
     * @param courseId 课的id
     */
    private void setContentView(List<ArticleListModel.ArticleItem> list, int courseId) {
        // Emission starts on the io scheduler, but observeOn moves the filter, the collection and
        // both adapter calls to the main thread, which is where the views are touched.
        Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(articleItem -> articleItem.getCourse_id() == courseId)
                .toList()
                .toObservable()
                .doOnNext(articleItems1 -> {
                    // The grid's current pixel width is handed over before the items, so the
                    // adapter can size cells; before layout it can be 0.
                    outlineContentAdapter.setWidth(databing.rvView.getWidth());
                })
                .doOnNext(articleItems -> {
                    outlineContentAdapter.update(articleItems);
                })
                .subscribe(new EmRxJava<>());
    }

    /**
     * Each handled type sets one text colour and three backgrounds, and the cast assumes each
     * background is a GradientDrawable. Any other type leaves the layout's defaults untouched.
     */
    private void changeBgColor() {
        switch (type) {
            case 1:
                outlineColumnAdapter.setTextColor("#599C01");
                ((GradientDrawable) databing.lvColumn.getBackground()).setColor(Color.parseColor("#D1E9A1"));
                ((GradientDrawable) databing.rvView.getBackground()).setColor(Color.parseColor("#E1F3A8"));
                ((GradientDrawable) databing.flNotSearchView.getBackground()).setColor(Color.parseColor("#E1F3A8"));
                break;
            case 2:
                outlineColumnAdapter.setTextColor("#16B0AB");
                ((GradientDrawable) databing.lvColumn.getBackground()).setColor(Color.parseColor("#c3f1f0"));
                ((GradientDrawable) databing.rvView.getBackground()).setColor(Color.parseColor("#c3f1f0"));
                ((GradientDrawable) databing.flNotSearchView.getBackground()).setColor(Color.parseColor("#c3f1f0"));
                break;
            case 3:
                outlineColumnAdapter.setTextColor("#C96C9E");
                ((GradientDrawable) databing.lvColumn.getBackground()).setColor(Color.parseColor("#EFC3DC"));
                ((GradientDrawable) databing.rvView.getBackground()).setColor(Color.parseColor("#FAE3F2"));
                ((GradientDrawable) databing.flNotSearchView.getBackground()).setColor(Color.parseColor("#FAE3F2"));
                break;
            case 4:
                outlineColumnAdapter.setTextColor("#8E4925");
                ((GradientDrawable) databing.lvColumn.getBackground()).setColor(Color.parseColor("#FFCF97"));
                ((GradientDrawable) databing.rvView.getBackground()).setColor(Color.parseColor("#FFF0D2"));
                ((GradientDrawable) databing.flNotSearchView.getBackground()).setColor(Color.parseColor("#FFF0D2"));
                break;
            case 12:
                outlineColumnAdapter.setTextColor("#3E82F4");
                ((GradientDrawable) databing.lvColumn.getBackground()).setColor(Color.parseColor("#EAF3FD"));
                ((GradientDrawable) databing.rvView.getBackground()).setColor(Color.parseColor("#EAF3FD"));
                ((GradientDrawable) databing.flNotSearchView.getBackground()).setColor(Color.parseColor("#EAF3FD"));
                break;
        }
    }

    /**
     * Holds every article of the last successful search; checkSearchResult refills it and the
     * column listener filters it.
     */
    List<ArticleListModel.ArticleItem> list = new ArrayList<>();

    /**
     * 搜索使用
     *
     * @param text 搜索内容
     */
    public void search(String text) {
        // Null or empty text returns early, before the loading dialog is shown, so no dialog is
        // left open.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showLoadingDialog();
        couseColumnControll.searchText(text, type)
                .compose(bindToLife())
                .compose(closeLoadingDialog())
                .doOnNext(this::checkSearchResult)
                .doOnError(throwable -> {
                    outlineColumnAdapter.clear();
                    outlineContentAdapter.clear();
                    databing.smView.setVisibility(View.GONE);
                    databing.flNotSearchView.setVisibility(View.VISIBLE);
                }).subscribe(new EmRxJava<>());
    }

    private void checkSearchResult(SearchTextModel searchTextModel) {
        // Cleared first so that results from consecutive searches do not pile up.
        list.clear();
        outlineColumnAdapter.update(searchTextModel.getCourse().getData());
        // Articles from all map entries are joined in the map's iteration order; the grid later
        // shows only those matching one course id.
        for (List<ArticleListModel.ArticleItem> datum : searchTextModel.getActicle().values()) {
            list.addAll(datum);
        }
        // An empty article set shows the no-result view even when courses came back.
        if (list.isEmpty()) {
            databing.smView.setVisibility(View.GONE);
            databing.flNotSearchView.setVisibility(View.VISIBLE);
        } else {
            // The first course is shown by default; this relies on the course list holding at
            // least one entry whenever any articles exist.
            setContentView(list, searchTextModel.getCourse().getData().get(0).getId());
            databing.smView.setVisibility(View.VISIBLE);
            databing.flNotSearchView.setVisibility(View.GONE);
        }
    }

    /**
     * Guava EventBus subscriber; it passes the event's work value to the grid adapter's
     * changeState so the displayed items can be updated.
     */
    @Subscribe
    public void practiceEvent(PracticeCompEvent event) {
        outlineContentAdapter.changeState(event.getWork());
    }
}
