/*
 * Backs a list of square writing cells: each item position gets a SignatureView that draws pen
 * dots and a TextView tag that shows a score or error text. Dots arrive through addDot and are
 * kept per position in listSparseArray, so they outlive view recycling; if a view is registered
 * for that position they are also drawn at once. onBindViewHolder re-registers the holder's views
 * for the position, clears the canvas, replays the stored dots and styles the tag from the item's
 * score fields. updateScore writes a new result into the registered tag and the data item, and
 * clear() resets every per-position map along with the data.
 */
package com.tellazo.alpha.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.bo.SquareAdapterBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterSquareBinding;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.ArrayList;
import java.util.List;

public class SquareAdapter extends BaseAdapter<AreaPointModel.AreaDataItemModel, AdapterSquareBinding> {

    /**
     * Receives clicks only for cells whose registered SignatureView already holds dots; see the
     * listener set in onBindViewHolder.
     */
    private ItemClickListener itemClickListener;

    /**
     * Stored dots per position, with the width and height given by the first call for that
     * position; this is what each bind replays.
     */
    private SparseArray<SquareAdapterBO> listSparseArray = new SparseArray<>();

    /**
     * SignatureView currently showing each position; a view maps to at most one position because
     * bind removes its older entry first.
     */
    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();

    /**
     * Score tag per position, registered on the first bind of that position; later binds do not
     * replace it.
     */
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();

    public interface ItemClickListener {
        void onItemClick(int position, AreaPointModel.AreaDataItemModel dataBean);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the dot, then draws it at once if the view for this position is bound; otherwise the
     * next bind draws it from the stored list.
     */
    public void addDot(int position,AFDot afDot,int width,int height){
        SquareAdapterBO list = listSparseArray.get(position);
        if (list==null){
            // First dot for this position: a new BO records the width and height, and later calls
            // only append dots, leaving those sizes as first stored.
            SquareAdapterBO squareDotBO = new SquareAdapterBO();
            List<AFDot>afDotList = new ArrayList<>();
            afDotList.add(afDot);
            squareDotBO.setAfDotList(afDotList);
            squareDotBO.setHeight(height);
            squareDotBO.setWidth(width);
            listSparseArray.put(position,squareDotBO);
        }else {
            list.getAfDotList().add(afDot);
        }
        if (signatureViewSparseArray.get(position) == null){
            return;
        }
        // The cached pen mode picks the last argument passed to SignatureView, 2 for the new pen
        // and 1 otherwise; the item's pen_version is not used here, unlike in the list overload.
        if (MMKVManager.getIsNewPen()){
            signatureViewSparseArray.get(position).addDot(afDot, width, height, 2);
        }else {
            signatureViewSparseArray.get(position).addDot(afDot, width, height, 1);
        }

    }

    /**
     * Batch form of addDot: the first batch's list becomes the stored list and later batches are
     * appended to it; a registered view draws only the new batch, using the item's pen_version.
     */
    public void addDot(int position, List<AFDot> afDot,int width,int height){
        SquareAdapterBO list = listSparseArray.get(position);
        if (list==null){
            SquareAdapterBO squareDotBO = new SquareAdapterBO();
            squareDotBO.setAfDotList(afDot);
            squareDotBO.setWidth(width);
            squareDotBO.setHeight(height);
            listSparseArray.put(position,squareDotBO);
        }else {

            list.getAfDotList().addAll(afDot);

        }
        //如果添加的时候已经创建好了Canvas 则进行绘制
        if (signatureViewSparseArray.get(position)!=null){
            signatureViewSparseArray.get(position).addDots(afDot,width,height,data.get(position).getPen_version());
        }

    }

    /**
     * Reads dots from the registered view rather than the stored list, so the position must have
     * been bound.
     */
    public List<AFDot>getPositionDot(int position){
        return signatureViewSparseArray.get(position).getAfDot();
    }

