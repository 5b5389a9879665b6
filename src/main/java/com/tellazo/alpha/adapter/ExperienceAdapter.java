/*
 * Adapter for a list of handwriting grid cells. Each cell shows the strokes for one
 * AreaDataItemModel, a score or error badge, and optional clear, progress and flashing-grid views.
 * onBindViewHolder stores each cell's views in public SparseArrays keyed by adapter position. It
 * then rebuilds the cell's dots and posts a delayed draw followed by the badge logic. Callers
 * drive the cells through position-based methods such as addDot, showLoadScoreProgress,
 * showRubberDialog, checkScore and runberItem, which act on those cached views and on the shared
 * data list. A position must have been bound before these methods can reach its views. Cell clicks
 * are sent out through WritingModelInterface, which must be set before any click or a type 1 or 2
 * progress call.
 */
package com.tellazo.alpha.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterExperienceBinding;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExperienceAdapter extends BaseAdapter<AreaPointModel.AreaDataItemModel, AdapterExperienceBinding> {

    /**
     * Signature view last bound at each position; addDot returns early for positions missing here.
     */
    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();
    //每个视图待执行的绘制任务
    private final Map<SignatureView, Runnable> pendingDrawMap = new HashMap<>();
    /**
     * These arrays map adapter position to a view and are filled in onBindViewHolder. A recycled
     * view stays stored under its old key as well as its new one until that key is overwritten or
     * removed.
     */
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();
    public SparseArray<ImageView> errorCloseImagerArray = new SparseArray<>();
    public SparseArray<RelativeLayout> errorCloseRelativeArray = new SparseArray<>();
    public SparseArray<ImageView> ivTian = new SparseArray<>();

    /**
     * Position whose progress bar should show, or -1 for none. Binding reads it so a rebound cell
     * keeps its progress state, and item clicks check it.
     */
    private int proessLoadPosition = -1;

    /**
     * Kept so that cells bound later follow the last showAllClearItem setting.
     */
    private boolean enableShowClear = false;

    public SparseArray<ImageView> errorCloseImagerArray2 = new SparseArray<>();

    private WritingModelInterface writingModelInterface;
    private boolean isErrorPlay = false;


    public void setWritingModelInterface(WritingModelInterface writingModelInterface) {
        this.writingModelInterface = writingModelInterface;
    }

    /**
     * Callbacks through which the cells report clicks and request speech animation to the host.
     */
    public interface WritingModelInterface {
        void rubberDialog(int position);

        void playVideoError();

        void playBack(int position);

        void playImteacherAnim();
    }

    /***
     * 添加墨水点
     */
    public void addDot(AFDot dot, int position, int x, int y) {
        // The dot is also stored in the item's writList, because binding prefers writList over
        // word_point_data and a rebind would otherwise lose the stroke.
        if (signatureViewSparseArray.get(position) == null) {
            return;
        }
        if (data.get(position).getWritList() != null) {
            data.get(position).getWritList().add(dot);
        } else {
            List<AFDot> list = new ArrayList<>();
            list.add(dot);
            data.get(position).setWritList(list);
        }

        // The last argument is 2 when the MMKV new-pen flag is set, otherwise 1.
        if (MMKVManager.getIsNewPen()) {
            signatureViewSparseArray.get(position).addDot(dot, x, y, 2);
        } else {
            signatureViewSparseArray.get(position).addDot(dot, x, y, 1);
        }

    }

    /**
     * isShown is false if the bar or any ancestor is not visible, so a detached or hidden bar
     * counts as not loading.
     */
    public boolean isProgress(int position) {
        return progressArray.get(position) != null && progressArray.get(position).isShown();
    }


    /**
     * Walks keys 0 to size-1, so it expects the bound positions to be contiguous from 0. Enabling
     * only shows the button on cells that have dots and never hides one.
     */
    public void showAllClearItem(boolean enableShow) {
        enableShowClear = enableShow;
        for (int i = 0; i < scoreImageArray.size(); i++) {
            if (!enableShow) {
                scoreImageArray.get(i).setVisibility(View.GONE);
            } else {
                if (!signatureViewSparseArray.get(i).getAfDot().isEmpty()) {
                    scoreImageArray.get(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void showRubberDialog(int position, Context context, RelativeLayout rlContainer) {
        // Both views already visible means a tip for this cell is still up, so a second one is not
        // stacked.
        if (scoreImageArray.get(position).getVisibility() == View.VISIBLE && ivTian.get(position).getVisibility() == View.VISIBLE) {
            return;
        }
        // The tip is 130x40 dp and is placed above the cell. For example, with y=500 px, density 2
        // (40 dp = 80 px) and a view height of 200, topMargin = 500 - 80 - 200 = 220.
        TextView textViewRubber = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_rubber_tip, null);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        DPUtils.dip2px(context, 130),
                        DPUtils.dip2px(context, 40));
        int[] location = new int[2];
        signatureViewSparseArray.get(position).getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y - DPUtils.dip2px(context, 40) - (signatureViewSparseArray.get(position).getHeight());
        textViewRubber.setLayoutParams(layoutParams);
        rlContainer.addView(textViewRubber);
        textViewRubber.setVisibility(View.VISIBLE);
        scoreImageArray.get(position).setVisibility(View.VISIBLE);
        ivTian.get(position).setVisibility(View.VISIBLE);
        flicker(ivTian.get(position));
        // After 5 s the tip, the clear button and the flashing grid are all removed again. The
        // runnable acts on the views shown here, which a clear or removal may have dropped from
        // the arrays by then.
        LinearLayout clearItem = scoreImageArray.get(position);
        ImageView tian = ivTian.get(position);
        rlContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAnimation(tian);
                clearItem.setVisibility(View.GONE);
                textViewRubber.setVisibility(View.GONE);
                rlContainer.removeView(textViewRubber);
                tian.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /***
     * 显示评测进度条
     */
    public void showLoadScoreProgress(int position, boolean enableAnim, int type, boolean isPlay) {
        // The position is recorded for every type, not only type 0, so a later rebind shows the
        // progress bar for it.
        if (enableAnim) {
            proessLoadPosition = position;
        } else {
            proessLoadPosition = -1;
        }

        // Type 0 only toggles the bar. Types 1 and 2 act only when counselling is enabled: they
        // flash the grid, stop any current speech, speak a prompt and start the teacher animation.
        // Other types change only proessLoadPosition.
        switch (type) {
            case 0:
                if (progressArray.get(position) != null) {
                    progressArray.get(position).setVisibility(enableAnim ? View.VISIBLE : View.GONE);
                }
                break;
            case 1:
                if (MMKVManager.isOpenCOUNSELLING()) {
                    ivTian.get(position).setVisibility(View.VISIBLE);
                    flicker(ivTian.get(position));
                    if (KDXFUtils.getKdxfUtils().isPlay()) {
                        KDXFUtils.getKdxfUtils().stopPlay();
                    }
                    KDXFUtils.getKdxfUtils().text2Video("上一个字写的不够好，点击该格子看看详细点评吧。");
                    writingModelInterface.playImteacherAnim();
                    // Unlike showRubberDialog, this runnable looks up ivTian at run time, so after
                    // 5 s it acts on whatever view is then stored for the position.
                    ivTian.get(position).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clearAnimation(ivTian.get(position));
                            ivTian.get(position).setVisibility(View.GONE);
                        }
                    }, 5000);
                }
                break;
            case 2:
                if (MMKVManager.isOpenCOUNSELLING()) {
                    ivTian.get(position).setVisibility(View.VISIBLE);
                    flicker(ivTian.get(position));
                    if (KDXFUtils.getKdxfUtils().isPlay()) {
                        KDXFUtils.getKdxfUtils().stopPlay();
                    }
                    KDXFUtils.getKdxfUtils().text2Video("上一个字写得不够好，点击田字格看看详细点评吧。");
                    writingModelInterface.playImteacherAnim();
                    ivTian.get(position).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clearAnimation(ivTian.get(position));
                            ivTian.get(position).setVisibility(View.GONE);
                        }
                    }, 5000);

                }
                break;
        }


    }

    /***
     * 检查评分
     */
    public void checkScore(int position) {
        // Uses the cached score view, so the position must have been bound.
        checkScore(position, scoreTextArray.get(position), data.get(position));
    }

    public AreaPointModel.AreaDataItemModel getItemData(int position) {
        return data.get(position);
    }

    /**
     * Returns false only when word_point_data is an empty string and writList is null or empty. A
     * null word_point_data counts as having data.
     */
    public boolean isHaveData(int position) {
        return data.get(position).getWord_point_data() == null
                || !data.get(position).getWord_point_data().isEmpty()
                || (data.get(position).getWritList() != null && !data.get(position).getWritList().isEmpty());
    }

    public SignatureView getItemSignatureView(int position) {
        return signatureViewSparseArray.get(position);
    }

    /***
     * 是否评分
     */
    public boolean isScore(int position) {
        // An error message alone counts as scored, even when score_status is not 1.
        return data.get(position).getScore_status() == 1 || !TextUtils.isEmpty(data.get(position).getErr_msg());
    }

    public static void flicker(View v) {
        // Fades from 0 to 1 over 500 ms and back, repeating until clearAnimation is called on the
        // view.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        v.startAnimation(alphaAnimation);
    }

    public static void clearAnimation(View v) {
        v.clearAnimation();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.adapter_experience;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AdapterExperienceBinding> holder, int position) {
        // These registrations let the position-based public methods reach this cell's views.
        signatureViewSparseArray.put(position, holder.vdb.signatureView);
        scoreTextArray.put(position, holder.vdb.tvTagDes);
        notRecordIv.put(position, holder.vdb.ivNotRecord);
        scoreImageArray.put(position, holder.vdb.lvClearItem);
        progressArray.put(position, holder.vdb.pbProgress);
        errorCloseImagerArray.put(position, holder.vdb.imErrorClose);
        errorCloseRelativeArray.put(position, holder.vdb.rlErrorBg);
        errorCloseImagerArray2.put(position, holder.vdb.imErrorClosePlay);
        ivTian.put(position, holder.vdb.imErrorBg);


        // The view may be recycled from another position, so the old strokes and badge are reset
        // before the new data is applied.
        holder.vdb.signatureView.clear();
        holder.vdb.tvTagDes.setVisibility(View.GONE);


        List<AFDot> afDot;

        // Stored dots are reused. Otherwise the points are parsed from word_point_data, offset by
        // top_x/top_y, and cached in writList, so later binds and addDot share one list.
        if (data.get(position).getWritList() != null) {
            afDot = data.get(position).getWritList();
        } else {
            afDot = DrawBusinessUtils.WordPointDataItem2AFDotList(
                    data.get(position).getTop_x(),
                    data.get(position).getTop_y(),
                    DrawBusinessUtils.areaDataString2Point(data.get(position).getWord_point_data())
            );


            data.get(position).setWritList(afDot);

            // Only on this first conversion is the last dot's type forced to 2.
            if (!afDot.isEmpty()) {
                AFDot dot = afDot.get(afDot.size() - 1);
                if (dot.type != 2) {
                    dot.type = 2;
                }
            }

        }

        // The clear button needs both the global switch and at least one dot.
        if (enableShowClear) {
            if (!afDot.isEmpty()) {
                holder.vdb.lvClearItem.setVisibility(View.VISIBLE);
            } else {
                holder.vdb.lvClearItem.setVisibility(View.GONE);
            }
        } else {
            holder.vdb.lvClearItem.setVisibility(View.GONE);
        }


        if (position == proessLoadPosition) {
            holder.vdb.pbProgress.setVisibility(View.VISIBLE);
        } else {
            holder.vdb.pbProgress.setVisibility(View.GONE);
        }


        holder.vdb.lvClearItem.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                //清除评分
                writingModelInterface.rubberDialog(position);
            }
        });

        holder.itemView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // The toast does not return, so playBack still runs while evaluating if writList
                // is set.
                if (position == proessLoadPosition) {
                    ToastUtils.toastMessage("正在评测中，请稍后");
                }
                if (data.get(position).getWritList() == null) {
                    return;
                }

                writingModelInterface.playBack(position);
            }
        });

        holder.vdb.rlErrorBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this click sets isErrorPlay.
                writingModelInterface.playVideoError();
                isErrorPlay = true;
            }
        });

        holder.vdb.imErrorClosePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writingModelInterface.playVideoError();
                holder.vdb.imErrorClosePlay.setVisibility(View.GONE);
            }
        });


        // Cancelling first ensures that only the latest bind's draw runs on this view.
        Runnable oldDraw = pendingDrawMap.remove(holder.vdb.signatureView);
        if (oldDraw != null) {
            holder.vdb.signatureView.removeCallbacks(oldDraw);
        }
        // Width and height are bottom minus top, truncated to int. For example, top_x 10.5 and
        // bottom_x 110 give 99. The badge is updated after the strokes are drawn.
        Runnable drawTask = new Runnable() {
            @Override
            public void run() {
                holder.vdb.signatureView.addDots(
                        afDot
                        , (int) (data.get(position).getBottom_x() - data.get(position).getTop_x())
                        , (int) (data.get(position).getBottom_y() - data.get(position).getTop_y())
                        , data.get(position).getPen_version());


                checkScore(position, holder.vdb.tvTagDes, data.get(position));

            }
        };
        pendingDrawMap.put(holder.vdb.signatureView, drawTask);
        // The 80 ms delay defers drawing to a later main-thread pass.
        holder.vdb.signatureView.postDelayed(drawTask, 80);


    }

    /***
     * 检查该条数据是否评分
     */
    private void checkScore(int position, TextView tvTagDes, AreaPointModel.AreaDataItemModel areaPointModel) {

        // Badge rules: with score_status 1 and a score, the text shows the score, coloured by band
        // (85 or more, above 74, 60 or more, below 60). For example, 74.5 falls in the above-74
        // band. Error messages replace or hide the badge as described below.
        tvTagDes.setVisibility(View.VISIBLE);
        if (areaPointModel.getScore_status() == 1) {
            if (!TextUtils.isEmpty(areaPointModel.getScore())) {
                // A non-numeric score string makes Double.valueOf throw NumberFormatException.
                Double score = Double.valueOf(areaPointModel.getScore());
                tvTagDes.setText(areaPointModel.getScore());
                notRecordIv.get(position).setVisibility(View.GONE);

                // A score of 0 shows the error message, unless it is empty or equals the "standard
                // character not entered" text, in which case the not-recorded icon replaces the
                // badge.
                if (score == 0) {
                    if (!TextUtils.isEmpty(areaPointModel.getErr_msg())
                            && !TextUtils.equals(areaPointModel.getErr_msg(), "标准字未录入")) {
                        tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
                        tvTagDes.setText(areaPointModel.getErr_msg());
                    } else {
                        notRecordIv.get(position).setVisibility(View.VISIBLE);
                        tvTagDes.setVisibility(View.GONE);
                    }
                }

                if (score >= 85) {
                    tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                } else if (score > 74) {
                    tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                } else if (score >= 60) {
                    tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
                } else {

                    // A score of 0 also falls into this branch. With no message the badge becomes
                    // INVISIBLE and keeps its space. With a message it gets the plain tag
                    // background.
                    if (score == 0 && TextUtils.isEmpty(areaPointModel.getErr_msg())) {
                        tvTagDes.setVisibility(View.INVISIBLE);
                    } else {
                        tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
                    }
                }

            } else {
                // Scored, but with no score value: only a real error message is shown, and
                // anything else shows the not-recorded icon.
                if (!TextUtils.isEmpty(areaPointModel.getErr_msg())
                        && !TextUtils.equals(areaPointModel.getErr_msg(), "标准字未录入")) {
                    tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
                    tvTagDes.setText(areaPointModel.getErr_msg());
                    tvTagDes.setVisibility(View.VISIBLE);
                    notRecordIv.get(position).setVisibility(View.GONE);
                } else {
                    notRecordIv.get(position).setVisibility(View.VISIBLE);
                    tvTagDes.setVisibility(View.GONE);
                }
            }
        } else {
            // Not scored: the badge stays hidden unless there is an error message. The "not
            // entered" text shows the icon and any other text shows as a tag.
            tvTagDes.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(areaPointModel.getErr_msg())) {
                tvTagDes.setText(areaPointModel.getErr_msg());
                if (TextUtils.equals(areaPointModel.getErr_msg(), "标准字未录入")) {
                    notRecordIv.get(position).setVisibility(View.VISIBLE);
                    tvTagDes.setVisibility(View.GONE);
                } else {
                    tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
                    tvTagDes.setText(areaPointModel.getErr_msg());
                    tvTagDes.setVisibility(View.VISIBLE);
                    notRecordIv.get(position).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void clear() {
        notRecordIv.clear();
        scoreTextArray.clear();
        signatureViewSparseArray.clear();
        proessLoadPosition = -1;
        // Bars are hidden before the array is dropped, because views removed from the array would
        // otherwise keep showing.
        for (int i = 0; i < progressArray.size(); i++) {
            if (progressArray.valueAt(i) != null) {
                progressArray.valueAt(i).setVisibility(View.GONE);
            }
        }
        progressArray.clear();
        scoreImageArray.clear();

        super.clear();
    }

    /**
     * Only strokes are removed. The score fields stay as they are, and word_point_data is
     * untouched, but binding reads the cleared writList first.
     */
    public void clearItemNotScore(int position) {
        if (signatureViewSparseArray.get(position) != null) {
            signatureViewSparseArray.get(position).clear();
        }

        if (data.get(position).getWritList() != null) {
            data.get(position).getWritList().clear();
        }
    }

    public void runberItem(int position) {
        // len is the count before removal. The item is re-added, so the count is the same
        // afterwards.
        int len = getItemCount();
        // The item is moved to the end and reset. For example, with 5 items, removing index 1 puts
        // it at index 4. The position must be bound and its writList non-null.
        AreaPointModel.AreaDataItemModel itemModel = data.remove(position);
        // SparseArray.remove deletes only this key and does not shift higher keys, so later cells
        // keep stale keys until notifyItemRangeChanged rebinds them.
        notRecordIv.remove(position);
        scoreTextArray.remove(position);
        signatureViewSparseArray.get(position).clear();
        signatureViewSparseArray.remove(position);
        scoreImageArray.remove(position);
        errorCloseImagerArray.remove(position);
        errorCloseRelativeArray.remove(position);
        ivTian.remove(position);
        errorCloseImagerArray2.remove(position);
        notifyItemRemoved(position);
        // Blanking word_point_data and the score fields makes the re-added item bind as an empty,
        // unscored cell.
        itemModel.setScore("");
        itemModel.setScore_status(0);
        itemModel.setErr_msg("");
        itemModel.setWord_point_data("");
        itemModel.getWritList().clear();
        data.add(itemModel);
        notifyItemInserted(data.size() - 1);
        // Rebinding every position refills all the position-keyed arrays with the new order.
        notifyItemRangeChanged(0, len);
    }
}
