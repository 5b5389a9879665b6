/*
 * Holds pen strokes and scores for a grid of writing squares and draws them onto bound item views.
 * addDot stores dots per position in listSparseArray and draws them at once if that position's
 * SignatureView is already registered. onBindViewHolder draws the stored dots, then 50 ms later
 * clears and redraws them from the same store. updateScore writes the score or error text to the
 * item model and, if the tag view was captured, updates it directly. onBindViewHolder rebuilds the
 * tag from the model using score_status, and checkProgress reports whether every item has strokes.
 */
package com.tellazo.alpha.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.bo.SquareAdapterBO;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterSquareBinding;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.ArrayList;
import java.util.List;

public class SquareThreeAdapter extends BaseAdapter<AreaPointModel.AreaDataItemModel, AdapterSquareBinding> {

    /**
     * Stored strokes per adapter position. Width and height come from the first addDot call for
     * that position; later calls only append dots.
     */
    private SparseArray<SquareAdapterBO> listSparseArray = new SparseArray<>();

    private ItemClickListener itemClickListener;

    /**
     * Dot batches from the list form of addDot, appended in call order.
     */
    private List<List<AFDot>> mAfDot = new ArrayList<>();
    /**
     * Widths and heights matching the mAfDot batches by index.
     */
    private List<Integer> mWidth = new ArrayList<>();
    private List<Integer> mHeight = new ArrayList<>();

    private int mPosition;

    /**
     * First view bound at each position; read by getPositionDot, checkProgress and the click
     * listener.
     */
    public SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();



    public SparseArray<TextView> scoreTextArray = new SparseArray<>();

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, AreaPointModel.AreaDataItemModel item);
    }

    /**
     * If the position has not been bound yet, the dot is only stored and is drawn when the position
     * binds.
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
     * Appends a batch and draws it on the registered view if there is one. The batch and its size
     * are also appended to mAfDot, mWidth and mHeight without recording the position.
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

        if (signatureViewSparseArray.get(position) != null){
            signatureViewSparseArray.get(position).addDots(afDot, width, height, data.get(position).getPen_version());
        }
        mAfDot.add(afDot);
        mWidth.add(width);
        mHeight.add(height);
    }

    /**
     * Reads dots from the registered view rather than from listSparseArray, so the position must
     * have been bound.
     */
    public List<AFDot> getPositionDot(int position) {
        return signatureViewSparseArray.get(position).getAfDot();
    }

    /**
     * With needCom true the text is stored as the item's score, otherwise as its err_msg.
     * score_status 1 tells onBindViewHolder to show the tag.
     */
    public void updateScore(int position, String score, boolean needCom) {

        TextView textView = scoreTextArray.get(position);

        // The model is updated whether or not the view is bound, so a later bind shows the score.
        data.get(position).setScore_status(1);
        if (needCom) {
            data.get(position).setScore(score);
        } else {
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
                // gets the second background and 74 the third.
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
     * True only when each item has dots, on its bound view or in its stored strokes; an empty list
     * gives true.
     */
    public boolean checkProgress() {

        // Checking the stored strokes as well lets positions that were never bound still count as
        // done.
        for (int i = 0; i < data.size(); i++) {

            SignatureView signatureView = signatureViewSparseArray.get(i);
            SquareAdapterBO squareAdapterBO = listSparseArray.get(i);

            if ((signatureView == null || signatureView.getAfDot() == null || signatureView.getAfDot().isEmpty())
                    && (squareAdapterBO == null || squareAdapterBO.getAfDotList() == null || squareAdapterBO.getAfDotList().isEmpty())) {
                return false;
            }

        }

        return true;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AdapterSquareBinding> holder, int position) {

        final AreaPointModel.AreaDataItemModel item = data.get(position);

        if (signatureViewSparseArray.get(position) == null) {
            signatureViewSparseArray.put(position, holder.vdb.signatureView);
        }
        // Clears the view before drawing stored dots so a rebind does not draw them on top of old
        // strokes.
        holder.vdb.signatureView.clear();

        if (listSparseArray.get(position) != null && listSparseArray.get(position).getAfDotList() != null) {
            holder.vdb.signatureView.addDots(listSparseArray.get(position).getAfDotList(), listSparseArray.get(position).getWidth(), listSparseArray.get(position).getHeight(), data.get(position).getPen_version());
        }


        if (scoreTextArray.get(position) == null) {
            scoreTextArray.put(position, holder.vdb.tvTagDes);
        }

        // Re-apply the stored strokes shortly after binding
        holder.vdb.signatureView.postDelayed(new Runnable() {
            @Override
            public void run() {

                // A position with no stored strokes is skipped.
                SquareAdapterBO squareAdapterBO = listSparseArray.get(position);
                if (squareAdapterBO == null || squareAdapterBO.getAfDotList() == null || squareAdapterBO.getAfDotList().isEmpty()) {
                    return;
                }

                Log.e("fred", "onBindViewHolder: 22 " + squareAdapterBO.getWidth());
                // Clearing again keeps the redraw from doubling the dots already drawn during
                // bind.
                holder.vdb.signatureView.clear();
                holder.vdb.signatureView.addDots(squareAdapterBO.getAfDotList(), squareAdapterBO.getWidth(), squareAdapterBO.getHeight(), data.get(position).getPen_version());

            }
        }, 50);

        // The tag shows only after score_status is 1, as updateScore sets it; otherwise it stays
        // invisible.
        if (item.getScore_status() == 1) {
            holder.vdb.tvTagDes.setVisibility(View.VISIBLE);

            // An empty score shows the error text on the plain background.
            if (TextUtils.isEmpty(item.getScore())) {
                holder.vdb.tvTagDes.setText(item.getErr_msg());
                holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
            } else {
                Double dd = Double.valueOf(item.getScore());

                holder.vdb.tvTagDes.setText(item.getScore());

                if (dd >= 85) {
                    holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                } else if (dd > 74) {
                    holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                } else if (dd >= 60) {
                    holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
                } else if (dd == 0 && TextUtils.isEmpty(item.getErr_msg())) {
                    holder.vdb.tvTagDes.setVisibility(View.INVISIBLE);
                } else {
                    holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
                    if (!TextUtils.isEmpty(item.getErr_msg()) && dd <= 0) {
                        holder.vdb.tvTagDes.setText(item.getErr_msg());
                    } else if (dd > 0) {
                        holder.vdb.tvTagDes.setText(item.getScore());
                    }

                }
            }
        } else {
            holder.vdb.tvTagDes.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Clicks are forwarded only once the registered view at this position holds dots.
                if (signatureViewSparseArray.get(position) == null || signatureViewSparseArray.get(position).getAfDot().isEmpty()) {

                } else {
                    itemClickListener.onItemClick(position, data.get(position));
                }
            }
        });

    }

    @Override
    public void clear() {
        listSparseArray.clear();
        scoreTextArray.clear();
        mAfDot.clear();
        mWidth.clear();
        mHeight.clear();
        // Walks indices as position keys and clears each registered view so it shows no strokes,
        // then drops the map.
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            signatureViewSparseArray.get(i).clear();
        }
        signatureViewSparseArray.clear();
        super.clear();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder is only reused for its own position. This
     * keeps registered views and captured tags matched to their positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_square;
    }
}
