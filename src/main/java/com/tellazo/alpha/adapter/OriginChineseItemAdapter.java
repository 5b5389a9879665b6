/*
 * Shows each character with its pinyin in a square cell one eighth of fullWidth. The text is
 * cleared at bind time and filled in 200 ms later, once the cell has a measured width, with a font
 * size of 62% of that width. Tapping a cell posts a ToChineseOriginBO carrying the item's video
 * URL and poster to EventBusCenter. getItemViewType tags positions as first-in-row-of-six, last,
 * sole or middle.
 */
package com.tellazo.alpha.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.bo.ToChineseOriginBO;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterOriginChineseItemBinding;
import com.tellazo.alpha.model.ReadTextModel;
import com.tellazo.alpha.utils.EventBusCenter;

public class OriginChineseItemAdapter extends BaseAdapter<ReadTextModel.ReadTextItemModel, AdapterOriginChineseItemBinding> {

    private int fullWidth;

    public void setFullWidth(int fullWidth) {
        this.fullWidth = fullWidth;
    }

    private Context context;

    public OriginChineseItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AdapterOriginChineseItemBinding> holder, int position) {
        // Cleared first so a recycled holder does not show the previous item's text during the
        // delay.
        holder.vdb.tvFont.setText("");
        holder.vdb.tvPingyin.setText("");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.vdb.tvFont.getLayoutParams();
        layoutParams.width = (int) (fullWidth * 0.125);
        layoutParams.height = layoutParams.width;
        holder.vdb.tvFont.setLayoutParams(layoutParams);
        // The delay lets the new layout size take effect, so getWidth reflects it. For example, a
        // 100 px cell gets 62 px text.
        holder.vdb.tvFont.postDelayed(new Runnable() {
            @Override
            public void run() {
                int viewWidth = holder.vdb.tvFont.getWidth();
                holder.vdb.tvFont.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (viewWidth * 0.62));
                holder.vdb.tvPingyin.setText(data.get(position).getSpell());
                holder.vdb.tvFont.setText(data.get(position).getName());
            }
        }, 200);
        holder.itemView.setOnClickListener(new CustomOnClickListener() {

            @Override
            public void onClickNext(View view) {
                EventBusCenter.getInstance().post(ToChineseOriginBO.builder().url(data.get(position).getVideo_url()).video_poster(data.get(position).getVideo_poster()).build());
            }
        });
    }

    /**
     * A one-item list is type 4. Every sixth position starting at 0 is type 1, the last is type 2,
     * and all others are type 3. The sixth-position check runs first, so in a 7-item list position
     * 6 is type 1, not type 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItemCount() == 1) {
            return 4;
        } else if (position % 6 == 0) {
            return 1;
        } else if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_origin_chinese_item;
    }

}
