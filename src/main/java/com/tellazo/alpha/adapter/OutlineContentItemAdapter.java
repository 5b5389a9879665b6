/*
 * Renders a list of outline cells, each showing a free tag, a learned or unlearned background, and
 * either the item's name as text or its word image. Every cell's size is scaled from the width
 * passed to setWidth, so that call must come before binding. changeState later flips one item to
 * learned and redraws only that row. Tapping a cell posts a SelectFontBO carrying that item on
 * EventBusCenter, and subscribers decide what happens next.
 */
package com.tellazo.alpha.adapter;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.bo.SelectFontBO;
import com.tellazo.alpha.databinding.AdapterOutlineContentItemBinding;
import com.tellazo.alpha.model.ArticleListModel;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.SystemUiUtils;

public class OutlineContentItemAdapter extends BaseAdapter<ArticleListModel.ArticleItemContent, AdapterOutlineContentItemBinding> {

    /**
     * Reference width in pixels that every cell is scaled from; if it stays 0, every cell gets
     * zero size.
     */
    private int width;

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Marks only the first item whose name matches as learned (learn_status 1) and redraws just
     * that row; with no match the data is left untouched.
     */
    public void changeState(String name) {
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(name, data.get(i).getName())) {
                data.get(i).setLearn_status(1);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<AdapterOutlineContentItemBinding> holder, int position) {
        if (data.get(position).getIs_free() == 1) {
            holder.vdb.ivTag.setVisibility(View.VISIBLE);
        } else {
            holder.vdb.ivTag.setVisibility(View.GONE);
        }
        if (data.get(position).getLearn_status() == 1) {
            //已学习
            holder.vdb.ivBg.setImageResource(R.mipmap.ic_ge_07);
        } else {
            holder.vdb.ivBg.setImageResource(R.mipmap.ic_ge_06);
        }
        // 坐姿与握笔 灰色没学习的图片隐藏
        if (TextUtils.equals(data.get(position).getName(), "坐姿与握笔")) {
            holder.vdb.ivBg.setVisibility(View.GONE);
        } else {
            holder.vdb.ivBg.setVisibility(View.VISIBLE);
        }

        // The cell is a square whose side is 11.6% of the width, with top and bottom spacing of
        // 15% of that side; a width of 1000 gives a 116 px cell and a 17 px margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.vdb.flView.getLayoutParams();
        final int newWidth = (int) (width * 0.116);
        layoutParams.width = newWidth;
        layoutParams.height = newWidth;
        final int margin = (int) (newWidth * 0.15);
        layoutParams.topMargin = margin;
        holder.vdb.flView.setLayoutParams(layoutParams);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        lp.bottomMargin = margin;
        holder.itemView.setLayoutParams(lp);
        // Without a word image the name is drawn as text and the image view is hidden; with an
        // image the text is cleared so a reused holder does not keep an old name.
        if (TextUtils.isEmpty(data.get(position).getWord_image_url())) {
            final String name = data.get(position).getName();
            // Text size is set after a 200 ms delay; the name is read at bind time and skipped if
            // the holder has since been rebound elsewhere.
            holder.vdb.tvContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (holder.getAdapterPosition() != position || holder.vdb.ivWork.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // Only a screen reporting exactly 2560 by 1600 pixels gets text at 52% of the
                    // cell side; every other screen gets 62%, so a 116 px cell gives about 60 px
                    // or 72 px text.
                    DisplayMetrics displayMetrics = SystemUiUtils.getScreenPhysicalSize(holder.itemView.getContext());
                    if (displayMetrics.widthPixels == 2560 && displayMetrics.heightPixels == 1600) {
                        holder.vdb.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (newWidth * 0.52));
                    } else {
                        holder.vdb.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (newWidth * 0.62));
                    }
                    holder.vdb.tvContent.setText(name);
                }
            }, 200);
            holder.vdb.ivWork.setVisibility(View.GONE);
        } else {
            ImageLoad.loadLocalImage(data.get(position).getWord_image_url(), holder.vdb.ivWork);
            holder.vdb.tvContent.setText("");
            holder.vdb.ivWork.setVisibility(View.VISIBLE);
        }
        // Sends the item stored at this bind position to subscribers as a SelectFontBO.
        holder.itemView.setOnClickListener(v -> {
            EventBusCenter.getInstance().post(SelectFontBO.builder().articleItemContent(data.get(position)).build());
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_outline_content_item;
    }
}
