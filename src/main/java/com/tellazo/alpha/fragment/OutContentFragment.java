/*
 * Shows a two-pane outline for one category: a vertical list of columns and a seven-span grid of
 * articles, tinted by the category passed through newInstance. initData loads the column list, and
 * checkColumn then picks the starting column from the launching intent or a sliding event. Tapping
 * a column resets paging and calls loadContent, whose results checkContent and setContentView
 * either replace or append before scrolling to a requested letter. The page field is shared by the
 * column tap and the load-more listener. Event-bus handlers update work state, open the font
 * screen or the unlock dialogs, and move the column selection.
 */
package com.tellazo.alpha.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.OutlineActivity;
import com.tellazo.alpha.activity.outline.SelectFontActivity;
import com.tellazo.alpha.adapter.OutlineColumnAdapter;
import com.tellazo.alpha.adapter.OutlineContentAdapter;
import com.tellazo.alpha.base.BaseFragment;
import com.tellazo.alpha.bo.SelectFontBO;
import com.tellazo.alpha.bo.SlidingPositionWorkBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.CouseColumnControll;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentOutContentBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.event.PracticeCompEvent;
import com.tellazo.alpha.model.ArticleListModel;
import com.tellazo.alpha.model.CouseListModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.common.eventbus.Subscribe;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class OutContentFragment extends BaseFragment<FragmentOutContentBinding> {
    /**
     * Category code read from the arguments; it picks the colours in changeBgColor and the branch
     * in loadColumn, and it is sent with the content, unlock and font requests.
     */
    private int type;
    private OutlineColumnAdapter outlineColumnAdapter;
    private OutlineContentAdapter outlineContentAdapter;
    /**
     * Column whose articles are shown; the load-more listener reuses it so later pages come from
     * the same column.
     */
    private int currentCouseId;
    /**
     * 1-based page of article content: page 1 replaces the grid, higher pages append to it.
     */
    private int page = 1;

    private CouseColumnControll couseColumnControll;

    /**
     * Stores the category under "type" in the arguments so onCreateView can read it back.
     */
    public static OutContentFragment newInstance(int type) {
        OutContentFragment fragment = new OutContentFragment();
        Bundle data = new Bundle();
        data.putInt("type", type);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments type stays 0, which matches no case in changeBgColor and takes the
        // non-12 branch in loadColumn.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        LinearLayoutManager llManager = new LinearLayoutManager(getContext());
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        databing.rvColumn.setLayoutManager(llManager);
        outlineColumnAdapter = new OutlineColumnAdapter();
        databing.rvColumn.setAdapter(outlineColumnAdapter);
        changeBgColor();
        // On a column tap: restart at page 1, re-enable load more that a last page may have turned
        // off, remember the column and load its first page.
        outlineColumnAdapter.setColumnLister((OutlineColumnAdapter.ColumnLister<CouseListModel.CouseItem>) item -> {
            page = 1;
            databing.smView.setNoMoreData(false);
            currentCouseId = item.getId();
            ((OutlineActivity) getBaseActivity()).dismissType();
            loadContent(item.getId());
        });

        GridLayoutManager glayout = new GridLayoutManager(getContext(), 7);
        databing.rvView.setLayoutManager(glayout);
        outlineContentAdapter = new OutlineContentAdapter();
        databing.rvView.setAdapter(outlineContentAdapter);
        // Items of view type 2 take one of the seven spans, so seven fit per row, and every other
        // type fills a whole row; e.g. one type-1 item followed by ten type-2 items gives a full
        // row, then rows of 7 and 3.
        glayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (outlineContentAdapter.getItemViewType(position) == 2) {
                    return 1;
                }
                return 7;
            }
        });

        // Only load more is used: each pull bumps page and fetches the next page of the current
        // column, which setContentView appends.
        databing.smView.setEnableRefresh(false);
        databing.smView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadContent(currentCouseId);
            }
        });
    }

    @Override
    protected void onClick() {
        // The arrows step the adapter's selection back or forward, then scroll to the index the
        // adapter reports as selected; they do not load content here.
        databing.ivTopColumn.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                outlineColumnAdapter.lastItem();
                databing.rvColumn.smoothScrollToPosition(outlineColumnAdapter.getSelect());
            }
        });
        databing.ivNextColumn.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                outlineColumnAdapter.nextItem();
                databing.rvColumn.smoothScrollToPosition(outlineColumnAdapter.getSelect());
            }
        });
    }
    /**
     * Last column list received; it stays null until loadColumn's request emits, and
     * slidingPositionWork checks it before reselecting.
     */
    private CouseListModel mCouseListModel;

    /**
     * The controller must exist before loadColumn runs; loadContent and unlock use the same
     * instance.
     */
    @Override
    protected void initData() {
        couseColumnControll = new CouseColumnControll();
        loadColumn();
    }

    private void loadColumn() {
        // Category 12 adds the stored course version to the request. Both branches cache the
        // model, fill the column adapter and run checkColumn in that order, so checkColumn works
        // on the filled adapter.
        if (type == 12) {
            couseColumnControll.courseList(type, MMKVManager.getCourseVersion())
                    .doOnNext(model->{
                        this.mCouseListModel = model;
                    })
                    .doOnNext(model -> outlineColumnAdapter.update(model.getData()))
                    .doOnNext(model -> checkColumn(model))
                    .subscribe(new EmRxJava());
        } else {
            couseColumnControll.courseList(type)
                    .doOnNext(model->{
                        this.mCouseListModel = model;
                    })
                    .doOnNext(model -> outlineColumnAdapter.update(model.getData()))
                    .doOnNext(model -> checkColumn(model))
                    .subscribe(new EmRxJava());
        }
    }

    /**
     * Column id from the latest SlidingPositionWorkBO; when non-zero it overrides the intent's
     * columnId in checkColumn.
     */
    private int slidingColumnId; //专栏ID

    /**
     * A sliding id beats the intent's columnId, and with neither it takes the first column, so the
     * list must hold at least one entry in that case; e.g. columnId 5 with sliding id 9 selects 9,
     * and both 0 select data[0]. It marks and scrolls to the row but does not load articles.
     */
    private void checkColumn(CouseListModel model) {
        // getInt with default 0 turns a missing columnId into "no preference".
        Bundle diData = getActivity().getIntent().getExtras();

        int diId = diData.getInt("columnId", 0);
        int diLetter = slidingColumnId;
        if (diLetter != 0) {
            diId = diLetter;
        }

        if (diId != 0) {
            currentCouseId = diId;
        } else {
            currentCouseId = model.getData().get(0).getId();
        }
        // If no row has currentCouseId, the selection is left as it was while currentCouseId still
        // holds the id.
        for (int i = 0; i < model.getData().size(); i++) {
            if (model.getData().get(i).getId() == currentCouseId) {
                outlineColumnAdapter.setSelect(i);
                int finalIndex = i;
                // Aims two rows past the match so rows after it are visible too; e.g. with 10
                // columns a match at 3 scrolls to 5, while a match at 8 scrolls to 8, since 10 is
                // not below 10.
                databing.rvColumn.postDelayed(() -> {
                    if (finalIndex + 2 < outlineColumnAdapter.getItemCount()) {
                        databing.rvColumn.smoothScrollToPosition(finalIndex + 2);
                    } else {
                        databing.rvColumn.smoothScrollToPosition(finalIndex);
                    }
                }, 200);
                break;
            }
        }
    }

    /**
     * Fetches the current page of column id for this category. The loading dialog closes 200 ms
     * after a result, or at once on error, and an error also turns off further load more.
     */
    private void loadContent(int id) {
        showLoadingDialog();
        couseColumnControll.courseArticleList(page, id, type)
                .doOnNext(model -> checkContent(model))
                .doOnNext(model -> databing.smView.postDelayed(() -> {
                    dismmisLoadingDialog();
                }, 200))
                .doOnError(e -> databing.smView.setNoMoreData(true))
                .doOnError(e -> dismmisLoadingDialog())
                .compose(bindToLife())
                .subscribe(new EmRxJava());
    }

    /**
     * Ends a running load-more animation and turns off load more once current_page equals
     * last_page, e.g. page 3 of 3, before rendering the items.
     */
    private void checkContent(ArticleListModel model) {
        if (databing.smView.isLoading()) {
            databing.smView.finishLoadMore();
        }
        if (model.getLast_page() == model.getCurrent_page()) {
            databing.smView.setNoMoreData(true);
        }
        setContentView(model.getData());
    }

    /**
     * The target letter is the sliding letter id if non-zero, else the intent's letterId; 0 means
     * no scroll.
     */
    private void setContentView(List<ArticleListModel.ArticleItem> data) {
        Bundle diData = getActivity().getIntent().getExtras();

        int diLetter = diData.getInt("letterId", 0);

        int diLetterSliding = slidingLetterId;
        if (diLetterSliding != 0) {
            diLetter = diLetterSliding;
        }

        setContentView(data, diLetter);

    }

    /**
     * Letter id from the latest SlidingPositionWorkBO; when non-zero it overrides letterId from
     * the intent when content is shown.
     */
    private int slidingLetterId; //字头ID

    /**
     * Page 1 gives the adapter the grid's current width and replaces the items; later pages
     * append. It then scans the adapter's whole list, not just this page, for the first article
     * whose letter list holds the target id.
     */
    private void setContentView(List<ArticleListModel.ArticleItem> data, int diLetter) {
        if (page == 1) {
            outlineContentAdapter.setWidth(databing.rvView.getWidth());
            outlineContentAdapter.update(data);
        } else {
            outlineContentAdapter.addMore(data);
        }

        if (diLetter != 0) {
            List<ArticleListModel.ArticleItem> data1 = outlineContentAdapter.data;
            for (int i = 0; i < data1.size(); i++) {
                for (int j = 0; j < data1.get(i).getLetterList().size(); j++) {
                    if (data1.get(i).getLetterList().get(j).getId() == diLetter) {
                        int finalIndex = i;
                        // After 200 ms it scrolls one position past the matching article's index,
                        // or to the index itself when that is the last item; the return stops at
                        // the first match.
                        databing.rvView.postDelayed(() -> {
                            if (finalIndex + 1 < outlineContentAdapter.getItemCount()) {
                                databing.rvView.smoothScrollToPosition(finalIndex + 1);
                            } else {
                                databing.rvView.smoothScrollToPosition(finalIndex);
                            }
                        }, 200);
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_out_content;
    }

    @Override
    protected boolean isEventBus() {
        return true;
    }

    /**
     * Tints the column text and the three backgrounds for categories 12, 1, 4, 3 and 2; any other
     * type keeps the layout's colours. Each background must be a GradientDrawable or the cast
     * throws, and setColor recolours that drawable in place.
     */
    private void changeBgColor() {
        switch (type) {
            case 12:
                outlineColumnAdapter.setTextColor("#3E82F4");
                GradientDrawable lvcin = (GradientDrawable) databing.lvColumn.getBackground();
                lvcin.setColor(Color.parseColor("#EAF3FD"));
                GradientDrawable rvcin = (GradientDrawable) databing.rvView.getBackground();
                rvcin.setColor(Color.parseColor("#EAF3FD"));
                GradientDrawable snvcing = (GradientDrawable) databing.flNotSearchView.getBackground();
                snvcing.setColor(Color.parseColor("#EAF3FD"));
                break;
            case 1:
                outlineColumnAdapter.setTextColor("#599C01");
                GradientDrawable lvcol = (GradientDrawable) databing.lvColumn.getBackground();
                lvcol.setColor(Color.parseColor("#D1E9A1"));
                GradientDrawable rvcol = (GradientDrawable) databing.rvView.getBackground();
                rvcol.setColor(Color.parseColor("#E1F3A8"));
                GradientDrawable snvco = (GradientDrawable) databing.flNotSearchView.getBackground();
                snvco.setColor(Color.parseColor("#E1F3A8"));
                break;
            case 4:
                outlineColumnAdapter.setTextColor("#8E4925");
                GradientDrawable lvppd = (GradientDrawable) databing.lvColumn.getBackground();
                lvppd.setColor(Color.parseColor("#FFCF97"));
                GradientDrawable rvppd = (GradientDrawable) databing.rvView.getBackground();
                rvppd.setColor(Color.parseColor("#FFF0D2"));
                GradientDrawable snvpp = (GradientDrawable) databing.flNotSearchView.getBackground();
                snvpp.setColor(Color.parseColor("#FFF0D2"));
                break;

            case 3:
                outlineColumnAdapter.setTextColor("#C96C9E");
                GradientDrawable lvlpd = (GradientDrawable) databing.lvColumn.getBackground();
                lvlpd.setColor(Color.parseColor("#EFC3DC"));
                GradientDrawable rvlpd = (GradientDrawable) databing.rvView.getBackground();
                rvlpd.setColor(Color.parseColor("#FAE3F2"));
                GradientDrawable snvld = (GradientDrawable) databing.flNotSearchView.getBackground();
                snvld.setColor(Color.parseColor("#FAE3F2"));
                break;

            case 2:
                outlineColumnAdapter.setTextColor("#16B0AB");
                GradientDrawable lvsdf = (GradientDrawable) databing.lvColumn.getBackground();
                lvsdf.setColor(Color.parseColor("#c3f1f0"));
                GradientDrawable rvzhux = (GradientDrawable) databing.rvView.getBackground();
                rvzhux.setColor(Color.parseColor("#c3f1f0"));
                GradientDrawable snvsx = (GradientDrawable) databing.flNotSearchView.getBackground();
                snvsx.setColor(Color.parseColor("#c3f1f0"));
                break;

        }
    }

    /**
     * 作品状态变更事件接收
     */
    @Subscribe
    public void practiceEvent(PracticeCompEvent event) {
        // Hands the changed work to the content adapter so it can update the matching item's
        // state.
        outlineContentAdapter.changeState(event.getWork());
    }


    /**
     * Opens the font screen when the article is unlocked or free (either flag equal to 1),
     * otherwise starts the unlock dialogs; in both cases it calls dismissType on the host
     * OutlineActivity.
     */
    @Subscribe
    public void fontEvent(SelectFontBO bo) {
        if (bo.getArticleItemContent().getUnlock_status() == 1 || bo.getArticleItemContent().getIs_free() == 1) {
            toFontInfo(bo.getArticleItemContent());
        } else {
            showUnLockDialog(bo.getArticleItemContent());
        }
        ((OutlineActivity) getBaseActivity()).dismissType();
    }

    /**
     * 切换位置事件接收
     */
    @Subscribe
    public void slidingPositionWork(SlidingPositionWorkBO bo) {

        slidingColumnId = bo.getColumnId();
        slidingLetterId = bo.getLetterId();
        // Both ids 0 means no target; storing the zeros lets the intent's ids apply again.
        if (slidingColumnId == 0 && slidingLetterId == 0) {
            return;
        }
        // Before the column list arrives the ids are only kept; loadColumn applies them on return.
        if (mCouseListModel == null) {
            return;
        }
        // Only the column is reselected and scrolled; articles are not reloaded here, so
        // slidingLetterId takes effect on the next content load.
        checkColumn(mCouseListModel);
    }


    /**
     * Passes the article id as letter_id, together with the category, to SelectFontActivity.
     */
    private void toFontInfo(ArticleListModel.ArticleItemContent forumBO) {
        Bundle bundle = new Bundle();
        bundle.putInt("letter_id", forumBO.getId());
        bundle.putInt("category", type);
        toActivity(SelectFontActivity.class, bundle, -1);
    }

    /**
     * The first dialog says the course is locked; confirming opens the activation dialog 300 ms
     * later, posted through a view of this fragment.
     */
    private void showUnLockDialog(ArticleListModel.ArticleItemContent articleItemContent) {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_unlock_view)
                .bgResId(R.drawable.shape_white_radio_22)
                .message("这个课程还没有解锁，请先解锁后学习哦")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        databing.ivNextColumn.postDelayed(() -> showActivationDialog(articleItemContent), 300);
                    }
                }).build();

        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), builder);
        centralMessageDialog.show();

    }


    /**
     * The dialog is shown before its views are looked up, and only then are the code prompt and
     * buttons set up.
     */
    private void showActivationDialog(ArticleListModel.ArticleItemContent articleItemContent) {

        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_active_new)
                .bgResId(R.drawable.shape_white_radio_22)
                .build();

        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), builder);
        centralMessageDialog.show();

        centralMessageDialog.findViewById(R.id.active_rl).setVisibility(View.VISIBLE);
        centralMessageDialog.findViewById(R.id.active_im1).setVisibility(View.VISIBLE);
        centralMessageDialog.findViewById(R.id.active_im2).setVisibility(View.VISIBLE);
        TextView tv_active = centralMessageDialog.findViewById(R.id.active_tv1);
        tv_active.setText("请输入“标准课程套餐”课程卡背面的激活码解锁课程。");
        EditText editText = centralMessageDialog.findViewById(R.id.active_ed);

        // An empty code only shows a toast; otherwise the code goes to unlock and the dialog
        // closes without waiting for the result.
        centralMessageDialog.findViewById(R.id.tv_Confirm1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String codeStr = editText.getText().toString();
                if (TextUtils.isEmpty(codeStr)) {
                    ToastUtils.toastMessage("请输入激活码");
                    return;
                }
                unlock(codeStr, articleItemContent);
                centralMessageDialog.dismiss();
            }
        });
        centralMessageDialog.findViewById(R.id.tvCancle1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centralMessageDialog.dismiss();
            }
        });
        centralMessageDialog.findViewById(com.toycloud.write.R.id.iv_close).setOnClickListener(v -> {
            centralMessageDialog.dismiss();
        });
    }

    /**
     * Sends the code with the article's course id and category; the font screen opens only if the
     * request emits a result.
     */
    private void unlock(String optCode, ArticleListModel.ArticleItemContent articleItemContent) {
        couseColumnControll.unlock(optCode, articleItemContent.getCourse_id(), type)
                .doOnNext(model -> toFontInfo(articleItemContent))
                .subscribe(new EmRxJava());
    }

}
