/*
 * Lists the classes a user has joined, showing each class's name with its student count, the
 * number of tasks for today, and an image for classes not yet read. Rows come straight from the
 * list given to the constructor. Taps on the two text views are reported by position to the
 * listener set through setOnItemClickListener, through two separate callbacks.
 */
package com.tellazo.alpha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.MyClassJoinClassDataModel;

import java.util.List;

public class MyClassChildrenAdapter extends RecyclerView.Adapter<MyClassChildrenAdapter.ViewHolder> {
    public Context mContext;
    MyItemOnClickListener mListener;
    List<MyClassJoinClassDataModel> myClassJoinClassDataModels;

    public MyClassChildrenAdapter(Context context, List<MyClassJoinClassDataModel> myClassJoinClassDataModels) {
        this.myClassJoinClassDataModels = myClassJoinClassDataModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate;
        inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_class_children_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Produces text such as "name(30人)" from the class name and student count.
        holder.myClassChildrenItemTv.setText(myClassJoinClassDataModels.get(position).getClass_name() + "(" + myClassJoinClassDataModels.get(position).getStudent_num() + "人)");
        // A task count of 0 shows a no-new-homework message; otherwise the count is inserted, e.g.
        // 2 gives "今天有2个学习作业".
        if (myClassJoinClassDataModels.get(position).getTask_num() == 0) {
            holder.myClassChildrenItemTv1.setText("没有新的作业");
        } else {
            holder.myClassChildrenItemTv1.setText("今天有" + myClassJoinClassDataModels.get(position).getTask_num() + "个学习作业");
        }
        // is_read 1 hides the image and any other value shows it; both branches set visibility so
        // a rebound holder never keeps an earlier state.
        if (myClassJoinClassDataModels.get(position).getIs_read() == 1) {
            holder.myClassChildrenItemIm.setVisibility(View.GONE);
        } else {
            holder.myClassChildrenItemIm.setVisibility(View.VISIBLE);
        }
        // The task line reports onItemOnClickOne and the class name reports onItemOnClick; with no
        // listener set, taps do nothing.
        holder.myClassChildrenItemTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (mListener != null) {
                    //noinspection all
                    mListener.onItemOnClickOne(position);
                }
            }
        });
        holder.myClassChildrenItemTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (mListener != null) {
                    //noinspection all
                    mListener.onItemOnClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the constructor's list live, so a caller that changes it must notify the adapter
        // itself.
        return myClassJoinClassDataModels.size();
    }

    public void setOnItemClickListener(MyItemOnClickListener listener) {
        this.mListener = listener;
    }

    public interface MyItemOnClickListener {
        void onItemOnClick(int pos);

        void onItemOnClickOne(int pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView myClassChildrenItemTv;
        public TextView myClassChildrenItemTv1;
        public ImageView myClassChildrenItemIm;

        public ViewHolder(View inflate) {
            super(inflate);
            myClassChildrenItemTv = inflate.findViewById(R.id.my_class_children_item_tv);
            myClassChildrenItemTv1 = inflate.findViewById(R.id.my_class_children_item_tv1);
            myClassChildrenItemIm = inflate.findViewById(R.id.my_class_children_item_im);
        }
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the position it
     * was created for; onCreateViewHolder ignores the type and inflates the same layout for all.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
