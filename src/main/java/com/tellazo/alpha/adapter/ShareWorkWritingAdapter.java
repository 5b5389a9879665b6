/*
 * Shows a shared work as a list of cells, each replaying one written character's pen dots in a
 * SignatureView and labelling it with a score or an error. The dot list for each position is built
 * once from the item's point string and then cached. Drawing is posted 50 ms after binding, and a
 * map of pending draws keyed by view lets a rebind cancel the earlier draw before it posts its
 * own. The delayed draw then calls checkScore, which chooses between a score tag, an error tag and
 * the not-recorded image. clear wipes the cached views and empties both caches before the base
 * data is cleared.
 */
package com.tellazo.alpha.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.databinding.AdapterShareWorkWritingBinding;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 作品书写适配器
 */
public class ShareWorkWritingAdapter extends BaseAdapter<AreaPointModel.AreaDataItemModel, AdapterShareWorkWritingBinding> {
    /**
     * Keyed by adapter position and holding the first view bound there; clear reads it to wipe
     * those views.
     */
    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();
    //防止加载多次，优化性能
    private SparseArray<List<AFDot>> listAftSparseArray = new SparseArray<>();
    //每个视图待执行的绘制任务
    private final Map<SignatureView, Runnable> pendingDrawMap = new HashMap<>();

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<AdapterShareWorkWritingBinding> holder, final int position) {
        if (signatureViewSparseArray.get(position) == null) {
            signatureViewSparseArray.put(position, holder.vdb.signatureView);
        }
        // The view is wiped on every bind because holders are recycled and may still carry another
        // item's strokes.
        holder.vdb.signatureView.clear();
        List<AFDot> list;
        if (listAftSparseArray.get(position) != null) {
            list = listAftSparseArray.get(position);
        } else {
            // Dot coordinates are offset by the item's top-left corner, and the result is cached
            // so scrolling back does not parse the string again.
            list = DrawBusinessUtils.WordPointDataItem2AFDotList(data.get(position).getTop_x()
                    , data.get(position).getTop_y(), DrawBusinessUtils.areaDataString2Point(data.get(position).getWord_point_data()));
            // The last dot is set to type 2 once, when the list is first built, and the cached
            // list keeps that change.
            if (!list.isEmpty() && list.get(list.size() - 1).type != 2) {
                list.get(list.size() - 1).type = 2;
            }
            listAftSparseArray.put(position, list);
        }
        // The tag and the image stay hidden until the delayed draw runs, so a recycled cell shows
        // no stale label in the meantime.
        holder.vdb.ivNotRecord.setVisibility(View.GONE);
        holder.vdb.tvTagDes.setVisibility(View.GONE);
        List<AFDot> finalList = list;
        // Cancelling this view's previous pending draw stops a recycled view from drawing another
        // item's dots after this bind.
        Runnable oldDraw = pendingDrawMap.remove(holder.vdb.signatureView);
        if (oldDraw != null) {
            holder.vdb.signatureView.removeCallbacks(oldDraw);
        }
        Runnable drawTask = new Runnable() {
            @Override
            public void run() {
                // Skips the draw if the data has shrunk below this position since binding.
                if (position >= data.size()) {
                    return;
                }
                // The canvas size is the item's box, bottom minus top on each axis and truncated
                // to int, drawn with the item's pen version.
                holder.vdb.signatureView.addDots(finalList, ((int) (data.get(position).getBottom_x() - data.get(position).getTop_x())), (int) (data.get(position).getBottom_y() - data.get(position).getTop_y()), data.get(position).getPen_version());
                checkScore(data.get(position), holder.vdb.tvTagDes, holder.vdb.ivNotRecord);

            }
        };
        pendingDrawMap.put(holder.vdb.signatureView, drawTask);
        holder.vdb.signatureView.postDelayed(drawTask, 50);
    }

    /**
     * A non-empty score is parsed with Double.valueOf, which throws NumberFormatException on text
     * that is not a number.
     */
    private void checkScore(AreaPointModel.AreaDataItemModel itemModel, TextView tvTagDes, ImageView iv) {

        //优先判断分数


        if (!TextUtils.isEmpty(itemModel.getScore())) {
            Double score = Double.valueOf(itemModel.getScore());
            tvTagDes.setText(itemModel.getScore());
            tvTagDes.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            // A zero score is handled like a missing one: an error message other than the one
            // excluded string is shown as a tag, and otherwise the not-recorded image is shown.
            if (score == 0.0) {
                if (!TextUtils.isEmpty(itemModel.getErr_msg()) && !TextUtils.equals(itemModel.getErr_msg(), "标准字未录入")) {
                    tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
                    tvTagDes.setText(itemModel.getErr_msg());
                    iv.setVisibility(View.GONE);
                    tvTagDes.setVisibility(View.VISIBLE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                    tvTagDes.setVisibility(View.GONE);
                }
                return;
            }
            // Tag backgrounds follow score bands: 85 and above, above 74, 60 and above, then
            // everything lower; 74.5 falls in the second band and 74 in the third.
            if (score >= 85) {
                tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
            } else if (score > 74) {
                tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
            } else if (score >= 60) {
                tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
            } else {
                if (0 != score || !TextUtils.isEmpty(itemModel.getErr_msg())) {
                    tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
                }
            }
            tvTagDes.setVisibility(View.VISIBLE);
        } else {
            // Without a score, the same choice between the error tag and the image is made as for
            // a zero score.
            if (!TextUtils.isEmpty(itemModel.getErr_msg()) && !TextUtils.equals(itemModel.getErr_msg(), "标准字未录入")) {
                iv.setVisibility(View.GONE);
                tvTagDes.setVisibility(View.VISIBLE);
                tvTagDes.setBackgroundResource(R.drawable.shape_square_tag_bg);
                tvTagDes.setText(itemModel.getErr_msg());
            } else {
                iv.setVisibility(View.VISIBLE);
                tvTagDes.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void clear() {
        // Wipes each cached view, empties both caches, and then lets the base class clear its
        // data.
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            if (signatureViewSparseArray.get(i) != null) {
                signatureViewSparseArray.get(i).clear();
            }
        }
        signatureViewSparseArray.clear();
        listAftSparseArray.clear();
        super.clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_share_work_writing;
    }
}
