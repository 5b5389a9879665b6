/*
 * Shows a list of class entries by name as single-choice rows, all of them unselected at first. A
 * Boolean flag per entry, indexed like the data list, decides whether a row gets the chosen
 * background and text colour or a transparent one. A tap on a row's text sets only that flag to
 * true and reports the index to the registered listener. No method here resizes the flags, so the
 * data list must keep its size while this adapter uses it.
 */
package com.tellazo.alpha.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.MyClassJoinedDataModel;

import java.util.ArrayList;
import java.util.List;

public class MyClassTeacherCreateAdapter extends RecyclerView.Adapter<MyClassTeacherCreateAdapter.ViewHolder> {
    public Context mContext;
    public List<MyClassJoinedDataModel> myClassJoinedDataModels;
    /**
     * Sized once in the constructor to match myClassJoinedDataModels. A longer data list later
     * would make get(position) run past its end.
     */
    List<Boolean> isSelected = new ArrayList<>();
    MyItemOnClickListener mListener;

    public MyClassTeacherCreateAdapter(Context mContext, List<MyClassJoinedDataModel> myClassJoinedDataModels) {
        this.mContext = mContext;
        this.myClassJoinedDataModels = myClassJoinedDataModels;
        // Every row starts unselected. An empty list gives no flags.
        for (int i = 0; i < myClassJoinedDataModels.size(); i++) {
            isSelected.add(i, false);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_class_teacher_create, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemMyClassTeacherCreateTv.setText(myClassJoinedDataModels.get(position).getName());
        // Logs each row's flag at debug level as it is bound.
        Log.d("cainima", "isSelected.get(position) -- " + String.valueOf(isSelected.get(position)));
        // Both branches set background and text colour together so a recycled holder shows only
        // its current state.
        if (isSelected.get(position)) {
            holder.itemMyClassTeacherCreateTv.setBackgroundResource(R.color.feedback_unselect);
            holder.itemMyClassTeacherCreateTv.setTextColor(Color.parseColor("#FFFFA040"));
        } else {
            holder.itemMyClassTeacherCreateTv.setBackgroundResource(R.color.transparent);
            holder.itemMyClassTeacherCreateTv.setTextColor(Color.parseColor("#FFCBCBCB"));
        }

        // The handler uses the position from bind time and only rewrites the flags. Colours change
        // when the rows are next bound.
        holder.itemMyClassTeacherCreateTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                for (int i = 0; i < isSelected.size(); i++) {
                    if (i == position) {
                        isSelected.set(i, true);
                    } else {
                        isSelected.set(i, false);
                    }
                }

                if (mListener != null)
                    mListener.onItemOnClick(position);

            }
        });

    }


    @Override
    public int getItemCount() {
        return myClassJoinedDataModels.size();
    }

    /**
     * One listener at a time. Null stops the callback.
     */
    public void setOnItemClickListener(MyItemOnClickListener listener) {
        this.mListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView itemMyClassTeacherCreateTv;

        public ViewHolder(View itemView) {
            super(itemView);
            itemMyClassTeacherCreateTv = itemView.findViewById(R.id.item_my_class_teacher_create_tv);
        }
    }


    public interface MyItemOnClickListener {
        void onItemOnClick(int position);
    }

}
