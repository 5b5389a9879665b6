/*
 * Shows today's tasks as cards, each with a source icon and label, an unread marker, a scrolling
 * marquee title and a status button. A tap on the button is handed to the registered listener with
 * the position and the whole list. Each bound marquee view is kept in a SparseArray keyed by
 * position, so onPause and continueRoll can stop and restart scrolling on all of them. updateList
 * swaps the list reference and redraws every card.
 */
package com.tellazo.alpha.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.MyClassStudentTaskListDataModel;
import com.tellazo.alpha.view.MarqueeView;

import java.util.List;

public class TodayTaskAdapter extends RecyclerView.Adapter<TodayTaskAdapter.ViewHolder> {

    public Context mContext;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    MyItemOnClickListener mListener;

    /**
     * An entry stays until a later bind at the same position overwrites it; updateList does not
     * clear the map, so views stored for positions beyond a shorter list are still stopped and
     * resumed.
     */
    SparseArray<MarqueeView> sparseArray = new SparseArray<>();

    /**
     * Held by reference as given; getItemCount and every bind read it directly, so a null list
     * throws.
     */
    List<MyClassStudentTaskListDataModel> todayTaskTotalListDatafewModels;

    /**
     * 构造函数
     *
     * @param mContext
     */
    public TodayTaskAdapter(Context mContext, List<MyClassStudentTaskListDataModel> todayTaskTotalListDatafewModels) {
        this.mContext = mContext;
        this.todayTaskTotalListDatafewModels = todayTaskTotalListDatafewModels;
    }

    /**
     * 停滚
     */
    public void onPause() {
        // Walks every stored marquee view by its index in the map, whatever positions were bound.
        for (int i = 0; i < sparseArray.size(); i++) {
            sparseArray.valueAt(i).stopRoll();
        }
    }

    /**
     * 继续滚
     */
    public void continueRoll() {
        // Mirrors onPause, resuming each stored marquee by its index in the map.
        for (int i = 0; i < sparseArray.size(); i++) {
            sparseArray.valueAt(i).continueRoll();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_today_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Non-recyclable holders are not reused for other positions, so the marquee stored below
        // for this position keeps showing this item.
        holder.setIsRecyclable(false);

        // equals is called on the returned remark, so a null remark throws. One fixed remark picks
        // the system icon and label; anything else picks the teacher icon and label.
        if (todayTaskTotalListDatafewModels.get(position).getRemark().equals("系统任务")) {
            holder.todayTaskSystemIm.setImageResource(R.mipmap.today_task_system_icon);
            holder.todayTaskSystemTv1.setText("系统推荐任务");
        } else {
            holder.todayTaskSystemIm.setImageResource(R.mipmap.today_task_teacher_icon);
            holder.todayTaskSystemTv1.setText("书写练习-老师推荐任务");
        }

        // is_read 0 shows the unread marker; any other value hides it.
        if (todayTaskTotalListDatafewModels.get(position).getIs_read() == 0) {
            holder.todayTaskSystemIm1.setVisibility(View.VISIBLE);
        } else {
            holder.todayTaskSystemIm1.setVisibility(View.GONE);
        }
        sparseArray.put(position, holder.todayTaskSystemTv2);

        /**
         * “自由练”任务卡片显示“自由练”，复习课程显示“（复习）自由练”
         */
        if (todayTaskTotalListDatafewModels.get(position).getCategory() == 3 && todayTaskTotalListDatafewModels.get(position).getTask_type() == 1) {
            if (todayTaskTotalListDatafewModels.get(position).getIs_review_curve() == 0) {
                holder.todayTaskSystemTv2.setContent("自由练");
            } else {
                holder.todayTaskSystemTv2.setContent("（复习）自由练");
            }
        } else {
            if (todayTaskTotalListDatafewModels.get(position).getIs_review_curve() == 0) {
                // The word list's toString brackets are swapped for full-width brackets: a list
                // that prints as [a, b] becomes 【a, b】.
                holder.todayTaskSystemTv2.setContent(todayTaskTotalListDatafewModels.get(position).getCategory_name()
                        + "-" + todayTaskTotalListDatafewModels.get(position).getCourse_name()
                        + "-" + todayTaskTotalListDatafewModels.get(position).getCourse_article_name()
                        + todayTaskTotalListDatafewModels.get(position).getFew_words().toString().replace("[", "【").replace("]", "】"));
            } else {
                holder.todayTaskSystemTv2.setContent("（复习）"
                        + todayTaskTotalListDatafewModels.get(position).getCategory_name()
                        + "-" + todayTaskTotalListDatafewModels.get(position).getCourse_name()
                        + "-" + todayTaskTotalListDatafewModels.get(position).getCourse_article_name()
                        + todayTaskTotalListDatafewModels.get(position).getFew_words().toString().replace("[", "【").replace("]", "】"));
            }
        }


        // status 0 gets one label and orange-named background; any other status gets the other
        // label and green-named background.
        if (todayTaskTotalListDatafewModels.get(position).getStatus() == 0) {
            holder.todayTaskSystemTv4.setText("去完成");
            holder.todayTaskSystemTv4.setBackgroundResource(R.drawable.shape_ffa040_30dp);
        } else {
            holder.todayTaskSystemTv4.setText("已完成");
            holder.todayTaskSystemTv4.setBackgroundResource(R.drawable.shape_75bc49_30dp);
        }
        // Only the button reacts to taps, not the whole card; the listener gets the bind-time
        // position and the current list reference.
        holder.todayTaskSystemTv4.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                if (mListener != null) {
                    mListener.onItemOnClick(position, todayTaskTotalListDatafewModels);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return todayTaskTotalListDatafewModels.size();
    }


    /**
     * Looks up each child view once when the holder is created; an id missing from the layout
     * leaves its field null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView todayTaskSystemTv1;
        MarqueeView todayTaskSystemTv2;
        TextView todayTaskSystemTv3;
        TextView todayTaskSystemTv4;
        ImageView todayTaskSystemIm;
        ImageView todayTaskSystemIm1;

        public ViewHolder(View view) {
            super(view);
            todayTaskSystemTv1 = view.findViewById(R.id.today_task_system_tv1);
            todayTaskSystemTv2 = view.findViewById(R.id.today_task_system_tv2);
            todayTaskSystemTv3 = view.findViewById(R.id.today_task_system_tv3);
            todayTaskSystemTv4 = view.findViewById(R.id.today_task_system_tv4);
            todayTaskSystemIm = view.findViewById(R.id.today_task_system_im);
            todayTaskSystemIm1 = view.findViewById(R.id.today_task_system_im1);
        }
    }

    /**
     * Replaces the list reference and rebinds every card; sparseArray keeps its old entries.
     */
    public void updateList(List<MyClassStudentTaskListDataModel> search) {
        todayTaskTotalListDatafewModels = search;
        notifyDataSetChanged();
    }


    /**
     * 设置按钮接口
     */

    public void setOnItemClickListener(MyItemOnClickListener listener) {

        this.mListener = listener;

    }

    /**
     * 点击接口
     */

    public interface MyItemOnClickListener {

        /**
         * Receives the tapped position together with the list that the position indexes into.
         */
        public void onItemOnClick(int position, List<MyClassStudentTaskListDataModel> todayTaskTotalListDatafewModels);
    }
}
