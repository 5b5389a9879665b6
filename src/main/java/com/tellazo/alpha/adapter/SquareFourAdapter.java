/*
 * Keeps pen strokes, scores and help state for each square in a grid of writing squares, and draws
 * them onto bound item views. Strokes arrive through addDot, which stores them by position in
 * listSparseArray. If that position's SignatureView is already registered, addDot also draws them
 * at once. onBindViewHolder redraws the stored dots and replays the latest batch 50 ms after
 * binding. Views captured on first bind are kept in public SparseArrays so updateScore,
 * updateHelpView, hideHelpView and updateTopPopupViewArray can change them directly. updateScore
 * and updateHelpView also write to the item model, so the next bind agrees with them.
 */
package com.tellazo.alpha.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.bo.SquareAdapterBO;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterSquareFourBinding;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.stage.dialog.WritingSynQuestionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SquareFourAdapter extends BaseAdapter<AreaPointModel.AreaDataItemModel, AdapterSquareFourBinding> {

    /**
     * Stored strokes per adapter position. Width and height come from the first addDot call for
     * that position; later calls only append dots.
     */
    private SparseArray<SquareAdapterBO> listSparseArray = new SparseArray<>();

    private ItemClickListener itemClickListener;

    /**
     * Latest list batch per position from the list form of addDot, with its width and height kept
     * in mWidth and mHeight under the same key. Each call replaces the previous batch, and
     * onBindViewHolder replays it 50 ms after binding.
     */
    private HashMap<Integer, List<AFDot>> mAfDot = new HashMap<>();
    private HashMap<Integer, Integer> mWidth = new HashMap<>();
    private HashMap<Integer, Integer> mHeight = new HashMap<>();
    /**
     * First SignatureView bound at each position; later binds of the same position keep the
     * earlier entry.
     */
    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();

    /**
     * Views captured on the first bind of each position, public so callers can reach them
     * directly.
     */
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<TextView> helpTextArray = new SparseArray<>();
    public SparseArray<LinearLayout> topPopupViewArray = new SparseArray<>();

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, AreaPointModel.AreaDataItemModel item);
    }

    /**
     * Records one dot for the position and, if a view is registered there, draws it immediately
     * with the item's pen version. Otherwise it is drawn from listSparseArray on the next bind.
     */
    public void addDot(int position, AFDot afDot, int width, int height) {

        SquareAdapterBO squareAdapterBO = listSparseArray.get(position);

        if (squareAdapterBO == null) {

            SquareAdapterBO squareAdapterBO1 = new SquareAdapterBO();

            List<AFDot> list = new ArrayList<>();
            list.add(afDot);

            squareAdapterBO1.setAfDotList(list);
            squareAdapterBO1.setHeight(height);
            squareAdapterBO1.setWidth(width);

            listSparseArray.put(position, squareAdapterBO1);

        } else {
            squareAdapterBO.getAfDotList().add(afDot);
        }

        if (signatureViewSparseArray.get(position) != null) {
            signatureViewSparseArray.get(position).addDot(afDot, width, height, data.get(position).getPen_version());
        }
    }

    /**
     * Appends a batch of dots and draws it on the registered view if there is one. It also records
     * the batch as the position's latest in mAfDot, mWidth and mHeight for the delayed replay in
     * onBindViewHolder.
     */
    public void addDot(int position, List<AFDot> afDot, int width, int height) {
        SquareAdapterBO squareAdapterBO = listSparseArray.get(position);

        if (squareAdapterBO == null) {

            SquareAdapterBO squareAdapterBO1 = new SquareAdapterBO();

            squareAdapterBO1.setAfDotList(afDot);
            squareAdapterBO1.setWidth(width);
            squareAdapterBO1.setHeight(height);

            listSparseArray.put(position, squareAdapterBO1);

        } else {
            squareAdapterBO.getAfDotList().addAll(afDot);
        }

        if (signatureViewSparseArray.get(position) != null) {
            signatureViewSparseArray.get(position).addDots(afDot, width, height, data.get(position).getPen_version());
        }

        mAfDot.put(position, afDot);
        mWidth.put(position, width);
        mHeight.put(position, height);
    }

    /**
     * Reads dots from the registered view rather than from listSparseArray, so the position must
     * have been bound.
     */
    public List<AFDot> getPositionDot(int position) {
        return signatureViewSparseArray.get(position).getAfDot();
    }

    /**
     * Sets the model flag first so a rebind shows help; notifyDataSetChanged runs only when a help
     * view was captured for the position.
     */
    public void updateHelpView(int position) {

        data.get(position).isShowHelp = true;
        TextView textView = helpTextArray.get(position);

        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            notifyDataSetChanged();
        }

    }

    /**
     * Treats each index from 0 to size-1 as a position key, showing the popup at postion and
     * hiding all the others.
     */
    public void updateTopPopupViewArray(int postion) {
        for (int i=0;i<topPopupViewArray.size();i++){
            LinearLayout linearLayout = topPopupViewArray.get(i);
            if (postion == i){
                linearLayout.setVisibility(View.VISIBLE);
            }else {
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets isShowHelp on the items at indices 0 through helpTextArray.size()-1 and hides the
     * captured help and popup views at those keys.
     */
    public void hideHelpView() {

        for (int i = 0; i < helpTextArray.size(); i++) {
            data.get(i).isShowHelp = false;
            helpTextArray.get(i).setVisibility(View.GONE);
        }

        for (int j=0;j<topPopupViewArray.size();j++){
            topPopupViewArray.get(j).setVisibility(View.GONE);
        }
    }

    /**
     * needCom marks the score as numeric. When it is false, the text is also stored as err_msg and
     * the tag gets the plain background.
     */
    public void updateScore(int position, String score, boolean needCom) {

        TextView textView = scoreTextArray.get(position);

        Log.e("fred", "updateScore: " + score);

        // The model is updated whether or not the view is bound, so a later bind shows the score.
        data.get(position).setScore_status(1);
        data.get(position).setScore(score);
        if (!needCom) {
            data.get(position).setErr_msg(score);
        }

        if (textView != null) {

            if (TextUtils.isEmpty(score)) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(score);
            }

            if (needCom) {
                // Bands are 85 or more, above 74, 60 or more, then the rest. For example, 74.5
                // falls in the second band while 74 falls in the third.
                Double dd = Double.valueOf(score);

                if (dd >= 85) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                } else if (dd > 74) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                } else if (dd >= 60) {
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
     * Walks indices 0 through signatureViewSparseArray.size()-1 as position keys and returns false
     * at the first missing view or view without dots; an empty map gives true.
     */
    public boolean checkProgress() {

        for (int i = 0; i < signatureViewSparseArray.size(); i++) {

            SignatureView signatureView = signatureViewSparseArray.get(i);

            if (signatureView == null || signatureView.getAfDot() == null || signatureView.getAfDot().isEmpty()) {
                return false;
            }

        }

        return true;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AdapterSquareFourBinding> holder, int position) {

        final AreaPointModel.AreaDataItemModel item = data.get(position);

        // Only the first holder bound at a position is registered, so addDot and the click check
        // use that view.
        if (signatureViewSparseArray.get(position) == null) {
            signatureViewSparseArray.put(position, holder.vdb.signatureView);
        }

        // Clears the view before drawing the stored dots so a rebind does not draw them on top of
        // old strokes.
        holder.vdb.signatureView.clear();

        if (listSparseArray.get(position) != null && listSparseArray.get(position).getAfDotList() != null) {
            holder.vdb.signatureView.addDots(listSparseArray.get(position).getAfDotList(),
                    listSparseArray.get(position).getWidth(), listSparseArray.get(position).getHeight(), data.get(position).getPen_version());
        }

        if (scoreTextArray.get(position) == null) {
            scoreTextArray.put(position, holder.vdb.tvTagDes);
        }

        if (helpTextArray.get(position) == null) {
            helpTextArray.put(position, holder.vdb.help);
        }

        if (topPopupViewArray.get(position) == null) {
            topPopupViewArray.put(position, holder.vdb.topPopupView);
        }

        Log.e("fred", "onBindViewHolder: " + item.getScore()+"  **  "+item.getErr_msg());

        if (TextUtils.isEmpty(item.getScore())) {
            holder.vdb.tvTagDes.setVisibility(View.INVISIBLE);
        } else {
            holder.vdb.tvTagDes.setVisibility(View.VISIBLE);

            try {
                // A score of zero or below shows err_msg when there is one, otherwise the score
                // itself. A non-numeric score is shown as plain text.
                if (Double.valueOf(item.getScore())<=0){
                    if (TextUtils.isEmpty(item.getErr_msg())){
                        holder.vdb.tvTagDes.setText(item.getScore());
                    }else {
                        holder.vdb.tvTagDes.setText(item.getErr_msg());
                    }
                }else {
                    holder.vdb.tvTagDes.setText(item.getScore());
                }
            } catch (Exception e) {

                if (e instanceof NumberFormatException) {
                    holder.vdb.tvTagDes.setText(item.getScore());
                }
            }
        }

        // Re-apply the stored strokes shortly after binding
        holder.vdb.signatureView.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Positions with no recorded batch, or an empty one, are left as drawn during
                // bind.
                if (mAfDot.get(position) == null || mAfDot.get(position).isEmpty()) {
                } else {
                    holder.vdb.signatureView.addDots(mAfDot.get(position), mWidth.get(position), mHeight.get(position), data.get(position).getPen_version());
                }

            }
        }, 50);

        // Uses the same bands as updateScore, plus a negative score with no err_msg hides the tag.
        // For example, "-1" with an empty err_msg is hidden, while "0" keeps the plain background.
        if (!TextUtils.isEmpty(item.getScore())) {
            try {
                Double dd = Double.valueOf(item.getScore());
                if (dd >= 85) {
                    holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                } else if (dd > 74) {
                    holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                } else if (dd >= 60) {
                    holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
                } else if (dd < 0 && TextUtils.isEmpty(item.getErr_msg())) {
                    holder.vdb.tvTagDes.setVisibility(View.INVISIBLE);
                } else {
                    holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
                }
            } catch (NumberFormatException e) {
                // The score may hold an error message instead of a number
                holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
            }
        }

        holder.itemView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Clicks are forwarded only once the registered view at this position holds dots.
                if (signatureViewSparseArray.get(position) == null ||
                        signatureViewSparseArray.get(position).getAfDot().isEmpty()) {

                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, data.get(position));
                    }
                }
            }
        });

        holder.vdb.tvText.setText(item.test_word);

        if (TextUtils.isEmpty(item.test_word)) {
            holder.vdb.tvText.setVisibility(View.GONE);
        } else {
            holder.vdb.tvText.setVisibility(View.VISIBLE);
        }

        // The help label and the top popup both open the same question dialog.
        holder.vdb.help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new WritingSynQuestionDialog(v.getContext()).show();
            }
        });

        holder.vdb.topPopupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WritingSynQuestionDialog(v.getContext()).show();
            }
        });

        // Visibility follows the model flag that updateHelpView and hideHelpView set.
        if (!item.isShowHelp) {
            holder.vdb.help.setVisibility(View.GONE);
        } else {
            holder.vdb.help.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops the stored strokes, replay batches and captured score, help and signature views before
     * the base class clears its data.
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the position
     * it was created for. This keeps the views captured in the SparseArrays tied to their
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_square_four;
    }
}
