/*
 * Adapter for a grid of handwriting cells: each bound position caches its views in SparseArrays
 * keyed by adapter position, and the public methods use those caches to draw pen dots, show score
 * tags, a flashing highlight, a loading spinner and teacher remarks. Dots arrive through addDot,
 * which appends them to the item's dot list and draws them on the cached SignatureView. On bind,
 * the list is rebuilt from the stored point data if it is missing, then redrawn 80 ms later.
 * proessLoadPosition and enableShowClear carry state across binds, and user actions go out through
 * WritingModelInterface, which must be set before cells are tapped.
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
import com.tellazo.alpha.databinding.LayoutViewSquareItemStreBinding;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache entries are keyed by position rather than by holder, so a key keeps its views until clear,
 * runberItem or a later bind at that position replaces them.
 */
public class WritingModelAdapter extends BaseAdapter<AreaPointModel.AreaDataItemModel, LayoutViewSquareItemStreBinding> {

    /**
     * Called without a null check from the click listeners and from status 1 and 2 prompts, so it
     * has to be set before those paths run.
     */
    private WritingModelInterface writingModelInterface;
    /**
     * Private cache of each cell's drawing view; addDot ignores positions that have no entry here.
     */
    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();
    /**
     * These caches are filled in onBindViewHolder together with the signature view cache, and
     * callers outside read them by position. ivTian holds the imErrorBg view used as the flashing
     * highlight.
     */
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();
    public SparseArray<ImageView> errorCloseImagerArray = new SparseArray<>();
    public SparseArray<RelativeLayout> errorCloseRelativeArray = new SparseArray<>();
    public SparseArray<ImageView> ivTian = new SparseArray<>();
    public SparseArray<ImageView> errorCloseImagerArray2 = new SparseArray<>();
    public SparseArray<ImageView> ivTeacherRecordArray = new SparseArray<>();
    public SparseArray<TextView> tvTeacherDesArray = new SparseArray<>();

    /**
     * The single position whose evaluation spinner should be visible, or -1 for none. Binding
     * reads it to restore the spinner on a rebound cell, and a cell tap at this position only
     * shows a toast.
     */
    private int proessLoadPosition = -1;
    /**
     * Remembers the last showAllClearItem flag so cells bound later show or hide their clear
     * button the same way.
     */
    private boolean enableShowClear = false;

    public void setWritingModelInterface(WritingModelInterface writingModelInterface) {
        this.writingModelInterface = writingModelInterface;
    }

    /**
     * Returns before touching the data when the position has no cached view, so such a dot is
     * neither stored nor drawn. Otherwise the dot is appended to the item's list, which is created
     * on first use, and is drawn with the given cell size.
     */
    public void addDot(AFDot dot, int itemPosition, int itemW, int itemH) {
        if (signatureViewSparseArray.get(itemPosition) == null) {
            return;
        }
        if (data.get(itemPosition).getWritList() != null) {
            data.get(itemPosition).getWritList().add(dot);
        } else {
            List<AFDot> dots = new ArrayList<>();
            dots.add(dot);
            data.get(itemPosition).setWritList(dots);
        }
        // The last argument is 2 when the new-pen flag is set and 1 otherwise, whereas binding
        // uses the item's own pen_version when the flag is off.
        if (MMKVManager.getIsNewPen()) {
            signatureViewSparseArray.get(itemPosition).addDot(dot, itemW, itemH, 2);
        } else {
            signatureViewSparseArray.get(itemPosition).addDot(dot, itemW, itemH, 1);
        }

    }

    /**
     * isShown also needs every ancestor to be visible, so a spinner with VISIBLE set inside a
     * hidden parent still counts as not in progress.
     */
    public boolean isProgress(int position) {
        return progressArray.get(position) != null && progressArray.get(position).isShown();
    }

