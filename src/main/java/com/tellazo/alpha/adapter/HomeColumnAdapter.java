/*
 * Shows home-screen course cards in a horizontal RecyclerView, followed by one footer card for
 * contacting staff and opening help. Course data arrives through update and today's-task progress
 * through upDateTask; each call replaces the stored value and rebinds every row. getItemCount and
 * getItemViewType together make the position equal to data.size() the footer, and onBindViewHolder
 * casts the holder to the class that type implies, so those three must stay in step. Course-card
 * taps either open the character-origin screen directly or go to the ItemClick set through
 * setItemClick.
 */
package com.tellazo.alpha.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.me.BindWeChatActivity;
import com.tellazo.alpha.activity.outline.OiginChineseCharactersActivity;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterHomeColumn2Binding;
import com.tellazo.alpha.databinding.AdapterHomeColumnBinding;
import com.tellazo.alpha.model.HomeItemModel;
import com.tellazo.alpha.model.TodayTaskTotalListDataModel;
import com.tellazo.alpha.stage.activity.UseHelpActivity;
import com.tellazo.alpha.utils.ImageLoad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HomeItemModel.HomeItemCouseModel> data = new ArrayList<>();

    private List<Integer> ima = Arrays.asList(R.mipmap.bg_home_01, R.mipmap.bg_home_02, R.mipmap.bg_home_03, R.mipmap.bg_home_04, R.mipmap.bg_home_05);

    private ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * The list is stored as given, not copied; the footer only appears once it is non-empty.
     */
    public void update(List<HomeItemModel.HomeItemCouseModel> newData) {
        this.data = newData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is a course card; anything else, meaning the type 0 footer, gets the second
        // layout, mirroring getItemViewType.
        if (viewType == 1) {
            return new HomeColumnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_column, parent, false));
        } else {
            return new HomeColumnViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_column_2, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Marks the holder as not recyclable, so RecyclerView will not pass it through its pool to
        // another position.
        holder.setIsRecyclable(false);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The first card gets a wider left margin (sw_98dp) than every later card (sw_80dp),
        // indenting the row's start more than the gap between cards.
        if (position == 0) {
            int distance = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.sw_98dp);
            lp.leftMargin = distance;
        } else {
            lp.leftMargin = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.sw_80dp);
        }
        holder.itemView.setLayoutParams(lp);
        // The footer sits at position data.size() and has no model, so data is not indexed in this
        // branch.
        if (getItemViewType(position) == 0) {
            HomeColumnViewHolder2 holder2 = (HomeColumnViewHolder2) holder;
            holder2.adapterHomeColumnBinding2.lvContactMe1.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    Intent intent = new Intent(v.getContext(), BindWeChatActivity.class);
                    v.getContext().startActivity(intent);
                }
            });
            holder2.adapterHomeColumnBinding2.userHelp.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    Intent intent = new Intent(v.getContext(), UseHelpActivity.class);
                    v.getContext().startActivity(intent);
                }
            });
        } else {
            HomeColumnViewHolder holder1 = (HomeColumnViewHolder) holder;
            // Progress appears only on the card named exactly "今日任务", and only after task data
            // with a non-zero total has been supplied; that total is also the bar's maximum.
            if (data.get(position).getName().equals("今日任务") && null != todayTaskTotalListDataModel && todayTaskTotalListDataModel.getTotal() != 0) {
                holder1.adapterHomeColumnBinding.progressLl.setVisibility(View.VISIBLE);
                // Entries with status 1 count as done; e.g. a total of 5 with two such entries
                // gives the label "2/5" and a bar at 2 of 5.
                int num = 0;
                for (int i = 0; i < todayTaskTotalListDataModel.getData().size(); i++) {
                    if (todayTaskTotalListDataModel.getData().get(i).getStatus() == 1) {
                        num++;
                    }
                }
                holder1.adapterHomeColumnBinding.progressTv.setText(num + "/" + todayTaskTotalListDataModel.getTotal());
                holder1.adapterHomeColumnBinding.progressPb.setMax(todayTaskTotalListDataModel.getTotal());
                holder1.adapterHomeColumnBinding.progressPb.setProgress(num);
            }
            holder1.adapterHomeColumnBinding.tvItemName.setText(data.get(position).getName());
            holder1.adapterHomeColumnBinding.tvItemDes.setText(data.get(position).getRemark());
            ImageLoad.loadLocalImage(data.get(position).getIcon(), holder1.adapterHomeColumnBinding.ivIcon, R.mipmap.ic_home_04);
            ImageLoad.loadLocalImage(data.get(position).getBackground(), holder1.adapterHomeColumnBinding.ivBg);
            ImageLoad.loadLocalImage(data.get(position).getBackground(), holder1.adapterHomeColumnBinding.ivBg);
            holder1.adapterHomeColumnBinding.ivIcon2.setImageResource(R.mipmap.white_box);
            holder.itemView.setOnClickListener(new CustomOnClickListener(true) {
                @Override
                public void onClickNext(View v) {
                    // A card named "汉字起源" opens OiginChineseCharactersActivity with its content as
                    // the "content" extra; any other card is handed to itemClick with its content
                    // and type, so setItemClick must be called before such a tap.
                    if (TextUtils.equals(data.get(position).getName(), "汉字起源")) {
                        Intent intent = new Intent(v.getContext(), OiginChineseCharactersActivity.class);
                        intent.putExtra("content", data.get(position).getContent());
                        v.getContext().startActivity(intent);
                    } else {
                        itemClick.onItemClick(data.get(position).getContent(), data.get(position).getType());
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows and no footer; otherwise one row is added, e.g. 3 courses
        // give 4 rows, positions 0 to 2 being cards and 3 the footer.
        return data.isEmpty() ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == data.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    class HomeColumnViewHolder extends RecyclerView.ViewHolder {
        AdapterHomeColumnBinding adapterHomeColumnBinding;

        public HomeColumnViewHolder(@NonNull View itemView) {
            super(itemView);
            adapterHomeColumnBinding = DataBindingUtil.bind(itemView);
        }
    }

    class HomeColumnViewHolder2 extends RecyclerView.ViewHolder {
        AdapterHomeColumn2Binding adapterHomeColumnBinding2;

        public HomeColumnViewHolder2(@NonNull View itemView) {
            super(itemView);
            adapterHomeColumnBinding2 = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * 处理点击事件
     */
    public interface ItemClick {
        void onItemClick(String content, int type);
    }

    /**
     * Stays null until upDateTask is called, and while null no progress is drawn.
     */
    private TodayTaskTotalListDataModel todayTaskTotalListDataModel;

    /**
     * Stores the task summary and rebinds every row so the matching card's progress is redrawn.
     */
    public void upDateTask(TodayTaskTotalListDataModel todayTaskTotalListDataModel) {
        this.todayTaskTotalListDataModel = todayTaskTotalListDataModel;
        notifyDataSetChanged();
    }


}