    /**
     * Shows the score on the position's tag; nothing changes, not even the data item, when no tag
     * is registered. With scored true the text is parsed to pick a background band, e.g. 80 gets
     * lv_75, 62 gets lv_60 and 40 the plain one; with scored false the text is kept as the error
     * message.
     */
    public void updateScore(int position,String score, boolean scored) {
        TextView textView = scoreTextArray.get(position);
        if (textView!=null){
            if (TextUtils.isEmpty(score)) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(score);
            }
            data.get(position).setScore_status(1);
            //如果评更新完成 则更新分数到缓存对象中
            if (scored) {
                data.get(position).setScore(score);
                // Double.valueOf throws NumberFormatException on non-numeric text, so scored true
                // needs a numeric score.
                Double d = Double.valueOf(score);
                // A zero score is also stored as the error message; the band chain below then sets
                // the plain background again.
                if (d == 0) {
                    data.get(position).setErr_msg(score);
                    textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                }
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
                data.get(position).setErr_msg(score);
                textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
            }


        }
    }
    /**检查是否有进度块未完成
     */
    public boolean checkProgress(){

        // Walks every item position and checks its stored dots; returns false as soon as any
        // cell has no dots.
        for (int i = 0; i < getItemCount(); i++) {
            SquareAdapterBO squareAdapterBO = listSparseArray.get(i);
            if (squareAdapterBO == null||squareAdapterBO.getAfDotList() == null||squareAdapterBO.getAfDotList().isEmpty()){
                return false;
            }
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_square;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AdapterSquareBinding> holder, int position) {
        AreaPointModel.AreaDataItemModel item = data.get(position);

        // The holder bound last at a position is registered; a recycled view is unregistered
        // from the position it showed before.
        int stalePosition = signatureViewSparseArray.indexOfValue(holder.vdb.signatureView);
        if (stalePosition >= 0){
            signatureViewSparseArray.removeAt(stalePosition);
        }
        signatureViewSparseArray.put(position,holder.vdb.signatureView);
        // Clearing before the replay stops a recycled view from keeping the strokes of the
        // position it showed before.
        holder.vdb.signatureView.clear();
        // Replays all stored dots with the width and height saved by the first call for this
        // position.
        if (listSparseArray.get(position)!=null&&listSparseArray.get(position).getAfDotList()!=null){
            holder.vdb.signatureView.addDots(listSparseArray.get(position).getAfDotList(),listSparseArray.get(position).getWidth(),listSparseArray.get(position).getHeight(),data.get(position).getPen_version());
        }

        if (scoreTextArray.get(position)== null){
            scoreTextArray.put(position,holder.vdb.tvTagDes);
        }
        // Status 1 means a result has arrived: a numeric score picks a band, a zero score shows
        // the error message instead, and an empty score shows the error message on the plain
        // background.
        if (item.getScore_status() == 1) {
            holder.vdb.tvTagDes.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getScore())) {
                Double score = Double.valueOf(item.getScore());
                holder.vdb.tvTagDes.setText(item.getScore());
                if (score == 0) {
                    holder.vdb.tvTagDes.setText(data.get(position).getErr_msg());
                    holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
                }
                if (score >= 85) {
                    holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                } else if (score <= 100 && score > 74) {
                    holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                } else if (score >= 60 && score <= 100) {
                    holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
                } else if (score == 0 && TextUtils.isEmpty(item.getErr_msg())) {
                    holder.vdb.tvTagDes.setVisibility(View.INVISIBLE);
                } else {
                    holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
                }
            }else {
                holder.vdb.tvTagDes.setText(item.getErr_msg());
                holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
            }
        } else {
            // Without a result the tag stays hidden unless the item carries an error message.
            holder.vdb.tvTagDes.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(data.get(position).getErr_msg())) {
                holder.vdb.tvTagDes.setText(data.get(position).getErr_msg());
                holder.vdb.tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
                holder.vdb.tvTagDes.setVisibility(View.VISIBLE);
            }
        }

        // The click is forwarded only when the view registered for this bind's position has dots.
        holder.itemView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (signatureViewSparseArray.get(position)!=null&&!signatureViewSparseArray.get(position).getAfDot().isEmpty()){
                    itemClickListener.onItemClick(position, data.get(position));
                }
            }
        });

    }

    /**
     * Every map is keyed by position, so all of them are dropped along with the data.
     */
    @Override
    public void clear() {
        listSparseArray.clear();
        scoreTextArray.clear();
        signatureViewSparseArray.clear();
        super.clear();
    }
}
