/*
 * Lists the classes a teacher created, showing the school name, the class name with its student
 * count and today's submission count, plus an indicator image when today_sub_task is non-zero. A
 * tap on the school or class text goes to onItemOnClickOne, a tap on the submission text to
 * onItemOnClickTwo, and a tap on the fourth text to onItemOnClick. Those first three taps also
 * hide the indicator and set the model's today_sub_task to 0. Because the indicator's visibility
 * comes from that field, it stays hidden when the row is bound again.
 */
package com.tellazo.alpha.adapter;

import android.annotation.SuppressLint;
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
import com.tellazo.alpha.model.MyClassMyCreatedDataModel;

import java.util.List;

public class MyClassTeacherAdapter extends RecyclerView.Adapter<MyClassTeacherAdapter.ViewHolder> {
    public Context mContext;
    /**
     * Held by reference; the click handlers change its elements directly, so the caller's list
     * sees today_sub_task reset to 0.
     */
    List<MyClassMyCreatedDataModel> myClassMyCreatedDataModels;

    /**
     * Null until setOnItemClickListener is called; the handlers skip the callback but still clear
     * the indicator.
     */
    MyItemOnClickListener mListener;

    public MyClassTeacherAdapter(Context mContext, List<MyClassMyCreatedDataModel> myClassMyCreatedDataModels) {
        this.mContext = mContext;
        this.myClassMyCreatedDataModels = myClassMyCreatedDataModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_class_my_create, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemMyClassMyCreateTv1.setText(myClassMyCreatedDataModels.get(position).getSchool_name());
        // Example: a class named A with 30 students shows as "A(30人)".
        holder.itemMyClassMyCreateTv2.setText(myClassMyCreatedDataModels.get(position).getName() + "(" + myClassMyCreatedDataModels.get(position).getStudent_num() + "人" + ")");
        holder.itemMyClassMyCreateTv3.setText("今天有" + myClassMyCreatedDataModels.get(position).getToday_sub_student() + "个提交了练习");
        // Any non-zero count, even a negative one, shows the indicator. Both branches set the
        // visibility, so a recycled row never keeps the previous class's indicator.
        if (myClassMyCreatedDataModels.get(position).getToday_sub_task() != 0) {
            holder.itemMyClassMyCreateIm.setVisibility(View.VISIBLE);
        } else {
            holder.itemMyClassMyCreateIm.setVisibility(View.GONE);
        }
        // The fourth text only forwards the position; it leaves the indicator and the model
        // unchanged.
        holder.itemMyClassMyCreateTv4.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                if (mListener != null) {
                    mListener.onItemOnClick(position);
                }
            }
        });
        holder.itemMyClassMyCreateTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // Here the callback runs before the model is cleared, so a listener that reads
                // this item's today_sub_task still sees the old value. For the class-name and
                // submission texts it already sees 0.
                if (mListener != null) {
                    mListener.onItemOnClickOne(position);
                }
                holder.itemMyClassMyCreateIm.setVisibility(View.GONE);
                // Writing 0 into the model keeps the indicator hidden on any later bind, because
                // onBindViewHolder decides its visibility from this field.
                myClassMyCreatedDataModels.get(position).setToday_sub_task(0);
            }
        });
        holder.itemMyClassMyCreateTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                holder.itemMyClassMyCreateIm.setVisibility(View.GONE);
                myClassMyCreatedDataModels.get(position).setToday_sub_task(0);
                if (mListener != null) {
                    mListener.onItemOnClickOne(position);
                }
            }
        });
        holder.itemMyClassMyCreateTv3.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                holder.itemMyClassMyCreateIm.setVisibility(View.GONE);
                myClassMyCreatedDataModels.get(position).setToday_sub_task(0);
                if (mListener != null) {
                    mListener.onItemOnClickTwo(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return myClassMyCreatedDataModels.size();
    }

    /**
     * Holds the four text views and the indicator image of one class row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemMyClassMyCreateTv1, itemMyClassMyCreateTv2, itemMyClassMyCreateTv3
                , itemMyClassMyCreateTv4;
        ImageView itemMyClassMyCreateIm;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemMyClassMyCreateTv1 = itemView.findViewById(R.id.item_my_class_my_create_tv1);
            itemMyClassMyCreateTv2 = itemView.findViewById(R.id.item_my_class_my_create_tv2);
            itemMyClassMyCreateTv3 = itemView.findViewById(R.id.item_my_class_my_create_tv3);
            itemMyClassMyCreateTv4 = itemView.findViewById(R.id.item_my_class_my_create_tv4);
            itemMyClassMyCreateIm = itemView.findViewById(R.id.item_my_class_my_create_im);
        }
    }

    public void setOnItemClickListener(MyItemOnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Each callback gets only the adapter position; the receiver must look up the class in its own
     * copy of the data.
     */
    public interface MyItemOnClickListener {
        void onItemOnClick(int position);

        void onItemOnClickOne(int position);

        void onItemOnClickTwo(int position);
    }
}
