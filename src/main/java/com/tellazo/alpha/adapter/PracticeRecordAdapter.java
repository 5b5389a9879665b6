/*
 * Lists practice records as cards showing the character or its image, the writing time, the
 * category, the creation time and a progress tag derived from status. compStateItem lets a caller
 * mark a record finished by its log id, and the tag text changes on the next redraw. Tapping a
 * card opens one of two screens, chosen by the category text: the stage test details for the
 * stage-test category, or otherwise the writing screen for that record. In both cases the record's
 * identifiers travel as intent extras.
 */
package com.tellazo.alpha.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterPracticeRecordBinding;
import com.tellazo.alpha.model.FontModdel;
import com.tellazo.alpha.stage.activity.StageTestDetailsActivity;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DateUtils;
import com.tellazo.alpha.utils.ImageLoad;

public class PracticeRecordAdapter extends BaseAdapter<FontModdel, AdapterPracticeRecordBinding> {

    /**
     * Sets status 1 on the first record with a matching log id and redraws only that card; status
     * 1 shows the finished label and 0 shows the in-progress one.
     */
    public void compStateItem(int logId) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getLog_id() == logId) {
                data.get(i).setStatus(1);
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<AdapterPracticeRecordBinding> holder, int position) {
        // Only the first card gets a 45 dp left inset, and every card gets a 35 dp right gap, so
        // the space between cards comes from the right margin alone. The margins are set on every
        // bind because holders are reused across positions.
        int leftR = 0;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (position == 0) {
            layoutParams.leftMargin = DPUtils.dip2px(holder.itemView.getContext(), 45);
            layoutParams.rightMargin = DPUtils.dip2px(holder.itemView.getContext(), 35);
        } else {
            layoutParams.leftMargin = leftR;
            layoutParams.rightMargin = DPUtils.dip2px(holder.itemView.getContext(), 35);
        }
        holder.itemView.setLayoutParams(layoutParams);
        // The bitmap is nulled in the text branch so a reused holder does not show a previous
        // record's image under the text.
        if (TextUtils.isEmpty(data.get(position).getWord_image_url())) {
            holder.vdb.tvZis.setText(data.get(position).getWord());
            holder.vdb.ivZi.setImageBitmap(null);
        } else {
            holder.vdb.tvZis.setText("");
            ImageLoad.loadLocalImage(data.get(position).getWord_image_url(), holder.vdb.ivZi);
        }
        // A duration of zero or less shows nothing; a positive number of seconds is formatted by
        // DateUtils.second2Time and wrapped in the duration label.
        if (data.get(position).getWrite_time_len() <= 0) {
            holder.vdb.tvWritingTime.setText("");
        } else {
            String times = DateUtils.second2Time(data.get(position).getWrite_time_len());
            holder.vdb.tvWritingTime.setText("书写时长:" + times + "钟");
        }
        holder.vdb.tvDes.setText(data.get(position).getCategory_text());
        holder.vdb.tvTime.setText(data.get(position).getCreate_time_text());
        // Any status other than 0 is shown as finished.
        holder.vdb.tvTag.setText(data.get(position).getStatus() == 0 ? "练习中" : "已完成");
        holder.vdb.mShadowLayout.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // A record whose category text equals the stage-test label opens the stage test
                // details in record mode, keyed by its log id.
                if ("阶段测试".equals(data.get(position).getCategory_text())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("logId", data.get(position).getLog_id());
                    bundle.putString("type", "record");
                    Intent intent = new Intent(holder.itemView.getContext(), StageTestDetailsActivity.class);
                    intent.putExtras(bundle);
                    holder.itemView.getContext().startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("letterText", data.get(position).getWord());
                    bundle.putInt("letter_id", data.get(position).getLetter_id());
                    bundle.putInt("category", data.get(position).getCategory());
                    bundle.putInt("log_id", data.get(position).getLog_id());
                    // Page ids and point coordinates are passed as strings built by concatenation;
                    // getPoint must not be null on this branch.
                    bundle.putString("page_id", data.get(position).getPage_id() + "");
                    bundle.putString("page_type", data.get(position).getPage_type() + "");
                    bundle.putBoolean("is_book", true);
                    bundle.putBoolean("is_record", true);
                    bundle.putString("x", data.get(position).getPoint().x + "");
                    bundle.putString("y", data.get(position).getPoint().y + "");
                    // An is_review value of 1 maps to the isStreng flag, while is_book and
                    // is_record are always true when opened from this list.
                    bundle.putBoolean("isStreng", data.get(position).getIs_review() == 1);
                    Intent intent = new Intent(holder.itemView.getContext(), WritingActivity.class);
                    intent.putExtras(bundle);
                    holder.itemView.getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_practice_record;
    }
}
