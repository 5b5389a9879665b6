/*
 * A RecyclerView adapter that shows each comment summary as a numbered header row with three tag
 * views and a text field that the third tag reveals. The state for each row is kept in parallel
 * lists indexed by adapter position: three tag flags and the typed text. A second set of lists
 * holds a snapshot of that state. In edit mode, updateTags and then updateComments must run before
 * binding, because binding reads tags 0 to 2 and each state list at the bound position. In
 * read-only mode, updateCheckComments fills the same lists from saved check records instead.
 * keepEnterStatus copies the live state into the snapshot, and the next updateComments call
 * restores it. getComment and getCommentDetail turn the flags into JSON and detail objects ordered
 * by comment.
 */
package com.tellazo.alpha.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.FeedbackCommitDetailBo;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.FeedbackTagsModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.utils.FeedbackTextViewHelper;
import com.tellazo.alpha.view.PasteCheckEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackCommentAdapter extends RecyclerView.Adapter<FeedbackCommentAdapter.ViewHolder> {
    int num;
    /**
     * Called from beforeTextChanged with the row's current layout position, so it fires before
     * every edit of any row's field.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * False until the first updateComments call. After that, updateComments restores the snapshot
     * instead of growing the lists, and onBindViewHolder paints the live flags.
     */
    private boolean isSelect = false;
    /**
     * Read-only mode, set only by updateCheckComments. The tag click handlers return at once, and
     * afterTextChanged stops recording text.
     */
    private boolean isFeedback = false;

    /**
     * Row of the edit field touched last, or -1 before any touch.
     */
    public int currentInputFocusIndex = -1;

    /**
     * Per-row flags indexed by adapter position. Each list needs at least getItemCount entries
     * before binding, or get(position) throws IndexOutOfBoundsException.
     */
    List<Boolean> isSelectTag1 = new ArrayList<>();
    List<Boolean> isSelectTag2 = new ArrayList<>();
    List<Boolean> isSelectTag3 = new ArrayList<>();
    /**
     * Text typed in each row's field. An empty field is stored as "".
     */
    List<String> editTextContent = new ArrayList<>();

    // Saved selection state, restored by updateComments
    List<Boolean> isSelectTag1Enter = new ArrayList<>();
    List<Boolean> isSelectTag2Enter = new ArrayList<>();
    List<Boolean> isSelectTag3Enter = new ArrayList<>();
    List<String> editTextContentEnter = new ArrayList<>();

    /**
     * Needs at least three entries: index 0, 1 and 2 feed the first, second and third tag views
     * and the ids written by getComment and getCommentDetail.
     */
    List<FeedbackTagsModel> tags;
    List<PlayBackModel.PlayBackComment> comments;
    Context mContext;

    /**
     * Rebuilt on each getComment call. These fields only keep the last result.
     */
    JSONArray jsonArray = new JSONArray();
    JSONArray arrayJsonArray = new JSONArray();
    /**
     * Rebuilt on each getCommentDetail call.
     */
    List<FeedbackCommitDetailBo> feedbackCommitDetailBoList = new ArrayList<>();
    List<FeedbackCommitDetailBo> arrayFeedbackCommitDetailBoList = new ArrayList<>();

    /**
     * The state lists start empty here. With non-empty comments, binding fails until
     * updateComments or updateCheckComments has sized them.
     */
    public FeedbackCommentAdapter(Context context, List<PlayBackModel.PlayBackComment> comments) {
        this.comments = comments;
        this.mContext = context;
    }

    @NonNull
    @Override
    public FeedbackCommentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so that RecyclerView can attach the row itself while the parent
        // still supplies layout params.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_feedback_comment_detail, viewGroup, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Tag names are read on every bind, so a tags list with fewer than three entries throws
        // here.
        holder.feedbackCommentItemTag1Tv.setText(tags.get(0).getName());
        holder.feedbackCommentItemTag2Tv.setText(tags.get(1).getName());
        holder.feedbackCommentItemTag3Tv.setText(tags.get(2).getName());

        // Every tag is reset to unselected and the field to hidden first, so nothing from this
        // holder's earlier bind remains. The branches below then repaint only the flags that are
        // set.
        holder.feedbackCommentItemTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        holder.feedbackCommentItemTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        holder.feedbackCommentItemTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        holder.feedbackCommentItemEt.setVisibility(View.GONE);
        holder.feedbackCommentItemEt.clearComposingText();
        // Only a changed text is set, since setText runs the watchers of earlier binds.
        if (!holder.feedbackCommentItemEt.getText().toString().equals(editTextContent.get(position))) {
            holder.feedbackCommentItemEt.setText(editTextContent.get(position));
        }

        Log.d("caoniamei","comments.get(position).getSummary() --"+comments.get(position).getSummary());

        // Header text is "n." plus the summary plus two spaces; for example position 0 with
        // summary "Pace" gives "1.Pace  ". The third argument is false here and on collapse, and
        // true after expanding or editing. The fourth comes from isChoice.
        holder.feedbackCommentItemTv.setText(FeedbackTextViewHelper.setRightImage(mContext, (position + 1) + "." + comments.get(position).getSummary() + "  ", (false), isChoice(position)));

        // Read-only painting: the field appears for a third-tag row only if the third tag view is
        // visible. The field is then made unfocusable so its text can't be edited.
        if (isFeedback) {
            if (isSelectTag1.get(position)) {
                holder.feedbackCommentItemTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
            }
            if (isSelectTag2.get(position)) {
                holder.feedbackCommentItemTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
            }
            if (isSelectTag3.get(position)) {
                holder.feedbackCommentItemTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                holder.feedbackCommentItemEt.setText(editTextContent.get(position));
                if (holder.feedbackCommentItemTag3Tv.getVisibility() == View.VISIBLE) {
                    holder.feedbackCommentItemEt.setVisibility(View.VISIBLE);
                }
            }

            holder.feedbackCommentItemEt.setFocusable(false);
            holder.feedbackCommentItemEt.setFocusableInTouchMode(false);

        }
        // When a saved snapshot exists, the live state is painted. After updateComments restores
        // the snapshot, this shows what the user last confirmed through keepEnterStatus.
        if (isSelect) {
            if (isSelectTag1.get(position)) {
                holder.feedbackCommentItemTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
            }
            if (isSelectTag2.get(position)) {
                holder.feedbackCommentItemTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
            }
            if (isSelectTag3.get(position)) {
                holder.feedbackCommentItemTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                holder.feedbackCommentItemEt.setText(editTextContent.get(position));
                holder.feedbackCommentItemEt.setVisibility(View.VISIBLE);
            }


        }

        // The watcher is attached on every bind. It notifies the listener before each change and,
        // in edit mode, stores the text afterwards.
        holder.feedbackCommentItemEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mOnItemClickListener != null) {
                    // Uses the live layout position rather than the captured one, so the listener
                    // gets the row's current place.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(pos);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!isFeedback) {
                    // Stores the text under the position captured at bind, then redraws the header
                    // because isChoice depends on the text of third-tag rows. For example, with
                    // tag 3 set, typing "a" into an empty field turns isChoice from false to true.
                    editTextContent.set(position, holder.feedbackCommentItemEt.getText().toString());
                    holder.feedbackCommentItemTv.setText(FeedbackTextViewHelper.setRightImage(mContext, (position + 1) + "." + comments.get(position).getSummary() + "  ", (true), isChoice(position)));
                }
            }
        });

        // The third tag toggles independently of tags 1 and 2. Its flag follows the field's
        // visibility, not the stored flag. The header is not redrawn here.
        holder.feedbackCommentItemTag3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isFeedback) {
                    return;
                }

                if (holder.feedbackCommentItemEt.getVisibility() == View.GONE) {
                    isSelectTag3.set(position, true);
                    holder.feedbackCommentItemEt.setVisibility(View.VISIBLE);
                    holder.feedbackCommentItemTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                } else {
                    isSelectTag3.set(position, false);
                    holder.feedbackCommentItemEt.setVisibility(View.GONE);
                    holder.feedbackCommentItemTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                }

            }
        });

        // Tags 1 and 2 are kept mutually exclusive. With neither set, tag 1 is selected. With tag
        // 2 set, the two swap. With tag 1 set, it is cleared. The header is redrawn in each case.
        holder.feedbackCommentItemTag1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isFeedback) {
                    return;
                }


                if (isSelectTag1.get(position) == false && isSelectTag2.get(position) == false) {
                    isSelectTag1.set(position, true);
                    holder.feedbackCommentItemTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    holder.feedbackCommentItemTv.setText(FeedbackTextViewHelper.setRightImage(mContext, (position + 1) + "." + comments.get(position).getSummary() + "  ", (true), isChoice(position)));

                } else if (isSelectTag1.get(position) == false && isSelectTag2.get(position) == true) {
                    isSelectTag1.set(position, true);
                    isSelectTag2.set(position, false);
                    holder.feedbackCommentItemTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    holder.feedbackCommentItemTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    holder.feedbackCommentItemTv.setText(FeedbackTextViewHelper.setRightImage(mContext, (position + 1) + "." + comments.get(position).getSummary() + "  ", (true), isChoice(position)));
                } else if (isSelectTag1.get(position) == true && isSelectTag2.get(position) == false) {
                    isSelectTag1.set(position, false);
                    holder.feedbackCommentItemTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    holder.feedbackCommentItemTv.setText(FeedbackTextViewHelper.setRightImage(mContext, (position + 1) + "." + comments.get(position).getSummary() + "  ", (true), isChoice(position)));
                }
            }
        });
        // Mirror of the tag 1 handler. With neither set, tag 2 is selected. With tag 2 set, it is
        // cleared. With tag 1 set, the two swap.
        holder.feedbackCommentItemTag2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isFeedback) {
                    return;
                }

                if (isSelectTag1.get(position) == false && isSelectTag2.get(position) == false) {
                    isSelectTag2.set(position, true);
                    holder.feedbackCommentItemTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    holder.feedbackCommentItemTv.setText(FeedbackTextViewHelper.setRightImage(mContext, (position + 1) + "." + comments.get(position).getSummary() + "  ", (true), isChoice(position)));

                } else if (isSelectTag1.get(position) == false && isSelectTag2.get(position) == true) {
                    isSelectTag2.set(position, false);
                    holder.feedbackCommentItemTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    holder.feedbackCommentItemTv.setText(FeedbackTextViewHelper.setRightImage(mContext, (position + 1) + "." + comments.get(position).getSummary() + "  ", (true), isChoice(position)));
                } else if (isSelectTag1.get(position) == true && isSelectTag2.get(position) == false) {
                    isSelectTag1.set(position, false);
                    isSelectTag2.set(position, true);
                    holder.feedbackCommentItemTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    holder.feedbackCommentItemTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    holder.feedbackCommentItemTv.setText(FeedbackTextViewHelper.setRightImage(mContext, (position + 1) + "." + comments.get(position).getSummary() + "  ", (true), isChoice(position)));
                }
            }
        });


        // Expands or collapses the row. If all three tags are gone they are shown. Otherwise the
        // tags and the field are all hidden. The header's third argument is true on expand and
        // false on collapse.
        holder.feedbackCommentItemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.feedbackCommentItemTag1Tv.getVisibility() == View.GONE && holder.feedbackCommentItemTag2Tv.getVisibility() == View.GONE && holder.feedbackCommentItemTag3Tv.getVisibility() == View.GONE) {
                    holder.feedbackCommentItemTag1Tv.setVisibility(View.VISIBLE);
                    holder.feedbackCommentItemTag2Tv.setVisibility(View.VISIBLE);
                    holder.feedbackCommentItemTag3Tv.setVisibility(View.VISIBLE);
                    // In read-only mode, expanding also shows the field for a row whose third flag
                    // is set, since the field is only shown here or at bind.
                    if (isFeedback) {
                        if (isSelectTag3.get(position)) {
                            holder.feedbackCommentItemEt.setVisibility(View.VISIBLE);
                        }
                    }
                    holder.feedbackCommentItemTv.setText(FeedbackTextViewHelper.setRightImage(mContext, (position + 1) + "." + comments.get(position).getSummary() + "  ", (true), isChoice(position)));

                } else {
                    holder.feedbackCommentItemTag1Tv.setVisibility(View.GONE);
                    holder.feedbackCommentItemTag2Tv.setVisibility(View.GONE);
                    holder.feedbackCommentItemTag3Tv.setVisibility(View.GONE);
                    holder.feedbackCommentItemEt.setVisibility(View.GONE);

                    if (isFeedback) {
                        if (isSelectTag3.get(position)) {
                            holder.feedbackCommentItemEt.setVisibility(View.GONE);
                        }
                    }
                    holder.feedbackCommentItemTv.setText(FeedbackTextViewHelper.setRightImage(mContext, (position + 1) + "." + comments.get(position).getSummary() + "  ", (false), isChoice(position)));
                }
            }
        });
        // Records which row's field was touched. Returning false leaves the event unconsumed, so
        // the field still takes focus and places the cursor as usual.
        holder.feedbackCommentItemEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                currentInputFocusIndex = position;
                return false;
            }
        });
    }

    // Each row gets its own view type, so holders are not shared between rows
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes if rows are inserted or removed.
        return position;
    }

    /**
     * True when the row has tag 1 or tag 2 set, or tag 3 set with non-empty text. Each loop only
     * matches i == position, so a position past the list size gives false rather than an
     * exception. Example: tag 3 set with text "" gives false.
     */
    public boolean isChoice(int position) {
        boolean isE = false;
        for (int i = 0; i < isSelectTag1.size(); i++) {
            if (isSelectTag1.get(i) == true && position == i) {
                isE = true;
                return isE;
            }
        }
        for (int i = 0; i < isSelectTag2.size(); i++) {
            if (isSelectTag2.get(i) == true && position == i) {
                isE = true;
                return isE;
            }
        }
        for (int i = 0; i < isSelectTag3.size(); i++) {
            if (isSelectTag3.get(i) == true && position == i && !editTextContent.get(i).equals("") && editTextContent.get(i).length() != 0) {
                isE = true;
                return isE;
            }
        }
        return isE;
    }

    @Override
    public int getItemCount() {
        // A null comment list shows no rows.
        return comments == null ? 0 : comments.size();
    }


    /**
     * Caches the header, the three tag views and the paste-checking edit field of one row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView feedbackCommentItemTv, feedbackCommentItemTag1Tv, feedbackCommentItemTag2Tv, feedbackCommentItemTag3Tv;
        PasteCheckEditText feedbackCommentItemEt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            feedbackCommentItemTv = itemView.findViewById(R.id.feedback_comment_item_tv);
            feedbackCommentItemTag1Tv = itemView.findViewById(R.id.feedback_comment_item_tag1_tv);
            feedbackCommentItemTag2Tv = itemView.findViewById(R.id.feedback_comment_item_tag2_tv);
            feedbackCommentItemTag3Tv = itemView.findViewById(R.id.feedback_comment_item_tag3_tv);
            feedbackCommentItemEt = itemView.findViewById(R.id.feedback_comment_item_et);
            // No fullscreen extract editor in landscape, and the keyboard's action key shows Done.
            feedbackCommentItemEt.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);

        }
    }

    /**
     * Keeps the list as given. It must be called before binding and before updateCheckComments,
     * which loop over it.
     */
    public void updateTags(List<FeedbackTagsModel> tags) {
        this.tags = tags;
    }

    /**
     * The first call sizes all eight lists with false and "" defaults and sets isSelect. Later
     * calls copy the snapshot back into the live lists, discarding changes since the last
     * keepEnterStatus. Later calls never grow the lists, so a longer comment list than the first
     * one fails at bind.
     */
    public void updateComments(List<PlayBackModel.PlayBackComment> comments) {
        this.comments = comments;
        if (!isSelect) {
            isSelect = true;
            for (int i = 0; i < comments.size(); i++) {
                isSelectTag1.add(i, false);
                isSelectTag1Enter.add(i, false);
                isSelectTag2.add(i, false);
                isSelectTag2Enter.add(i, false);
                isSelectTag3.add(i, false);
                isSelectTag3Enter.add(i, false);
                editTextContent.add(i, "");
                editTextContentEnter.add(i, "");
            }
        } else {
            for (int i = 0; i < isSelectTag1.size(); i++) {
                isSelectTag1.set(i, isSelectTag1Enter.get(i));
                isSelectTag2.set(i, isSelectTag2Enter.get(i));
                isSelectTag3.set(i, isSelectTag3Enter.get(i));
                editTextContent.set(i, editTextContentEnter.get(i));
            }
        }
    }

    /**
     * Read-only setup from saved check records. It does not set isSelect, so only the isFeedback
     * branch paints at bind.
     */
    public void updateCheckComments(List<PlayBackModel.PlayBackComment> comments, List<FeedbackCheckModel> mFeedbackCheckModels, boolean isFeedback) {
        this.isFeedback = isFeedback;
        this.comments = comments;
        // add(i, ...) inserts at index i. On a fresh adapter this just sizes the lists. Entries
        // already present would be pushed behind the new defaults.
        for (int i = 0; i < comments.size(); i++) {
            isSelectTag1.add(i, false);
            isSelectTag2.add(i, false);
            isSelectTag3.add(i, false);
            editTextContent.add(i, "");
        }


        // A record marks every row whose summary equals its score_comment, and a tag whose id
        // equals the record's item id. Tag id 5 sets the first flag, 6 the second, and 7 the third
        // plus the record's content as text. For example, a record matching row 2 with item id 7
        // opens row 2's field showing that content.
        for (int j = 0; j < mFeedbackCheckModels.size(); j++) {
            for (int k = 0; k < comments.size(); k++) {
                if (mFeedbackCheckModels.get(j).getScore_comment().equals(comments.get(k).getSummary())) {
                    for (int h = 0; h < tags.size(); h++) {
                        if (mFeedbackCheckModels.get(j).getScore_feedback_item_id() == tags.get(h).getId()) {
                            if (tags.get(h).getId() == 5) {
                                isSelectTag1.set(k, true);
                            }
                            if (tags.get(h).getId() == 6) {
                                isSelectTag2.set(k, true);
                            }
                            if (tags.get(h).getId() == 7) {
                                isSelectTag3.set(k, true);
                                editTextContent.set(k, mFeedbackCheckModels.get(j).getContent());
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Copies the live state into the snapshot that updateComments restores. The snapshot lists are
     * only grown by updateComments, so calling this without it throws IndexOutOfBoundsException.
     */
    public void keepEnterStatus() {
        for (int i = 0; i < isSelectTag1.size(); i++) {
            isSelectTag1Enter.set(i, false);
            isSelectTag2Enter.set(i, false);
            isSelectTag3Enter.set(i, false);
            editTextContentEnter.set(i, "");
        }
        for (int i = 0; i < isSelectTag1.size(); i++) {
            isSelectTag1Enter.set(i, isSelectTag1.get(i));
            isSelectTag2Enter.set(i, isSelectTag2.get(i));
            isSelectTag3Enter.set(i, isSelectTag3.get(i));
            editTextContentEnter.set(i, editTextContent.get(i));
        }
    }


    /**
     * Builds one object per selected tag and row: tag 1 and tag 2 each give an object carrying the
     * row's text only when tag 3 is also set. Tag 3 gives its own object, even with empty text,
     * only when neither tag 1 nor tag 2 is set. Ids are written as strings. Example: row 0 with
     * tag 2 and tag 3 and text "late" gives {"tag_id": tags[1] id, "content": "late",
     * "score_comment": summary 0}.
     */
    public JSONArray getComment() throws JSONException {
        jsonArray = new JSONArray();
        arrayJsonArray = new JSONArray();
        for (int i = 0; i < comments.size(); i++) {
            if (isSelectTag1.get(i) == true) {
                JSONObject jsonObjectTag1 = new JSONObject();
                jsonObjectTag1.put("tag_id", String.valueOf(tags.get(0).getId()));

                if (isSelectTag3.get(i) == true) {
                    jsonObjectTag1.put("content", editTextContent.get(i));
                } else {
                    jsonObjectTag1.put("content", "");
                }
                jsonObjectTag1.put("score_comment", comments.get(i).getSummary());
                jsonArray.put(jsonObjectTag1);
            }
            if (isSelectTag2.get(i) == true) {
                JSONObject jsonObjectTag2 = new JSONObject();
                jsonObjectTag2.put("tag_id", String.valueOf(tags.get(1).getId()));
                if (isSelectTag3.get(i)) {
                    jsonObjectTag2.put("content", editTextContent.get(i));
                } else {
                    jsonObjectTag2.put("content", "");
                }
                jsonObjectTag2.put("score_comment", comments.get(i).getSummary());
                jsonArray.put(jsonObjectTag2);
            }
            if (isSelectTag1.get(i) == false && isSelectTag2.get(i) == false) {
                if (isSelectTag3.get(i) == true) {
                    JSONObject jsonObjectTag3 = new JSONObject();
                    jsonObjectTag3.put("tag_id", String.valueOf(tags.get(2).getId()));
                    jsonObjectTag3.put("content", editTextContent.get(i));
                    jsonObjectTag3.put("score_comment", comments.get(i).getSummary());
                    jsonArray.put(jsonObjectTag3);
                }

            }

        }

        // Regroups the objects by comment order, matching on the summary. With distinct summaries,
        // the order stays as built. If two rows share a summary, each matching object is appended
        // once per such row.
        for (int i = 0; i < comments.size(); i++) {
            for (int j = 0; j < jsonArray.length(); j++) {
                if (comments.get(i).getSummary().equals(jsonArray.getJSONObject(j).get("score_comment"))) {
                    arrayJsonArray.put(jsonArray.get(j));
                }
            }
        }

        return arrayJsonArray;
    }

    /**
     * True when any row has tag 3 set but its field is empty, that is, an opened field was left
     * blank. False otherwise, including when there are no rows.
     */
    public boolean isSelectQuestion() {
        for (int j = 0; j < isSelectTag3.size(); j++) {
            if (isSelectTag3.get(j) == true) {
                Log.d("rinige", "editTextContent.get(i) -- " + editTextContent.get(j));
                if (editTextContent.get(j).equals("") || editTextContent.get(j).length() == 0 ) {
                    return true;
                }

            }

        }
        return false;

    }

    /**
     * Builds detail objects tag by tag: all tag 1 rows, then all tag 2 rows, then tag 3 rows with
     * non-empty text. The label is "n." plus the tag name for tags 1 and 2, and "n." plus the
     * typed text for tag 3. Example: index 1 with tag 2 and text "slow" gives "2." plus tags[1]
     * name, then "2.slow".
     */
    public List<FeedbackCommitDetailBo> getCommentDetail() {
        feedbackCommitDetailBoList = new ArrayList<>();
        arrayFeedbackCommitDetailBoList = new ArrayList<>();
        for (int i = 0; i < isSelectTag1.size(); i++) {
            if (isSelectTag1.get(i) == true) {
                FeedbackCommitDetailBo feedbackCommitDetailBo = new FeedbackCommitDetailBo(tags.get(0).getId(), (i + 1) + "." + tags.get(0).getName(), comments.get(i).getSummary());
                feedbackCommitDetailBoList.add(feedbackCommitDetailBo);
            }

        }
        for (int i = 0; i < isSelectTag2.size(); i++) {
            if (isSelectTag2.get(i) == true) {
                FeedbackCommitDetailBo feedbackCommitDetailBo = new FeedbackCommitDetailBo(tags.get(1).getId(), (i + 1) + "." + tags.get(1).getName(), comments.get(i).getSummary());
                feedbackCommitDetailBoList.add(feedbackCommitDetailBo);
            }

        }
        for (int i = 0; i < isSelectTag3.size(); i++) {
            if (isSelectTag3.get(i) == true && !editTextContent.get(i).equals("") && editTextContent.get(i).length() != 0) {
                FeedbackCommitDetailBo feedbackCommitDetailBo = new FeedbackCommitDetailBo(tags.get(2).getId(), (i + 1) + "." + editTextContent.get(i), comments.get(i).getSummary());
                feedbackCommitDetailBoList.add(feedbackCommitDetailBo);
            }

        }

        // This regrouping matters here because the first pass is ordered by tag. Afterwards the
        // objects follow comment order, with tag 1, tag 2 and tag 3 order within each row.
        for (int i = 0; i < comments.size(); i++) {
            for (int j = 0; j < feedbackCommitDetailBoList.size(); j++) {
                if (comments.get(i).getSummary().equals(feedbackCommitDetailBoList.get(j).getScore_comment())) {
                    arrayFeedbackCommitDetailBoList.add(feedbackCommitDetailBoList.get(j));
                }
            }
        }

        return arrayFeedbackCommitDetailBoList;
    }

    /**
     * Receives the layout position of the row whose field text is about to change.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * A null listener turns the notification off, since the watcher checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


}
