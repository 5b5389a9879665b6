/*
 * Adapts area items into square writing cells for a study report, each drawing pen dots on a
 * SignatureView and showing a score or error text in a tag. Dots added through addDot are kept per
 * position in listSparseArray, and the list overload also records its latest batch with its width
 * and height in three HashMaps. onBindViewHolder clears the canvas, replays the stored dots, sizes
 * the cell, and 50 ms later draws that latest batch again. updateScore writes the result into the
 * data item before touching any view, so a later bind shows it even when no tag was registered.
 */
package com.tellazo.alpha.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.bo.SquareAdapterBO;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterSquare4StudyReportBinding;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.SystemUiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SquareAdapter4StudyReport extends BaseAdapter<AreaPointModel.AreaDataItemModel, AdapterSquare4StudyReportBinding> {


    private ItemClickListener itemClickListener;


    /**
     * Accumulated dots per position with the size from the first call; replayed on every bind.
     */
    private SparseArray<SquareAdapterBO> listSparseArray = new SparseArray<>();
    /**
     * Last batch passed to the list addDot for each position, replaced on each call, with its
     * width and height in mWidth and mHeight; read by the delayed redraw in onBindViewHolder.
     */
    private HashMap<Integer, List<AFDot>> mAfDot = new HashMap<>();
    private HashMap<Integer, Integer> mWidth = new HashMap<>();
    private HashMap<Integer, Integer> mHeight = new HashMap<>();

    /**
     * View for each position, set on the first bind of that position and not replaced when later
     * binds bring another holder.
     */
    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();


    /**
     * Score tags, registered on the first bind of each position like the views.
     */
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();

    public interface ItemClickListener {
        void onItemClick(int position, AreaPointModel.AreaDataItemModel dataBean);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Appends one dot and draws it at once on a registered view with the item's pen_version; the
     * HashMaps read by the delayed redraw are not updated here.
     */
    public void addDot(int position, AFDot afDot, int width, int height) {
        SquareAdapterBO list = listSparseArray.get(position);
        if (list == null) {
            SquareAdapterBO squareDotBO = new SquareAdapterBO();
            List<AFDot> afDotList = new ArrayList<>();
            afDotList.add(afDot);
            squareDotBO.setAfDotList(afDotList);
            squareDotBO.setHeight(height);
            squareDotBO.setWidth(width);
            listSparseArray.put(position, squareDotBO);
        } else {
            list.getAfDotList().add(afDot);
        }

        if (signatureViewSparseArray.get(position) != null) {
            signatureViewSparseArray.get(position).addDot(afDot, width, height, data.get(position).getPen_version());
        }

    }

    /**
     * Batch form: the first batch's list becomes the stored list and later batches are appended to
     * it; the batch is drawn on a registered view and overwrites the position's last-batch record.
     */
    public void addDot(int position, List<AFDot> afDot, int width, int height) {
        SquareAdapterBO list = listSparseArray.get(position);
        if (list == null) {
            SquareAdapterBO squareDotBO = new SquareAdapterBO();
            squareDotBO.setAfDotList(afDot);
            squareDotBO.setWidth(width);
            squareDotBO.setHeight(height);
            listSparseArray.put(position, squareDotBO);
        } else {

            list.getAfDotList().addAll(afDot);

        }
        //如果添加的时候已经创建好了Canvas 则进行绘制
        if (signatureViewSparseArray.get(position) != null) {
            signatureViewSparseArray.get(position).addDots(afDot, width, height, data.get(position).getPen_version());
        }
        // Only this batch is kept, so the delayed redraw on bind replays the newest batch, not
        // every dot.
        this.mAfDot.put(position, afDot);
        this.mWidth.put(position, width);
        this.mHeight.put(position, height);
    }

    /**
     * Reads from the registered view, so the position must have been bound.
     */
    public List<AFDot> getPositionDot(int position) {
        return signatureViewSparseArray.get(position).getAfDot();
    }

    /**
     * Sets status 1 and the score on the data item whatever the view state, and with scored false
     * also keeps the text as error message. A registered tag then shows the text; with scored true
     * a band is chosen, e.g. 90 gets lv_bg, 75 lv_75, 60 lv_60 and 59 the plain one.
     */
    public void updateScore(int position, String score, boolean scored) {
        TextView textView = scoreTextArray.get(position);
        Log.e("tracer", "updateScore: " + score);

        data.get(position).setScore_status(1);
        data.get(position).setScore(score);
        if (!scored) {
            data.get(position).setErr_msg(score);
        }
        if (textView != null) {
            if (TextUtils.isEmpty(score)) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(score);
            }
            if (scored) {
                // Parsing throws NumberFormatException for non-numeric text when scored is true.
                Double d = Double.valueOf(score);

                if (d >= 85) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                } else if (d <= 100 && d > 74) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                } else if (d >= 60 && d <= 100) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                }
            } else {
                textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
            }
        }
    }

    /**
     * 检查是否有进度块未完成
     */
    public boolean checkProgress() {

        // Looks up views by keys 0 up to the map's size and returns false when any of those keys
        // has no view or an empty dot list.
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            SignatureView signatureView = signatureViewSparseArray.get(i);
            if (signatureView == null || signatureView.getAfDot() == null || signatureView.getAfDot().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AdapterSquare4StudyReportBinding> holder, int position) {
        AreaPointModel.AreaDataItemModel item = data.get(position);

        // The first holder bound for a position stays registered; later binds still clear and
        // redraw the holder's own view.
        if (signatureViewSparseArray.get(position) == null) {
            signatureViewSparseArray.put(position, holder.vdb.signatureView);
        }
        // Clearing first stops a recycled view from keeping the strokes of the position it showed
        // before.
        holder.vdb.signatureView.clear();

        if (listSparseArray.get(position) != null && listSparseArray.get(position).getAfDotList() != null) {
            holder.vdb.signatureView.addDots(listSparseArray.get(position).getAfDotList(), listSparseArray.get(position).getWidth(), listSparseArray.get(position).getHeight(), data.get(position).getPen_version());
        }

        if (scoreTextArray.get(position) == null) {
            scoreTextArray.put(position, holder.vdb.tvTagDes);
        }

        Log.e("tracer", "onBindViewHolder: " + item.getScore() + "  **  " + item.getErr_msg());
        // Tag text: an empty score hides the tag; a score of zero or below shows the error message
        // if there is one, else the score; a non-numeric score is shown as is by the catch.
        if (TextUtils.isEmpty(item.getScore())) {
            holder.vdb.tvTagDes.setVisibility(View.INVISIBLE);
        } else {
            holder.vdb.tvTagDes.setVisibility(View.VISIBLE);
            try {
                if (Double.valueOf(item.getScore()) <= 0) {
                    if(TextUtils.isEmpty(item.getErr_msg())) {
                        holder.vdb.tvTagDes.setText(item.getScore());
                    }else {
                        holder.vdb.tvTagDes.setText(item.getErr_msg());
                    }
                } else {
                    holder.vdb.tvTagDes.setText(item.getScore());
                }
            } catch (Exception e) {
                if (e instanceof NumberFormatException) {
                    holder.vdb.tvTagDes.setText(item.getScore());
                }
            }
        }


        // Cell width, canvas and grid image all get the same pixel size from
        // SystemUiUtils.getRealPx(context, 750, 96).
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) holder.vdb.flView.getLayoutParams();
        int px96 = SystemUiUtils.getRealPx(holder.itemView.getContext(), 750, 96);

        linearLayoutParams.width = px96;
        holder.vdb.flView.setLayoutParams(linearLayoutParams);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.vdb.signatureView.getLayoutParams();
        layoutParams.height = px96;
        layoutParams.width = px96;
        holder.vdb.signatureView.setLayoutParams(layoutParams);

        // The params object read from the canvas is reused for ivTian, so both share one size.
        FrameLayout.LayoutParams tianLayoutParams = (FrameLayout.LayoutParams) holder.vdb.signatureView.getLayoutParams();
        tianLayoutParams.height = px96;
        tianLayoutParams.width = px96;
        holder.vdb.ivTian.setLayoutParams(tianLayoutParams);

        // After 50 ms the newest batch from the list addDot is drawn again on this holder's view,
        // looked up by the position captured at bind time.
        holder.vdb.signatureView.postDelayed(() -> {
            if (mAfDot.get(position) != null && !mAfDot.get(position).isEmpty()) {
                holder.vdb.signatureView.addDots(mAfDot.get(position), mWidth.get(position), mHeight.get(position), data.get(position).getPen_version());
            }
        }, 50);

        if (!TextUtils.isEmpty(item.getScore())) {
            // A non-numeric score gets the plain background.
            Double score;
            try {
                score = Double.valueOf(item.getScore());
            } catch (NumberFormatException e) {
                score = null;
            }

            // Bands as in updateScore, e.g. 80 takes lv_75; a negative score with no error message
            // hides the tag, and any other low score gets the plain background.
            if (score == null) {
                holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
            } else if (score >= 85) {
                holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
            } else if (score <= 100 && score > 74) {
                holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
            } else if (score >= 60 && score <= 100) {
                holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
            } else if (score < 0 && TextUtils.isEmpty(item.getErr_msg())) {
                holder.vdb.tvTagDes.setVisibility(View.INVISIBLE);
            } else {
                holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
            }
        }


        // Forwards the click only when the registered view for the position holds dots and a
        // listener is set.
        holder.itemView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (signatureViewSparseArray.get(position) != null && !signatureViewSparseArray.get(position).getAfDot().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, data.get(position));
                    }
                }
            }
        });


    }

    /**
     * Every per-position map is cleared with the data, since each is keyed by position.
     */
    @Override
    public void clear() {
        listSparseArray.clear();
        scoreTextArray.clear();
        mAfDot.clear();
        mWidth.clear();
        mHeight.clear();

        signatureViewSparseArray.clear();
        super.clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_square_4_study_report;
    }

    /**
     * Item id and view type both equal the position, so each position has its own view type and
     * holders are not shared between positions.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }
}