    /**
     * Stores the flag for later binds, then updates the clear buttons of the cells that are
     * currently cached.
     */
    public void showAllClearItem(boolean isShow) {
        if (scoreImageArray == null) {
            return;
        }
        enableShowClear = isShow;
        // Walks the cached entries by index, so positions missing from the cache are skipped.
        for (int i = 0; i < scoreImageArray.size(); i++) {
            if (!isShow) {
                scoreImageArray.valueAt(i).setVisibility(View.GONE);
            } else {
                // When showing, a cell's button appears only if its view holds dots. Cells without
                // dots keep whatever visibility they had. The lookup relies on every key in
                // scoreImageArray also having a signature view, which holds because both are put
                // in onBindViewHolder and removed together.
                if (!signatureViewSparseArray.get(scoreImageArray.keyAt(i)).getAfDot().isEmpty()) {
                    scoreImageArray.valueAt(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns early when the clear button and the highlight are both already visible, so a tip
     * still on screen is not stacked. Otherwise it speaks a prompt, places a tip above the cell
     * and flashes the highlight, then hides all of them and removes the tip after 7000 ms.
     */
    public void showRubberDialog(int position, Context context, RelativeLayout rlContent) {
        if (scoreImageArray.get(position) == null) {
            return;
        }
        if (scoreImageArray.get(position).getVisibility() == View.VISIBLE && ivTian.get(position).getVisibility() == View.VISIBLE) {
            return;
        }
        KDXFUtils.getKdxfUtils().text2Video("这个格子已经写过了可以先擦除再重写哦");

        TextView mTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_rubber_tip, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DPUtils.dip2px(context, 130.0f), (int) DPUtils.dip2px(context, 40.0f));
        // The cell's window coordinates become margins inside rlContent. For example, with y = 600
        // px, 40 dp = 80 px and a cell height of 200 px, topMargin = 600 − 80 − 200 = 320.
        final int[] location = new int[2];
        signatureViewSparseArray.get(position).getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        params.leftMargin = x;
        params.topMargin = (int) (y - DPUtils.dip2px(context, 40.0f) - signatureViewSparseArray.get(position).getHeight());
        mTextView.setLayoutParams(params);
        rlContent.addView(mTextView);
        mTextView.setVisibility(View.VISIBLE);
        scoreImageArray.get(position).setVisibility(View.VISIBLE);
        ivTian.get(position).setVisibility(View.VISIBLE);
        flicker(ivTian.get(position));
        // The runnable looks up the views by position when it fires, so it acts on whatever views
        // are cached under that key seven seconds later.
        rlContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAnimation(ivTian.get(position));
                scoreImageArray.get(position).setVisibility(View.GONE);
                mTextView.setVisibility(View.GONE);
                rlContent.removeView(mTextView);
                ivTian.get(position).setVisibility(View.GONE);
            }
        }, 7000);
    }

    /**
     * Maps the teacher's text to one of six fixed labels by substring checks in this order, and
     * the first match wins, so text holding two keywords shows the earlier one. With no match,
     * only the record icon is shown and the score tag is left as is. checkScore hides both views,
     * so call this after it.
     */
    public void teacherShow(int position, String teacherString) {
        //老师手动批改
        if (teacherString.contains("不规范")) {
            tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
            scoreTextArray.get(position).setVisibility(View.GONE);
            tvTeacherDesArray.get(position).setText("不规范");
        } else if (teacherString.contains("笔顺错误")) {
            scoreTextArray.get(position).setVisibility(View.GONE);
            tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
            tvTeacherDesArray.get(position).setText("笔顺错误");
        } else if (teacherString.contains("连笔")) {
            tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
            scoreTextArray.get(position).setVisibility(View.GONE);
            tvTeacherDesArray.get(position).setText("连笔");
        } else if (teacherString.contains("补笔")) {
            tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
            scoreTextArray.get(position).setVisibility(View.GONE);
            tvTeacherDesArray.get(position).setText("补笔画");
        } else if (teacherString.contains("多笔")) {
            tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
            scoreTextArray.get(position).setVisibility(View.GONE);
            tvTeacherDesArray.get(position).setText("多笔画");
        } else if (teacherString.contains("少笔")) {
            tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
            scoreTextArray.get(position).setVisibility(View.GONE);
            tvTeacherDesArray.get(position).setText("少笔画");
        } else {
            ivTeacherRecordArray.get(position).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Assumes the position is bound; its score tag is read from the cache without a null check.
     */
    public boolean showTextScore(int position) {
        return scoreTextArray.get(position).getVisibility() == View.VISIBLE;
    }

    //status=0 评测加载动画
    public void showLoadScoreProgress(int position, boolean isLoade, int status, boolean isPlay) {
        // The marker becomes this position when isLoade is true and -1 otherwise, whichever
        // position was loading before.
        if (isLoade) {
            proessLoadPosition = position;
        } else {
            proessLoadPosition = -1;
        }
        // Status 0 only toggles the spinner. Statuses 1 to 4 flash the highlight for 5000 ms. With
        // isPlay, statuses 1 and 2 always speak and call playImteacherAnim, while 3 and 4 speak
        // only when teacher sound is enabled and never start the animation. Any other status
        // changes only the marker.
        if (status == 0) {
            if (progressArray.get(position) != null) {
                progressArray.get(position).setVisibility(isLoade ? View.VISIBLE : View.GONE);
            }
        } else if (status == 1) {
            ivTian.get(position).setVisibility(View.VISIBLE);
            flicker(ivTian.get(position));
            if (isPlay) {
                // Speech already in progress is stopped first so the new prompt replaces it.
                if (KDXFUtils.getKdxfUtils().isPlay()) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                }
                KDXFUtils.getKdxfUtils().text2Video( "上一个字写的不够好，点击该格子看看详细点评吧。");
                writingModelInterface.playImteacherAnim();
            }
            // Stops the flashing and hides the highlight after five seconds. The view is looked up
            // again at that moment.
            ivTian.get(position).postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearAnimation(ivTian.get(position));
                    ivTian.get(position).setVisibility(View.GONE);
                }
            }, 5000);
        } else if (status == 2) {
            ivTian.get(position).setVisibility(View.VISIBLE);
            flicker(ivTian.get(position));
            if (isPlay) {
                if (KDXFUtils.getKdxfUtils().isPlay()) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                }
                KDXFUtils.getKdxfUtils().text2Video("上一个字有需要改进的地方，点点田字格看看评语吧。");
                writingModelInterface.playImteacherAnim();
            }
            ivTian.get(position).postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearAnimation(ivTian.get(position));
                    ivTian.get(position).setVisibility(View.GONE);
                }
            }, 5000);
        } else if (status == 3) {
            ivTian.get(position).setVisibility(View.VISIBLE);
            flicker(ivTian.get(position));
            if (isPlay) {
                if (KDXFUtils.getKdxfUtils().isPlay()) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                }
                if (MMKVManager.isOpenTeacherSound()) {
                    KDXFUtils.getKdxfUtils().text2Video( "上一个字写的不够好，点击该格子看看详细点评吧。");
                }
            }
            ivTian.get(position).postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearAnimation(ivTian.get(position));
                    ivTian.get(position).setVisibility(View.GONE);
                }
            }, 5000);
        } else if (status == 4) {
            ivTian.get(position).setVisibility(View.VISIBLE);
            flicker(ivTian.get(position));
            if (isPlay) {
                if (KDXFUtils.getKdxfUtils().isPlay()) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                }
                if (MMKVManager.isOpenTeacherSound()) {
                    KDXFUtils.getKdxfUtils().text2Video("上一个字写得不够好，点击田字格看看详细点评吧。");

                }
            }
            ivTian.get(position).postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearAnimation(ivTian.get(position));
                    ivTian.get(position).setVisibility(View.GONE);
                }
            }, 5000);
        }

    }

    /**
     * Public entry that uses the cached score tag and the item at this position; the position must
     * already be bound.
     */
    public void checkScore(int itemPosition) {
        checkScore(itemPosition, scoreTextArray.get(itemPosition), data.get(itemPosition));
    }

    public AreaPointModel.AreaDataItemModel getItemData(int position) {
        return data.get(position);
    }

    /**
     * Returns true when the point data is null or not empty, and checks the dot list only when the
     * point data is empty. For example, empty data with 3 dots gives true, and empty data with a
     * null list gives false.
     */
    public boolean isHaveData(int position) {
        if (data.get(position).getWord_point_data() == null || !data.get(position).getWord_point_data().isEmpty()) {
            return true;
        }
        if (data.get(position).getWritList() != null && !data.get(position).getWritList().isEmpty()) {
            return true;
        }
        return false;
    }

    public SignatureView getItemSignatureView(int position) {
        return signatureViewSparseArray.get(position);
    }


    /**
     * A cell counts as scored when score_status is 1 or when it has any error message, even
     * unscored.
     */
    public boolean isScore(int position) {
        return data.get(position).getScore_status() == 1 || !TextUtils.isEmpty(data.get(position).getErr_msg());
    }

    /**
     * Set to true when the error background is tapped; nothing in this class resets it.
     */
    private boolean isErrorPlay = false;


    /**
     * 闪烁动画
     */
    public static void flicker(View v) {
        // Fades from transparent to opaque over 500 ms and back, repeating without end, so the
        // view blinks once a second until clearAnimation is called.
        AlphaAnimation anima = new AlphaAnimation(0.0f, 1.0f);
        anima.setDuration(500);// 闪烁时间间隔
        anima.setInterpolator(new LinearInterpolator());
        anima.setRepeatCount(Animation.INFINITE);
        anima.setRepeatMode(Animation.REVERSE);
        v.startAnimation(anima);
    }

    /**
     * 取消动画
     */
    public static void clearAnimation(View v) {
        v.clearAnimation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_view_square_item_stre;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<LayoutViewSquareItemStreBinding> holder, final int position) {
        // Caches are filled before anything else because checkScore below reads the teacher and
        // not-recorded views through these position keys.
        signatureViewSparseArray.put(position, holder.vdb.signatureView);
        scoreTextArray.put(position, holder.vdb.tvTagDes);
        notRecordIv.put(position, holder.vdb.ivNotRecord);
        scoreImageArray.put(position, holder.vdb.lvClearItem);
        progressArray.put(position, holder.vdb.pbProgress);
        // Restores the spinner only for the marked position, so a recycled holder does not keep
        // another cell's spinner.
        if (position != proessLoadPosition) {
            holder.vdb.pbProgress.setVisibility(View.GONE);
        } else {
            holder.vdb.pbProgress.setVisibility(View.VISIBLE);
        }
        errorCloseImagerArray.put(position, holder.vdb.imErrorClose);
        errorCloseRelativeArray.put(position, holder.vdb.rlErrorBg);
        errorCloseImagerArray2.put(position, holder.vdb.imErrorClosePlay);
        ivTeacherRecordArray.put(position, holder.vdb.ivTeacherRecord);
        tvTeacherDesArray.put(position, holder.vdb.tvTeacherTagDes);
        ivTian.put(position, holder.vdb.imErrorBg);


        // Drops strokes a recycled holder may still show from its previous cell; the real redraw
        // happens in the delayed runnable.
        holder.vdb.signatureView.clear();
        holder.vdb.tvTagDes.setVisibility(View.GONE);

        List<AFDot> wrilist = null;
        // Reuses an existing dot list. Otherwise it converts the stored point string, offset by
        // the cell's top-left corner, and saves the result on the item so later addDot calls
        // append to the same list.
        if (data.get(position).getWritList() != null) {
            wrilist = data.get(position).getWritList();
        } else {
            wrilist = DrawBusinessUtils.WordPointDataItem2AFDotList(data.get(position).getTop_x(),
                    data.get(position).getTop_y(), DrawBusinessUtils.areaDataString2Point(data.get(position).getWord_point_data()));
            data.get(position).setWritList(wrilist);
            // the last dot of a restored stroke list must end the stroke
            if (!wrilist.isEmpty() && wrilist.get(wrilist.size() - 1).type != 2) {
                wrilist.get(wrilist.size() - 1).type = 2;
            }
        }

        // The clear button appears only when clear mode is on and the cell has dots.
        if (enableShowClear && !wrilist.isEmpty()) {
            holder.vdb.lvClearItem.setVisibility(View.VISIBLE);
        } else {
            holder.vdb.lvClearItem.setVisibility(View.GONE);
        }

        if (position == proessLoadPosition) {
            holder.vdb.pbProgress.setVisibility(View.VISIBLE);
        } else {
            holder.vdb.pbProgress.setVisibility(View.GONE);
        }

        // The listeners capture the position at bind time, and binding again installs new ones.
        holder.vdb.lvClearItem.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                writingModelInterface.rubberDialog(position);
            }
        });

        // The close icon only stops speech that is in progress.
        holder.vdb.imErrorClose.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (KDXFUtils.getKdxfUtils().isPlay()) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                }
            }
        });

        // A tap is refused with a toast while this cell is being evaluated, and is ignored when
        // there is no dot list; otherwise playback is requested for this position.
        holder.itemView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (position == proessLoadPosition) {
                    ToastUtils.toastMessage("正在评测中，请稍后");
                    return;
                }
                if (data.get(position).getWritList() == null) {
                    return;
                }
                writingModelInterface.playBack(position);
            }
        });

        holder.vdb.rlErrorBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                writingModelInterface.playVideoError();
                isErrorPlay = true;
            }
        });

        // Plays the error video once and hides its own button until the cell is bound again.
        holder.vdb.imErrorClosePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                writingModelInterface.playVideoError();
                holder.vdb.imErrorClosePlay.setVisibility(View.GONE);
            }
        });
        // Refreshes the score tag from the item, which also hides the teacher remark and record
        // icon.
        checkScore(position, holder.vdb.tvTagDes, data.get(position));

        // Clears the view again when the runnable fires, so a dot added through addDot during the
        // delay, which is already in the list, is drawn once. The width and height come from the
        // item's bounds; for example, top_x 10 and bottom_x 110 give 100.
        List<AFDot> afDot = wrilist;
        AreaPointModel.AreaDataItemModel item = data.get(position);
        holder.vdb.signatureView.postDelayed(new Runnable() {
            @Override
            public void run() {
                holder.vdb.signatureView.clear();
                holder.vdb.signatureView.addDots(afDot,
                        (int) (item.getBottom_x() - item.getTop_x()),
                        (int) (item.getBottom_y() - item.getTop_y()),
                        MMKVManager.getIsNewPen() ? 2 : item.getPen_version());

            }
        }, 80);
    }

    /**
     * With status 1 and no score, an error message other than the literal checked here becomes the
     * tag; otherwise the not-recorded icon shows. A score is parsed with Double.valueOf, so
     * non-numeric text throws. Other statuses keep the tag invisible unless there is an error
     * message.
     */
    private void checkScore(int position, TextView textView, AreaPointModel.AreaDataItemModel data) {
        // The tag is made visible first, and the branches below hide it again where needed.
        textView.setVisibility(View.VISIBLE);
        // The teacher remark and record icon are hidden on every score refresh, so teacherShow
        // must run after checkScore to stay visible.
        tvTeacherDesArray.get(position).setVisibility(View.INVISIBLE);
        ivTeacherRecordArray.get(position).setVisibility(View.GONE);
        if (data.getScore_status() == 1) {
            if (TextUtils.isEmpty(data.getScore())) {
                if (!TextUtils.isEmpty(data.getErr_msg())&&!TextUtils.equals(data.getErr_msg(), "标准字未录入")) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                    textView.setText(data.getErr_msg());
                    notRecordIv.get(position).setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.GONE);
                    notRecordIv.get(position).setVisibility(View.VISIBLE);
                }

            } else {
                // The text is set to the raw score string, and a zero score may replace it with
                // the error message below.
                Double score = Double.valueOf(data.getScore());
                textView.setText(data.getScore());
                notRecordIv.get(position).setVisibility(View.GONE);
                if (score == 0) {
                    if (!TextUtils.isEmpty(data.getErr_msg())&&!TextUtils.equals(data.getErr_msg(), "标准字未录入")) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                        textView.setText(data.getErr_msg());
                    } else {
                        notRecordIv.get(position).setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                    }
                }
                // Background bands: 85 and up, above 74, 60 and up, exactly 0, and the rest. For
                // example, 80 and 74.5 use lv_75, 74 uses lv_60 and 30 uses tag_bg. A score of 0
                // with an empty error message ends INVISIBLE with the not-recorded icon shown.
                if (score >= 85) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                } else if (score > 74.0) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                } else if (score >= 60) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
                } else if (score == 0) {
                    if (TextUtils.isEmpty(data.getErr_msg())) {
                        textView.setVisibility(View.INVISIBLE);
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                    }
                } else {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                }
            }
        } else {
            textView.setVisibility(View.INVISIBLE);
            notRecordIv.get(position).setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getErr_msg())) {
                textView.setText(data.getErr_msg());
                if (TextUtils.equals(data.getErr_msg(), "标准字未录入")) {
                    textView.setVisibility(View.GONE);
                    notRecordIv.get(position).setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                    textView.setText(data.getErr_msg());
                    notRecordIv.get(position).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides each spinner before dropping the reference and resets the marker, so no stale spinner
     * stays on screen after the data is cleared by the base class.
     */
    @Override
    public void clear() {
        notRecordIv.clear();
        scoreTextArray.clear();
        signatureViewSparseArray.clear();
        proessLoadPosition = -1;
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
     * Wipes the strokes but keeps the score fields and the list object itself, so later dots are
     * appended to the same list, which is now empty.
     */
    public void clearItemNotScore(int position) {
        if (signatureViewSparseArray.get(position) != null) {
            signatureViewSparseArray.get(position).clear();
        }
        if (data.get(position).getWritList() != null) {
            data.get(position).getWritList().clear();
        }
    }

    /**
     * Moves the item at position to the end after resetting its score, error, point data and dots.
     * SparseArray.remove does not shift keys, so later positions keep their old cache keys until
     * notifyItemRangeChanged, over the count taken before removal, rebinds every original
     * position. For example, with 5 items runberItem(1) appends the reset item at index 4.
     */
    public void runberItem(int position) {
        int itemCount = getItemCount();
        AreaPointModel.AreaDataItemModel data1 = data.remove(position);
        notRecordIv.remove(position);
        scoreTextArray.remove(position);
        // Expects the position to be bound and the item to have a dot list, since both are used
        // below without null checks.
        signatureViewSparseArray.get(position).clear();
        signatureViewSparseArray.remove(position);
        scoreImageArray.remove(position);
        progressArray.remove(position);
        if (proessLoadPosition == position) {
            proessLoadPosition = -1;
        }
        errorCloseImagerArray.remove(position);
        errorCloseRelativeArray.remove(position);
        ivTian.remove(position);
        errorCloseImagerArray2.remove(position);
        notifyItemRemoved(position);
        data1.setScore("");
        data1.setScore_status(0);
        data1.setErr_msg("");
        data1.setWord_point_data("");
        data1.getWritList().clear();
        data.add(data1);
        notifyItemInserted(data.size() - 1);
        notifyItemRangeChanged(0, itemCount);
    }

    /**
     * Callbacks to the host: rubberDialog from a cell's clear button, playBack from a cell tap,
     * playVideoError from either error control, and playImteacherAnim from status 1 and 2 prompts.
     */
    public interface WritingModelInterface {
        void rubberDialog(int position);

        void playBack(int position);

        void playVideoError();

        void playImteacherAnim();
    }
}
