/*
 * A grid adapter for handwriting cells: each cell holds a SignatureView, a score tag, a help view,
 * two top popups and a flashing highlight image. Pen dots arrive through addDot. They are cached
 * per position in listSparseArray and in mAfDot with mWidth/mHeight, and are forwarded at once to
 * the cell's SignatureView if that cell is bound. onBindViewHolder registers each cell's views in
 * position-keyed SparseArrays, so a position must be bound before updateScore, showRubberDialog,
 * getPositionDot or the animation methods can reach its views. About 50 ms after each bind, the
 * cached dots are replayed into the cell, or dots are rebuilt from the item's word_point_data when
 * no cache exists.
 */
package com.tellazo.alpha.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.bo.SquareAdapterBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterSquareTwoBinding;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.stage.dialog.WritingSynQuestionDialog;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SquareTwoAdapter extends BaseAdapter<AreaPointModel.AreaDataItemModel, AdapterSquareTwoBinding> {

    /**
     * Called on a cell tap, but only when that cell's SignatureView already holds dots.
     */
    private ItemClickListener itemClickListener;
    /**
     * Dots per position, together with the width and height of the first write to that position.
     * isHaveData and isComp read only this map.
     */
    private SparseArray<SquareAdapterBO> listSparseArray = new SparseArray<>();
    /**
     * Dots replayed into a cell on bind. The single-dot addDot appends to this list, while the
     * list addDot replaces it with the latest batch.
     */
    private HashMap<Integer, List<AFDot>> mAfDot = new HashMap<>();
    /**
     * Kept in step with mAfDot: every path that puts into mAfDot also puts here and in mHeight, so
     * the unboxing on bind never sees null.
     */
    private HashMap<Integer, Integer> mWidth = new HashMap<>();
    private HashMap<Integer, Integer> mHeight = new HashMap<>();
    /**
     * Flashing highlight image per position, re-registered on every bind.
     */
    public SparseArray<ImageView> ivTian = new SparseArray<>();
    /**
     * Overwritten on every bind, so it always points at the view currently showing that position.
     */
    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();
    /**
     * Filled only on the first bind of a position; later binds keep the first TextView.
     */
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    //帮助
    public SparseArray<TextView> helpTextArray = new SparseArray<>();
    /**
     * Stored only on the first bind, while the second array below is replaced on every bind.
     */
    public SparseArray<LinearLayout> topPopupViewArray = new SparseArray<>();
    public SparseArray<LinearLayout> topPopupViewArrayTwo = new SparseArray<>();


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * True only when word_point_data is null or not empty, writList is non-empty, and
     * listSparseArray has no dots yet for this position. An empty word_point_data therefore gives
     * false.
     */
    public boolean isHaveData(int position) {
        return (data.get(position).getWord_point_data() == null || !data.get(position).getWord_point_data().isEmpty()) &&
        data.get(position).getWritList() != null && !data.get(position).getWritList().isEmpty() &&
        (listSparseArray.get(position) == null || listSparseArray.get(position).getAfDotList().isEmpty());
    }

    /**
     * Returns null for a position that has not been bound yet.
     */
    public SignatureView getItemSignatureView(int position) {
        return signatureViewSparseArray.get(position);
    }

    /**
     * Set up by updateScore: that method sets score_status to 1 and, when is_resell is false, also
     * stores the text as err_msg.
     */
    public boolean isScore(int position) {
        return data.get(position).getScore_status() == 1 || !TextUtils.isEmpty(data.get(position).getErr_msg());
    }

    /**
     * Width and height in mWidth/mHeight follow the latest call, but a SquareAdapterBO keeps the
     * size it was created with. Dots arriving before the cell is bound are still cached and drawn
     * when bind replays mAfDot.
     */
    public void addDot(int position, AFDot afDot, int width, int height) {
        List<AFDot> afdotlist = mAfDot.get(position);
        if (afdotlist == null) {
            afdotlist = new ArrayList<>();
            mAfDot.put(position, afdotlist);
        }
        afdotlist.add(afDot);
        mWidth.put(position, width);
        mHeight.put(position, height);


        SquareAdapterBO squareAdapterBO = listSparseArray.get(position);
        if (squareAdapterBO == null) {
            squareAdapterBO = new SquareAdapterBO();
            List<AFDot> list = new ArrayList<>();
            list.add(afDot);
            squareAdapterBO.setAfDotList(list);
            squareAdapterBO.setHeight(height);
            squareAdapterBO.setWidth(width);
            listSparseArray.put(position, squareAdapterBO);
        } else {
            squareAdapterBO.getAfDotList().add(afDot);
        }

        // The mode passed to the view is 2 when MMKVManager reports the new pen and 1 otherwise.
        // The list overload uses the item's pen_version instead.
        if (signatureViewSparseArray.get(position) != null) {
            if(MMKVManager.getIsNewPen()){
                signatureViewSparseArray.get(position).addDot(afDot, width, height,2);
            }else{
                signatureViewSparseArray.get(position).addDot(afDot, width, height,1);
            }

        }
    }

    /**
     * Appends the batch to the BO but replaces the mAfDot entry, so a later rebind replays only
     * this last batch.
     */
    public void addDot(int position, List<AFDot> afDot, int width, int height) {
        SquareAdapterBO squareAdapterBO = listSparseArray.get(position);
        if (squareAdapterBO == null) {
            squareAdapterBO = new SquareAdapterBO();
            squareAdapterBO.setAfDotList(afDot);
            squareAdapterBO.setWidth(width);
            squareAdapterBO.setHeight(height);
            listSparseArray.put(position, squareAdapterBO);
        } else {
            squareAdapterBO.getAfDotList().addAll(afDot);
        }

        if (signatureViewSparseArray.get(position) != null) {
            SignatureView view = signatureViewSparseArray.get(position);
            view.addDots(afDot, width, height, data.get(position).getPen_version());
        }
        mAfDot.put(position, afDot);
        mWidth.put(position, width);
        mHeight.put(position, height);

    }

    /**
     * Reads from the bound view, so the position must have been bound first.
     */
    public List<AFDot> getPositionDot(int position) {
        return signatureViewSparseArray.get(position).getAfDot();
    }

    /**
     * Checks keys 0 to 48 of listSparseArray in turn. It returns false at the first key with no BO
     * or an empty dot list, and true only when every key has dots.
     */
    public boolean isComp() {
        for (int index = 0; index < 49; index++) {

            SquareAdapterBO squareAdapterBO = listSparseArray.get(index);
            if (squareAdapterBO == null) {
                return false;
            } else if (squareAdapterBO.getAfDotList() != null && !squareAdapterBO.getAfDotList().isEmpty()) {
            } else {
                return false;
            }

        }
        return true;
    }

    public void updateHelpView(int position) {
        // The flag is set even when no help view is registered, so the next bind still shows help.
        data.get(position).isShowHelp = true;
        TextView textView = helpTextArray.get(position);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            // The whole list refreshes only when the help view for this position has been
            // registered.
            notifyDataSetChanged();
        }
    }
    /**
     * 只显示指定位置的顶部弹出布局
     */
    public void updateTopPopupViewArray(int position){
        // Uses 0 to size()-1 as positions, so popups must have been registered for a run of
        // positions starting at 0.
        for (int index = 0; index < topPopupViewArray.size(); index++) {
            LinearLayout linearLayout = topPopupViewArray.get(index);
            LinearLayout linearLayout2 = topPopupViewArrayTwo.get(index);
            if (position == index) {
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout2.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
                linearLayout2.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 关闭帮助的布局
     */
    public void hideHelpView() {
        // Same rule as above: keys 0 to size()-1 stand for positions, so both the data list and
        // each popup array must cover them.
        for (int i = 0; i < helpTextArray.size(); i++) {
            data.get(i).isShowHelp = false;
            helpTextArray.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < topPopupViewArray.size(); i++) {
            topPopupViewArray.get(i).setVisibility(View.GONE);
            topPopupViewArrayTwo.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Requires that the position has been bound, because the score view is looked up directly.
     */
    public boolean showTextScore(int position) {
        return scoreTextArray.get(position).getVisibility() == View.VISIBLE;
    }

    /**
     * Does nothing, not even the model update, when no score view is registered. An empty score
     * hides the tag but still sets score_status to 1.
     */
    public void updateScore(int position, String score, boolean is_resell) {
        TextView textView = scoreTextArray.get(position);
        Log.e("jordan", "updateScore: " + score);
        if (textView != null) {
            if (TextUtils.isEmpty(score)) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(score);
            }
            data.get(position).setScore_status(1);
            data.get(position).setScore(score);
            // The score must parse as a number here, since Double.valueOf throws
            // NumberFormatException otherwise. For example, "80" is not ≥85 but is >74, so it gets
            // lv_75; "60" gets lv_60; "59.5" gets the plain background.
            if (is_resell && !TextUtils.isEmpty(score)) {
                Double db = Double.valueOf(score);
                if (db >= 85) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                } else if (db > 74) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                } else if (db >= 60) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                }
            }else if (!is_resell) {
                data.get(position).setErr_msg(score);
                textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
            }
        }
    }

    /**
     * 显示橡皮擦框提示
     */
    public void showRubberDialog(int position, Context context, RelativeLayout rootView) {
        // While the highlight image is visible the call returns, so a second call within the 5 s
        // window adds no second tip.
        if (ivTian.get(position).getVisibility() == View.VISIBLE) {
            return;
        }
        // Inflated without a parent, so the size is set through explicit LayoutParams of 130×40
        // dp.
        TextView textViewRubber = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_rubber_tip, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DPUtils.dip2px(context, 130), DPUtils.dip2px(context, 40));

        int[] location = new int[2];
        signatureViewSparseArray.get(position).getLocationInWindow(location);
        //获取在窗口内的坐标
        int x = location[0];
        int y = location[1];
        params.leftMargin = x;
        // Places the tip 40 dp plus one cell height above the cell's window y. For example, at 3
        // px per dp, with y=500 and a cell height of 300, topMargin = 500 − 120 − 300 = 80.
        params.topMargin = y - DPUtils.dip2px(context, 40) - signatureViewSparseArray.get(position).getHeight();
        textViewRubber.setLayoutParams(params);
        rootView.addView(textViewRubber);
        textViewRubber.setVisibility(View.VISIBLE);

        ivTian.get(position).setVisibility(View.VISIBLE);
        flicker(ivTian.get(position));
        // After 5000 ms the tip is removed and the highlight stops and hides. The image is looked
        // up again by position when this runs.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAnimation(ivTian.get(position));
                textViewRubber.setVisibility(View.GONE);
                rootView.removeView(textViewRubber);
                ivTian.get(position).setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * 阅读本页是否都写过
     * false 有未写的 true 都写了
     */
    public boolean checkProgress() {
        // Returns false at the first key from 0 to size()-1 whose view is missing or has no dots.
        for (int index = 0; index < signatureViewSparseArray.size(); index++) {
            SignatureView signatureView = signatureViewSparseArray.get(index);
            if (signatureView == null || signatureView.getAfDot() == null || signatureView.getAfDot().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Registers this holder's views under the position before anything else, so the other methods
     * can find them. clear() wipes the SignatureView because its dots are only restored by the
     * delayed replay below.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<AdapterSquareTwoBinding> holder, int position) {
        AreaPointModel.AreaDataItemModel model = data.get(position);
        ivTian.put(position, holder.vdb.imErrorBg);
        signatureViewSparseArray.put(position, holder.vdb.signatureView);
        holder.vdb.signatureView.clear();
        if (scoreTextArray.get(position) == null) {
            scoreTextArray.put(position, holder.vdb.tvTagDes);
        }
        if (helpTextArray.get(position) == null) {
            helpTextArray.put(position, holder.vdb.help);
        }

        if(topPopupViewArray.get(position) == null){
            topPopupViewArray.put(position,holder.vdb.topPopupView);
        }

        topPopupViewArrayTwo.put(position,holder.vdb.topClickView);

        // A score of zero or below shows err_msg when one exists; for example, score "0" with
        // err_msg "X" shows "X". A positive score shows as is, and a non-numeric score is shown
        // raw through the catch.
        if (TextUtils.isEmpty(model.getScore())) {
            holder.vdb.tvTagDes.setVisibility(View.INVISIBLE);
        } else {
            holder.vdb.tvTagDes.setVisibility(View.VISIBLE);
            try {
                Double db = Double.valueOf(model.getScore());
                if (db <= 0) {
                    if(TextUtils.isEmpty(model.getErr_msg())){
                        holder.vdb.tvTagDes.setText(model.getScore());
                    }else{
                        holder.vdb.tvTagDes.setText(model.getErr_msg());
                    }
                } else {
                    holder.vdb.tvTagDes.setText(model.getScore());
                }
            } catch (Exception e) {
                if (e instanceof NumberFormatException) {
                    holder.vdb.tvTagDes.setText(model.getScore());
                }
            }
        }

        // After 50 ms, the cached dots are replayed if present. Otherwise dots are built from
        // word_point_data offset by the top corner. The size is bottom minus top; for example, top
        // (100,200) and bottom (400,500) give 300×300.
        holder.vdb.signatureView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAfDot.get(position) != null && !mAfDot.get(position).isEmpty()) {
                    holder.vdb.signatureView.addDots(mAfDot.get(position), mWidth.get(position), mHeight.get(position), data.get(position).getPen_version());
                } else {
                    List<AFDot> afDotList = DrawBusinessUtils.WordPointDataItem2AFDotList(data.get(position).getTop_x(), data.get(position).getTop_y(), DrawBusinessUtils.areaDataString2Point(data.get(position).getWord_point_data()));
                    if (afDotList != null) {
                        int width = (int) (data.get(position).getBottom_x() - data.get(position).getTop_x());
                        int height = (int) (data.get(position).getBottom_y() - data.get(position).getTop_y());
                        mAfDot.put(position, afDotList);
                        mWidth.put(position, width);
                        mHeight.put(position, height);
                        holder.vdb.signatureView.addDots(mAfDot.get(position), mWidth.get(position), mHeight.get(position), data.get(position).getPen_version());
                    }

                }
            }
        }, 50);

        // Uses the same bands as updateScore, except that a negative score with no err_msg hides
        // the tag. Zero still gets the plain background, and a non-numeric score leaves the
        // background unchanged.
        if (!TextUtils.isEmpty(model.getScore())) {
            try {
                Double db = Double.valueOf(model.getScore());
                if (db >= 85) {
                    holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                } else if (db > 74) {
                    holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                } else if (db >= 60) {
                    holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
                } else {
                    if (db < 0 && TextUtils.isEmpty(model.getErr_msg())) {
                        holder.vdb.tvTagDes.setVisibility(View.INVISIBLE);
                    } else {
                        holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // Uses the position captured at bind and forwards the tap only when that cell has dots.
        holder.itemView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                if (signatureViewSparseArray.get(position) != null && !signatureViewSparseArray.get(position).getAfDot().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, data.get(position));
                    }

                }
            }
        });
        holder.vdb.tvText.setText(model.test_word);
        if (TextUtils.isEmpty(model.test_word)) {
            holder.vdb.tvText.setVisibility(View.GONE);
        } else {
            holder.vdb.tvText.setVisibility(View.VISIBLE);
        }

        // The help view and the top click area both open the same question dialog.
        holder.vdb.help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WritingSynQuestionDialog dialog = new WritingSynQuestionDialog(v.getContext());
                dialog.show();
            }
        });
        //顶部点击区域的帮助
        holder.vdb.topClickView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Log.e("jordan", "onClick: 点击了");
                WritingSynQuestionDialog dialog = new WritingSynQuestionDialog(v.getContext());
                dialog.show();
            }
        });
        // Follows model.isShowHelp, so help set by updateHelpView survives rebinding.
        if (!model.isShowHelp) {
            holder.vdb.help.setVisibility(View.GONE);
        } else {
            holder.vdb.help.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_square_two;
    }

    /**
     * Drops the dot caches and the score, help and signature registries. ivTian and both popup
     * arrays are left as they are.
     */
    @Override
    public void clear() {
        listSparseArray.clear();
        scoreTextArray.clear();
        helpTextArray.clear();
        mAfDot.clear();
        mWidth.clear();
        mHeight.clear();
        signatureViewSparseArray.clear();

        super.clear();
    }

    /**
     * Replaces the data, drops the dot caches and blanks the bound signature views. Because mAfDot
     * is empty afterwards, the next bind rebuilds dots from word_point_data. mWidth and mHeight
     * are kept.
     */
    @Override
    public void update(List<AreaPointModel.AreaDataItemModel> list) {
        this.data = list;
        listSparseArray.clear();
        mAfDot.clear();
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            if (signatureViewSparseArray.get(i) != null) {
                signatureViewSparseArray.get(i).clear();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 開啟 沒有寫 紅色 動画
     */
    public void startAllRedAnimition() {
        // Flashes the highlight for 5 s on each cell that has no dots but does have a test_word.
        // The loop is bounded by both the view count and the data size.
        for (int index = 0; index < signatureViewSparseArray.size() && index < data.size(); index++) {
            SignatureView signatureView = signatureViewSparseArray.get(index);

            if ((signatureView == null || signatureView.getAfDot() == null || signatureView.getAfDot().isEmpty())) {
                if (!TextUtils.isEmpty(data.get(index).test_word)) {
                    flicker(ivTian.get(index));
                    int finalIndex = index;
                    ivTian.get(index).postDelayed(() -> {
                        clearAnimation(ivTian.get(finalIndex));
                        ivTian.get(finalIndex).setVisibility(View.GONE);
                    }, 5000);
                }


            }
        }
    }

    /**
     * 清除所有动画
     */
    public void clearAllAnimition() {
        // Stops and hides every registered highlight for keys 0 up to the signature registry size,
        // skipping keys with no image.
        for (int index = 0; index < signatureViewSparseArray.size(); index++) {
            if (ivTian.get(index) != null) {
                clearAnimation(ivTian.get(index));
                ivTian.get(index).setVisibility(View.GONE);
            }
        }

    }


    //开始图片闪烁的动画效果
    public static void flicker(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);//閃動頻率
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);
    }

    public static void clearAnimation(View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a recycled holder is only handed back to the same
     * position, keeping the position-keyed view registries pointing at the right cell.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Receives the tapped position and its item.
     */
    public interface ItemClickListener {
        void onItemClick(int position, AreaPointModel.AreaDataItemModel areaDataModel);
    }

}
