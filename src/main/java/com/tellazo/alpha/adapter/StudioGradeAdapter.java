/*
 * A single-choice list of grades: the row whose index equals select gets the highlighted
 * background and white text, and all other rows the default look. A tap moves the selection,
 * refreshes the whole list and reports the chosen GradeListModel.
 */
package com.tellazo.alpha.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterStudioGradeSelectBinding;
import com.tellazo.alpha.model.GradeListModel;

public class StudioGradeAdapter extends BaseAdapter<GradeListModel, AdapterStudioGradeSelectBinding>{
    private  ItemClickListener itemClickListener;
    /**
     * Defaults to 0, so the first row is highlighted until setSelect is called or a row is tapped.
     */
    private int select;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Takes effect only on the next bind, because no refresh is triggered here.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<AdapterStudioGradeSelectBinding> holder, int position) {
        if(select == position){
            holder.itemView.setBackgroundResource(R.drawable.shape_select_llev);
            holder.vdb.tvLenvelName.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            holder.itemView.setBackgroundResource(R.drawable.shape_connect_paint_bg);
            holder.vdb.tvLenvelName.setTextColor(Color.parseColor("#FFA040"));
        }

        holder.vdb.tvLenvelName.setText(data.get(position).getLabel());

        holder.itemView.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // The selection changes only when a listener is set. The full refresh redraws the
                // previously selected row without its highlight.
                if(itemClickListener != null){
                    select = position;
                    notifyDataSetChanged();
                    itemClickListener.onItemClick(data.get(position));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_studio_grade_select ;
    }


    public interface ItemClickListener{
        void onItemClick(GradeListModel model);
    }
}
