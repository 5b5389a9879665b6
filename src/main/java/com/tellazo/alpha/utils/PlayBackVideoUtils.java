/*
 * Steps a playback through comment sentences: each step hands one sentence to
 * KDXFUtils.text2Video, highlights matching TextView rows and draws the matching comments' marks
 * on six OrgSignatureView canvases, marking points on mTvPaintMark4, 5 and 6 and standard points
 * on mTv1, 2 and 3. Both playVideo overloads advance the playPosition cursor one sentence per
 * call, and that cursor is the only state kept between calls. textClickPlayVideo and
 * oldTextClickPlayVideo redraw one sentence's marks without moving it, and initPlayBackVideo sets
 * the cursor and then draws. autoPlayVideo chains steps through KDXFUtils callbacks. Each drawing
 * path clears the canvases first, then lets each item's type pick the canvas, draw type, colour,
 * rates and padding.
 */
package com.tellazo.alpha.utils;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.CirclePointBO;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no views of its own. Every method receives the list views, the six canvases, the rates and
 * the paddings as arguments, so a caller must pass the same canvas in the same slot on every call.
 * The slot order differs between methods: the playVideo and click methods list mTv1 before
 * mTvPaintMark4 in each pair, while autoPlayVideo takes each pair user canvas first and reorders
 * them itself before drawing.
 */
public class PlayBackVideoUtils {

    /**
     * Index of the sentence last handled by playVideo. Both overloads increment it before reading
     * it, so with the initial 0 the first call handles index 1, and a caller that wants index 0
     * first must set -1 through setPlayPosition. initPlayBackVideo stores the chosen sentence's
     * index here, which is -1 when that sentence is not in the list.
     */
    protected int playPosition = 0;

    /**
     * Advances one sentence and acts on it. The cursor moves first. A cursor past the end ends the
     * call. A sentence at index 6 or later with a score above 97 only recolours the list. Any
     * other sentence is sent to text2Video and, when it has a base text, is highlighted and its
     * marks are drawn. The canvases are cleared only on that last path, so after the other
     * outcomes the previous sentence's marks stay on screen. One call handles exactly one
     * sentence; moving on needs another call.
     */
    public void playVideo(List<PlayBackText2VoiceBO> playBackText2VoiceBOS,
                          LinearLayout contentList, SignatureView userSignature,
                          SignatureView txtSignatrue, OrgSignatureView mTv1,
                          OrgSignatureView mTvPaintMark4, OrgSignatureView mTv2,
                          OrgSignatureView mTvPaintMark5, OrgSignatureView mTv3,
                          OrgSignatureView mTvPaintMark6, PlayBackModel playBackModel,
                          Double rateX, Double rateY, Double standRateX, Double standRateY,
                          int paddingLeft, int paddingTop, int standPaddingLeft, int standPaddingTop, ScrollView scrollView) {
        // The increment comes before any check, so a call made at the end still pushes the cursor
        // one further past the size. Repeated calls at the end keep raising it and keep returning
        // at the next check.
        playPosition++;
        // Checked before any get(playPosition), so the index never reaches past the list here. An
        // empty list returns at this point on every call, whatever the cursor holds.
        if (playPosition >= playBackText2VoiceBOS.size()) {
            return;
        } else if (playBackText2VoiceBOS.get(playPosition).getScore() != null && playPosition < playBackText2VoiceBOS.size()
                && (playPosition > 5 && playBackText2VoiceBOS.get(playPosition).getScore() > 97) || playPosition >= playBackText2VoiceBOS.size()) {
            // Because && binds tighter than || and the cursor is known to be below the size at
            // this point, this branch runs only when the score is non-null, the cursor is above 5
            // and the score is above 97. For example index 7 with score 98 lands here, while index
            // 5 with score 99 and index 8 with a null score do not. Nothing is sent to text2Video
            // on this path; the tagged rows are only reset to #C8690A.
            int i = contentList.getChildCount();
            for (int j = 0; j < i; j++) {
                View view = contentList.getChildAt(j);
                // Only tagged children count as sentence rows; untagged children keep whatever
                // colour they have.
                if (view.getTag() == null) {
                    continue;
                }
                try {
                    // The cast sits inside the try, so a tagged child that is not a TextView
                    // throws ClassCastException, the trace is printed and the loop goes on with
                    // the next child.
                    TextView textView = (TextView) view;
                    textView.setTextColor(Color.parseColor("#C8690A"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The sentence text is handed to text2Video before any drawing or highlighting, so it
            // is sent even when the base text is empty and nothing below runs.
            KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBOS.get(playPosition).getText());
            // A sentence with an empty or null base text skips the clearing, the highlighting and
            // the mark drawing, leaving the canvases and row colours from the previous sentence in
            // place.
            if (!TextUtils.isEmpty(playBackText2VoiceBOS.get(playPosition).getBaseText())) {
                int childCount = contentList.getChildCount();
                // All six canvases are cleared before the list walk and before any mark is drawn,
                // so after this call only the current sentence's marks remain.
                mTv1.clear();
                mTvPaintMark4.clear();
                mTv2.clear();
                mTv3.clear();
                mTvPaintMark5.clear();
                mTvPaintMark6.clear();
                for (int i = 0; i < childCount; i++) {
                    View view = contentList.getChildAt(i);
                    if (view.getTag() == null) {
                        continue;
                    }
                    try {
                        // Casting the tag to String throws for a tag of another type; the catch
                        // below prints it and the walk moves to the next child.
                        String tag = (String) view.getTag();
                        TextView textView = (TextView) view;
                        // A row counts as the base sentence when its plain tag equals this
                        // sentence's base text and it also carries a value under R.id.tag_base.
                        // Such a row turns #F55566 but, unlike a text match, never triggers a
                        // scroll.
                        if (tag.equals(playBackText2VoiceBOS.get(playPosition).getBaseText()) && view.getTag(R.id.tag_base) != null) {
                            textView.setTextColor(Color.parseColor("#F55566"));
                        } else if (textView.getText().toString().equals(playBackText2VoiceBOS.get(playPosition).getText())) {
                            // Text match: the row's displayed text equals the sentence text. The
                            // tag test runs first, so a row that satisfies both takes only the
                            // branch above.
                            textView.setTextColor(Color.parseColor("#F55566"));
                            // getLocalVisibleRect below is true when any part of the row is on
                            // screen, so only a row that is wholly out of view makes the
                            // ScrollView move.
                            if (!getLocalVisibleRect(scrollView, textView, 50)) {
                                // getY is the row's top within contentList, truncated to int
                                // before it is passed to smoothScrollTo as the vertical target;
                                // the horizontal target stays 0.
                                scrollView.smoothScrollTo(0, (int) textView.getY());
                            }
                        } else {
                            // Every other tagged row goes back to #C8690A, which removes the
                            // highlight the previous sentence left on it.
                            textView.setTextColor(Color.parseColor("#C8690A"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Marks are drawn only for comments whose summary equals the sentence text.
                // TextUtils.equals treats two nulls as equal, and when several comments match,
                // each of them draws onto the same cleared canvases in list order.
                for (PlayBackModel.PlayBackComment comment : playBackModel.getComments()) {
                    if (TextUtils.equals(comment.getSummary(), playBackText2VoiceBOS.get(playPosition).getText())) {
                        // Each user marking item first sets its type and square-back flag on all
                        // three user canvases; the branch below then chooses which of them receive
                        // points. These settings are set again for every item, so the canvases
                        // carry the values of the last item walked.
                        for (PlayBackModel.PlayBackCommentItem markingItem : comment.getMarking_point()) {
                            mTvPaintMark4.setDrawType(markingItem.getType());
                            mTvPaintMark4.setHasSquareBack(markingItem.isHasSquareBack());
                            mTvPaintMark5.setDrawType(markingItem.getType());
                            mTvPaintMark5.setHasSquareBack(markingItem.isHasSquareBack());
                            mTvPaintMark6.setDrawType(markingItem.getType());
                            mTvPaintMark6.setHasSquareBack(markingItem.isHasSquareBack());

                            // In this branch the last converter argument, markingItem.getType() !=
                            // 2, is always false; every other branch that converts a point list
                            // passes true. The list is converted with rateX and rateY and added
                            // with the user padding and pen version.
                            if (markingItem.getType() == 2) {
                                mTvPaintMark4.setDrawableFont(false);
                                mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                            } else if (markingItem.getType() == 8) {
                                // Type 8 ignores the item's own points and copies the whole dot
                                // list of userSignature onto mTvPaintMark5, using the standard
                                // padding and the standard pen version.
                                mTvPaintMark5.setDrawableFont(true);
                                mTvPaintMark5.addDots(userSignature.getAfDot(), standPaddingLeft, standPaddingTop, playBackModel.getStand_pen_version());
                            } else if (markingItem.getType() == 3) {
                                mTvPaintMark4.setDrawableFont(true);
                                // Types 3, 4 and 5 add their point list only when one is present;
                                // type 2 above passes it to the converter without that check.
                                if (markingItem.getPointList() != null) {
                                    mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                                }
                            } else if (markingItem.getType() == 5) {
                                mTvPaintMark4.setDrawableFont(true);
                                if (markingItem.getPointList() != null) {
                                    mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                                }
                                // The three-dot shape on mTvPaintMark6 uses draw type 55, set
                                // before its dots. Start and middle are marked type 1 and the end
                                // type 2. Entry depends on the start point being present; the
                                // middle and end points are read as given.
                                if (markingItem.getStartPoint() != null) {
                                    mTvPaintMark6.setDrawType(55);
                                    AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getStartPoint(), false);
                                    startXY.type = 1;
                                    mTvPaintMark6.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    AFDot midXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getMidPoint(), false);
                                    midXY.type = 1;
                                    mTvPaintMark6.addDot(midXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getEndPoint(), false);
                                    endXY.type = 2;
                                    mTvPaintMark6.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                }
                            } else if (markingItem.getType() == 4) {
                                mTvPaintMark4.setDrawableFont(true);
                                if (markingItem.getPointList() != null) {
                                    mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                                }
                                // Type 4 draws a two-dot shape with draw type 44: a start dot
                                // marked 1 followed by an end dot marked 2, both converted with
                                // the user rates and added with the user padding.
                                if (markingItem.getStartPoint() != null) {
                                    mTvPaintMark6.setDrawType(44);
                                    AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getStartPoint(), false);
                                    startXY.type = 1;
                                    mTvPaintMark6.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getEndPoint(), false);
                                    endXY.type = 2;
                                    mTvPaintMark6.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                }
                            } else if (markingItem.getType() == 7) {
                                // Type 7 builds a single dot straight from the item's X and Y,
                                // with no rate conversion, after the radius has been set on
                                // mTvPaintMark4. It is added with the standard padding and
                                // standard pen version.
                                mTvPaintMark4.setDrawableFont(false);
                                mTvPaintMark4.setRadius(markingItem.getR());
                                AFDot afDot = new AFDot();
                                afDot.X = markingItem.getX();
                                afDot.Y = markingItem.getY();
                                afDot.type = 2;
                                mTvPaintMark4.addDot(afDot, standPaddingLeft, standPaddingTop, playBackModel.getStand_pen_version());
                            } else if (markingItem.getType() == 9 || markingItem.getType() == 10) {
                                // Types 9 and 10 hand the whole item to drawErrorDataChange
                                // together with its type and add the returned dots to
                                // mTvPaintMark4 with the standard padding and pen version.
                                List<AFDot> afDots2 = DrawBusinessUtils.drawErrorDataChange(markingItem.getType(), markingItem);
                                mTvPaintMark4.addDots(afDots2, standPaddingLeft, standPaddingTop, playBackModel.getStand_pen_version());
                            } else if (markingItem.getType() == 6) {
                                List<AFDot> afDots2 = DrawBusinessUtils.drawErrorDataChange(markingItem.getType(), markingItem);
                                // The background is set, the drawing cache enabled and then built,
                                // in that order, so the bitmap read on the next line is built
                                // after the new background is in place. mTvPaintMark4 receives
                                // that bitmap before its dot is added.
                                txtSignatrue.setBackgroundResource(R.mipmap.ic_ge_07);
                                txtSignatrue.setDrawingCacheEnabled(true);
                                txtSignatrue.buildDrawingCache();
                                mTvPaintMark4.setSignatureBitmap(txtSignatrue.getDrawingCache());
                                // Only the first converted dot is drawn. An empty result from
                                // drawErrorDataChange makes get(0) throw
                                // IndexOutOfBoundsException, and nothing in this method catches
                                // it.
                                mTvPaintMark4.addDot(afDots2.get(0), paddingLeft, paddingTop, playBackModel.getPen_version());
                            } else if (markingItem.getType() == 1) {
                                // Type 1 places a rectangle: colour and draw type are set first,
                                // the corner from P1 is turned into floats through BigDecimal, and
                                // width and height are set before the single dot marked type 2 is
                                // added.
                                mTvPaintMark6.setColor("#F55566");
                                mTvPaintMark6.setDrawType(markingItem.getType());
                                AFDot afDot = new AFDot();
                                afDot.X = new BigDecimal(markingItem.getP1().getX()).floatValue();
                                afDot.Y = new BigDecimal(markingItem.getP1().getY()).floatValue();
                                afDot.type = 2;

                                mTvPaintMark6.setRect(markingItem.getWidth(), markingItem.getHeight());
                                mTvPaintMark6.addDot(afDot, paddingLeft, paddingTop, playBackModel.getPen_version());

                            } else if (markingItem.getType() == 12 || markingItem.getType() == 16) {
                                // Each StrokePoints entry contributes its own inner list, so the
                                // grouping keeps one list per stroke in the item's order rather
                                // than flattening all points together.
                                List<List<CirclePointBO>> circlePointBOList = new ArrayList<>();
                                for (PlayBackModel.StrokePoints strokePoints : markingItem.getStrokePoints()) {
                                    circlePointBOList.add(strokePoints.getPoints());
                                }

                                mTvPaintMark6.setDrawableFont(true);
                                mTvPaintMark6.setColor("#F55566");
                                mTvPaintMark6.setDrawType(markingItem.getType());
                                // Types 12 and 16 add all of userSignature's dots to mTvPaintMark6
                                // first and then hand it the grouped circle points with the user
                                // padding.
                                mTvPaintMark6.addDots(userSignature.getAfDot(), paddingLeft, paddingTop, playBackModel.getPen_version());

                                mTvPaintMark6.setCirclePointBOList(circlePointBOList, paddingLeft, paddingTop);
                            } else {
                                // Any other user item type only calls setDrawableFont(true) on
                                // mTvPaintMark4 and adds no points.
                                mTvPaintMark4.setDrawableFont(true);
                            }

                        }

                        // Standard items mirror the user loop on mTv1, mTv2 and mTv3. Branches
                        // that end in continue draw everything themselves; every other branch
                        // falls through to the shared point-list step at the bottom, which uses
                        // standRateX, standRateY and the standard padding.
                        for (PlayBackModel.PlayBackCommentItem standItem : comment.getMarking_standard_point()) {
                            mTv1.setDrawType(standItem.getType());
                            mTv1.setHasSquareBack(standItem.isHasSquareBack());
                            mTv2.setDrawType(standItem.getType());
                            mTv2.setHasSquareBack(standItem.isHasSquareBack());
                            mTv3.setDrawType(standItem.getType());
                            mTv3.setHasSquareBack(standItem.isHasSquareBack());

                            if (standItem.getType() == 2) {
                                // Type 2 draws its points only through the shared step at the
                                // bottom, where the converter flag comes out false.
                                mTv1.setDrawableFont(false);
                            } else if (standItem.getType() == 8) {
                            } else if (standItem.getType() == 3) {
                                // Type 3 also relies on the shared step below. The empty type 8
                                // branch just above does the same, with no setting changed on mTv1
                                // before the step.
                                mTv1.setDrawableFont(true);
                            } else if (standItem.getType() == 5) {
                                mTv1.setDrawableFont(true);
                                if (standItem.getPointList() != null) {
                                    // The point list is converted here with the user rates but
                                    // added with the standard padding and pen version. With no
                                    // continue, the shared step below also adds the point list,
                                    // converted there with standRateX and standRateY.
                                    mTv1.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, standItem.getPointList(), standItem.getType() != 2), standPaddingLeft, standPaddingTop, playBackModel.getStand_pen_version());
                                }

                                if (standItem.getStartPoint() != null) {
                                    // The three-dot shape on mTv3 is converted with the user rates
                                    // and added with the user padding and pen version, unlike the
                                    // standard padding used for mTv1 in this loop.
                                    mTv3.setDrawType(55);
                                    AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getStartPoint(), false);
                                    startXY.type = 1;
                                    mTv3.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    AFDot midXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getMidPoint(), false);
                                    midXY.type = 1;
                                    mTv3.addDot(midXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getEndPoint(), false);
                                    endXY.type = 2;
                                    mTv3.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                }
                            } else if (standItem.getType() == 4) {
                                mTv1.setDrawableFont(true);
                                // Child item type 22 selects draw type 45 and any other child type
                                // draws type 44; both paths add a start dot marked 1 and an end
                                // dot marked 2 to mTv3.
                                if (standItem.getChild_item_type() == 22) {
                                    if (standItem.getStartPoint() != null && standItem.getStartPoint() != null) {
                                        mTv3.setDrawType(45);
                                        AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getStartPoint(), false);
                                        startXY.type = 1;
                                        mTv3.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                        AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getEndPoint(), false);
                                        endXY.type = 2;
                                        mTv3.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    }
                                } else {
                                    if (standItem.getStartPoint() != null && standItem.getStartPoint() != null) {
                                        mTv3.setDrawType(44);
                                        AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getStartPoint(), false);
                                        startXY.type = 1;
                                        mTv3.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                        AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getEndPoint(), false);
                                        endXY.type = 2;
                                        mTv3.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    }
                                }
                            } else if (standItem.getType() == 7) {
                                // The circle goes on mTv1 from the raw X and Y with the user
                                // padding, and continue keeps the shared step from adding a point
                                // list as well.
                                mTv1.setDrawableFont(false);
                                mTv1.setRadius(standItem.getR());
                                AFDot afDot = new AFDot();
                                afDot.X = standItem.getX();
                                afDot.Y = standItem.getY();
                                afDot.type = 2;
                                mTv1.addDot(afDot, paddingLeft, paddingTop, playBackModel.getPen_version());
                                continue;
                            } else if (standItem.getType() == 9 || standItem.getType() == 10) {
                                // Types 9 and 10 end here, so the shared step never adds the
                                // item's point list on top of the dots from drawErrorDataChange.
                                List<AFDot> afDots2 = DrawBusinessUtils.drawErrorDataChange(standItem.getType(), standItem);
                                mTv1.addDots(afDots2, standPaddingLeft, standPaddingTop, playBackModel.getStand_pen_version());
                                continue;
                            } else if (standItem.getType() == 6) {
                                List<AFDot> afDots2 = DrawBusinessUtils.drawErrorDataChange(standItem.getType(), standItem);
                                // Same cache sequence as the user type 6 branch, but the bitmap is
                                // read from userSignature and the first converted dot is drawn on
                                // mTv1 with the standard padding.
                                userSignature.setBackgroundResource(R.mipmap.ic_ge_07);
                                userSignature.setDrawingCacheEnabled(true);
                                userSignature.buildDrawingCache();
                                mTv1.setSignatureBitmap(userSignature.getDrawingCache());
                                mTv1.addDot(afDots2.get(0), standPaddingLeft, standPaddingTop, playBackModel.getStand_pen_version());
                                continue;
                            } else if (standItem.getType() == 1) {
                                // Standard rectangles are drawn on mTv3 in #66B635 with the
                                // standard padding and pen version, while user rectangles go on
                                // mTvPaintMark6 in #F55566 with the user padding.
                                mTv3.setColor("#66B635");
                                mTv3.setDrawType(standItem.getType());
                                AFDot afDot = new AFDot();
                                afDot.X = new BigDecimal(standItem.getP1().getX()).floatValue();
                                afDot.Y = new BigDecimal(standItem.getP1().getY()).floatValue();
                                afDot.type = 2;

                                mTv3.setRect(standItem.getWidth(), standItem.getHeight());
                                mTv3.addDot(afDot, standPaddingLeft, standPaddingTop, playBackModel.getStand_pen_version());
                                continue;
                            } else if (standItem.getType() == 12 || standItem.getType() == 16) {

                                // Standard circle groups draw only the grouped points on mTv3 with
                                // the standard padding; unlike the user branch they add no
                                // signature dots.
                                List<List<CirclePointBO>> circlePointBOList = new ArrayList<>();
                                for (PlayBackModel.StrokePoints strokePoints : standItem.getStrokePoints()) {
                                    circlePointBOList.add(strokePoints.getPoints());
                                }

                                mTv3.setColor("#66B635");
                                mTv3.setDrawType(standItem.getType());
                                mTv3.setCirclePointBOList(circlePointBOList, standPaddingLeft, standPaddingTop);
                                continue;
                            } else {
                                // Unknown standard types call setDrawableFont(true) and still
                                // reach the shared point-list step below.
                                mTv1.setDrawableFont(true);
                            }

                            // Shared tail for every standard type that did not continue: a point
                            // list, when present, is converted with the standard rates, flagged by
                            // type != 2, and added to mTv1 with the standard padding and standard
                            // pen version.
                            if (standItem.getPointList() != null)
                                mTv1.addDots(DrawBusinessUtils.XYModel2AFDotList(standRateX, standRateY, standItem.getPointList(), standItem.getType() != 2), standPaddingLeft, standPaddingTop, playBackModel.getStand_pen_version());
                        }
                    }
                }
            }
        }
    }

    /**
     * contentList-》文本内容可点击列表
     * userNoteList-》用户笔记列表
     */
    public void playVideo(List<PlayBackText2VoiceBO> playBackText2VoiceBOS,
                          LinearLayout contentList, LinearLayout userNoteList,
                          SignatureView userSignature, SignatureView txtSignatrue,
                          OrgSignatureView mTv1, OrgSignatureView mTvPaintMark4,
                          OrgSignatureView mTv2, OrgSignatureView mTvPaintMark5,
                          OrgSignatureView mTv3, OrgSignatureView mTvPaintMark6,
                          PlayBackModel playBackModel, Double rateX, Double rateY,
                          Double standRateX, Double standRateY, int paddingLeft,
                          int paddingTop, int standPaddingLeft, int standPaddingTop,
                          ScrollView scrollView) {
        /*正常播放*/
        //当前播放内容顺位+1
        playPosition++;
        /*播放到末尾的话*/
        if (playPosition >= playBackText2VoiceBOS.size()) {
            //具体文本内容点击项
            int i = contentList.getChildCount();
            // Past the end, this overload restyles every tagged row of contentList instead of
            // returning: the child at the last index gets #FFFFFF text on shape_ffa040_8dp and
            // every other tagged row #c8690a on shape_fff5d9_8dp. The test compares with the last
            // child index, not the last tagged row, so when the last child is untagged no row gets
            // the first style. The canvases are left untouched on this path.
            for (int j = 0; j < i; j++) {
                View view = contentList.getChildAt(j);
                if (view.getTag() == null) {
                    continue;
                }
                try {
                    TextView textView = (TextView) view;
                    //设置背景色
                    if (j == i - 1) {
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        textView.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                    } else {
                        textView.setTextColor(Color.parseColor("#c8690a"));
                        textView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //用户文本笔记项
            int k = userNoteList.getChildCount();
            // User note rows are only recoloured to #c8690a at the end; their backgrounds stay as
            // they were, and untagged note rows are skipped.
            for (int j = 0; j < k; j++) {
                View view = userNoteList.getChildAt(j);
                if (view.getTag() == null) {
                    continue;
                }
                try {
                    TextView textView = (TextView) view;
                    textView.setTextColor(Color.parseColor("#c8690a"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Logged at error level under the KDXFUtils tag before the same text is handed to
            // text2Video.
            Log.e("KDXFUtils", "new text2Video text: " + playBackText2VoiceBOS.get(playPosition).getText());
            KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBOS.get(playPosition).getText());
            if (!TextUtils.isEmpty(playBackText2VoiceBOS.get(playPosition).getBaseText())) {
                int childCount = contentList.getChildCount();
                // As in the other overload, the canvases are cleared only when the sentence has a
                // base text; without one the text still goes to text2Video above but no row or
                // mark changes.
                mTv1.clear();
                mTvPaintMark4.clear();
                mTv2.clear();
                mTv3.clear();
                mTvPaintMark5.clear();
                mTvPaintMark6.clear();
                //遍历控件列表
                for (int i = 0; i < childCount; i++) {
                    //将控件的tag和当前播放的文本进行对比
                    View view = contentList.getChildAt(i);
                    if (view.getTag() == null) {
                        continue;
                    }
                    try {
                        String tag = (String) view.getTag();
                        TextView textView = (TextView) view;
                        // Unlike the other overload, the plain tag is compared with the sentence
                        // text, not its base text, and the row must also carry R.id.tag_base. A
                        // match turns the row #FFFFFF on shape_ffa040_8dp and replaces the note
                        // list with a single row for this sentence.
                        if (tag.equals(playBackText2VoiceBOS.get(playPosition).getText()) && view.getTag(R.id.tag_base) != null) {
                            //若文本控件为标准文本
                            textView.setTextColor(Color.parseColor("#FFFFFF"));
                            try {
                                textView.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                                // removeAllViews runs only in this branch, so a base match starts
                                // the note list afresh, whereas a text match below only appends to
                                // whatever the list already holds.
                                userNoteList.removeAllViews();
                                //添加到用户笔记列表
                                TextView textView2 = (TextView) LayoutInflater.from(userNoteList.getContext()).inflate(R.layout.view_play_back_content, null);
                                textView2.setText(playBackText2VoiceBOS.get(playPosition).getText());
                                // The note row carries the base text as its plain tag and the
                                // whole sentence object under R.id.tag_url. The base text is
                                // non-empty on this path, so the plain tag is never null and the
                                // end-of-list recolouring treats the row as tagged.
                                textView2.setTag(playBackText2VoiceBOS.get(playPosition).getBaseText());
                                textView2.setTextColor(Color.parseColor("#c8690a"));
                                textView2.setTag(R.id.tag_url, playBackText2VoiceBOS.get(playPosition));
                                userNoteList.addView(textView2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (textView.getText().toString().equals(playBackText2VoiceBOS.get(playPosition).getText())) {
                            //若文本控件为用户笔记的文本
                            textView.setTextColor(Color.parseColor("#FFFFFF"));
                            // A text match gets the same highlight, scrolls into view when wholly
                            // hidden, and appends a note row without removing earlier ones, so
                            // several matching rows each add their own note.
                            try {
                                textView.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                                if (!getLocalVisibleRect(scrollView, textView, 50)) {
                                    scrollView.smoothScrollTo(0, (int) textView.getY());
                                }
                                //添加到用户笔记列表
                                TextView textView2 = (TextView) LayoutInflater.from(userNoteList.getContext()).inflate(R.layout.view_play_back_content, null);
                                textView2.setText(playBackText2VoiceBOS.get(playPosition).getText());
                                textView2.setTag(playBackText2VoiceBOS.get(playPosition).getBaseText());
                                textView2.setTextColor(Color.parseColor("#c8690a"));
                                textView2.setTag(R.id.tag_url, playBackText2VoiceBOS.get(playPosition));
                                userNoteList.addView(textView2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Every other tagged row returns to #c8690a on shape_fff5d9_8dp, which
                            // clears the previous sentence's highlight.
                            textView.setTextColor(Color.parseColor("#c8690a"));
                            try {
                                textView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // From here the marks are drawn much as in the other overload, with more item
                // types handled. Every addDot and addDots call in this overload passes
                // getPen_version, including the calls made with the standard padding.
                for (PlayBackModel.PlayBackComment comment : playBackModel.getComments()) {
                    if (TextUtils.equals(comment.getSummary(), playBackText2VoiceBOS.get(playPosition).getText())) {
                        for (PlayBackModel.PlayBackCommentItem markingItem : comment.getMarking_point()) {
                            mTvPaintMark4.setDrawType(markingItem.getType());
                            mTvPaintMark4.setHasSquareBack(markingItem.isHasSquareBack());
                            mTvPaintMark5.setDrawType(markingItem.getType());
                            mTvPaintMark5.setHasSquareBack(markingItem.isHasSquareBack());
                            mTvPaintMark6.setDrawType(markingItem.getType());
                            mTvPaintMark6.setHasSquareBack(markingItem.isHasSquareBack());

                            if (markingItem.getType() == 2) {
                                mTvPaintMark4.setDrawableFont(false);
                                mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                            } else if (markingItem.getType() == 8) {
                                mTvPaintMark5.setDrawableFont(true);
                                // Type 8 copies userSignature's dots with the standard padding
                                // and, in this overload, the user pen version.
                                mTvPaintMark5.addDots(userSignature.getAfDot(), standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                            } else if (markingItem.getType() == 3) {
                                mTvPaintMark4.setDrawableFont(true);
                                if (markingItem.getPointList() != null) {
                                    mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                                }
                            } else if (markingItem.getType() == 5) {
                                mTvPaintMark4.setDrawableFont(true);
                                if (markingItem.getPointList() != null) {
                                    mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                                }
                                if (markingItem.getStartPoint() != null) {
                                    mTvPaintMark6.setDrawType(55);
                                    AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getStartPoint(), false);
                                    startXY.type = 1;
                                    mTvPaintMark6.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    AFDot midXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getMidPoint(), false);
                                    midXY.type = 1;
                                    mTvPaintMark6.addDot(midXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getEndPoint(), false);
                                    endXY.type = 2;
                                    mTvPaintMark6.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                }
                            } else if (markingItem.getType() == 4) {
                                mTvPaintMark4.setDrawableFont(true);
                                if (markingItem.getPointList() != null) {
                                    mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                                }
                                if (markingItem.getStartPoint() != null) {
                                    mTvPaintMark6.setDrawType(44);
                                    AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getStartPoint(), false);
                                    startXY.type = 1;
                                    mTvPaintMark6.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getEndPoint(), false);
                                    endXY.type = 2;
                                    mTvPaintMark6.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                }
                            } else if (markingItem.getType() == 7) {
                                // Child item type 21 also draws the item's point list in red on
                                // mTvPaintMark4 with draw type 21. In every case the circle itself
                                // then goes on mTvPaintMark6, not on mTvPaintMark4 as in the first
                                // overload.
                                if (markingItem.getChild_item_type() == 21) {
                                    mTvPaintMark4.setDrawType(21);
                                    mTvPaintMark4.setDrawableFont(true);
                                    mTvPaintMark4.setColor("red");
                                    if (markingItem.getPointList() != null) {
                                        mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                                    }
                                }
                                // The circle centre is the raw X and Y with no rate conversion and
                                // the radius comes from getR; the dot is placed with the standard
                                // padding.
                                mTvPaintMark6.setDrawableFont(false);
                                mTvPaintMark6.setRadius(markingItem.getR());
                                AFDot afDot = new AFDot();
                                afDot.X = markingItem.getX();
                                afDot.Y = markingItem.getY();
                                afDot.type = 2;
                                mTvPaintMark6.addDot(afDot, standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                            } else if (markingItem.getType() == 9 || markingItem.getType() == 10) {
                                List<AFDot> afDots2 = DrawBusinessUtils.drawErrorDataChange(markingItem.getType(), markingItem);
                                // Types 9 and 10 are drawn as in the first overload, but with the
                                // user pen version.
                                mTvPaintMark4.addDots(afDots2, standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                            } else if (markingItem.getType() == 6) {
                                List<AFDot> afDots2 = DrawBusinessUtils.drawErrorDataChange(markingItem.getType(), markingItem);
                                txtSignatrue.setBackgroundResource(R.mipmap.ic_ge_07);
                                txtSignatrue.setDrawingCacheEnabled(true);
                                txtSignatrue.buildDrawingCache();
                                mTvPaintMark4.setSignatureBitmap(txtSignatrue.getDrawingCache());
                                mTvPaintMark4.addDot(afDots2.get(0), paddingLeft, paddingTop, playBackModel.getPen_version());
                            } else if (markingItem.getType() == 1) {
                                mTvPaintMark6.setColor("#F55566");
                                mTvPaintMark6.setDrawType(markingItem.getType());
                                AFDot afDot = new AFDot();
                                afDot.X = new BigDecimal(markingItem.getP1().getX()).floatValue();
                                afDot.Y = new BigDecimal(markingItem.getP1().getY()).floatValue();
                                afDot.type = 2;

                                mTvPaintMark6.setRect(markingItem.getWidth(), markingItem.getHeight());
                                mTvPaintMark6.addDot(afDot, paddingLeft, paddingTop, playBackModel.getPen_version());

                            } else if (markingItem.getType() == 12 || markingItem.getType() == 16) {
                                // Child item types 23 and 24 draw rectangles and arrows instead of
                                // circle groups; any other child type takes the circle-group path.
                                if (markingItem.getChild_item_type() != 23 && markingItem.getChild_item_type() != 24) {
                                    List<List<CirclePointBO>> circlePointBOList = new ArrayList<>();
                                    for (PlayBackModel.StrokePoints strokePoints : markingItem.getStrokePoints()) {
                                        circlePointBOList.add(strokePoints.getPoints());
                                    }

                                    // Here the grouped circle points are set before the signature
                                    // dots are added, the reverse of the order used in the first
                                    // overload.
                                    mTvPaintMark6.setDrawableFont(true);
                                    mTvPaintMark6.setColor("#F55566");
                                    mTvPaintMark6.setDrawType(markingItem.getType());
                                    mTvPaintMark6.setCirclePointBOList(circlePointBOList, paddingLeft, paddingTop);
                                    mTvPaintMark6.addDots(userSignature.getAfDot(), paddingLeft, paddingTop, playBackModel.getPen_version());
                                } else {
                                    // setRect2 takes both rectangles' sizes and setRect3 both
                                    // corners, with zeros standing in for a missing rectangle.
                                    // With only rect1 present the calls become (w1, h1, 0, 0) and
                                    // (x1, y1, 0, 0). With neither present, mTvPaintMark5 keeps
                                    // the item's own draw type and gets no rectangle.
                                    if (markingItem.getRect1() != null && markingItem.getRect2() != null) {
                                        mTvPaintMark5.setDrawType(114);
                                        mTvPaintMark5.setRect2(markingItem.getRect1().getWidth(), markingItem.getRect1().getHeight(), markingItem.getRect2().getWidth(), markingItem.getRect2().getHeight(), paddingLeft, paddingTop);
                                        mTvPaintMark5.setRect3(new BigDecimal(markingItem.getRect1().getP1().getX()).floatValue(), new BigDecimal(markingItem.getRect1().getP1().getY()).floatValue(), new BigDecimal(markingItem.getRect2().getP1().getX()).floatValue(), new BigDecimal(markingItem.getRect2().getP1().getY()).floatValue());
                                    } else if (markingItem.getRect1() != null) {
                                        mTvPaintMark5.setDrawType(114);
                                        mTvPaintMark5.setRect2(markingItem.getRect1().getWidth(), markingItem.getRect1().getHeight(), 0, 0, paddingLeft, paddingTop);
                                        mTvPaintMark5.setRect3(new BigDecimal(markingItem.getRect1().getP1().getX()).floatValue(), new BigDecimal(markingItem.getRect1().getP1().getY()).floatValue(), 0, 0);
                                    } else if (markingItem.getRect2() != null) {
                                        mTvPaintMark5.setDrawType(114);
                                        mTvPaintMark5.setRect2(0, 0, markingItem.getRect2().getWidth(), markingItem.getRect2().getHeight(), paddingLeft, paddingTop);
                                        mTvPaintMark5.setRect3(0, 0, new BigDecimal(markingItem.getRect2().getP1().getX()).floatValue(), new BigDecimal(markingItem.getRect2().getP1().getY()).floatValue());
                                    }
                                    // Whichever of arrow1 and arrow2 are present are gathered,
                                    // arrow1 first, into one list for mTvPaintMark6 with draw type
                                    // 111 and #66B635. With neither present no arrow is drawn.
                                    if (markingItem.getArrow1() != null && markingItem.getArrow2() != null) {
                                        List<PlayBackModel.ArrowsPoints> points1 = new ArrayList<>();
                                        points1.add(markingItem.getArrow1());
                                        points1.add(markingItem.getArrow2());
                                        mTvPaintMark6.setColor("#66B635");
                                        mTvPaintMark6.setDrawType(111);
                                        mTvPaintMark6.setArrowsPointList(points1, paddingLeft, paddingTop);
                                    } else if (markingItem.getArrow1() != null) {
                                        List<PlayBackModel.ArrowsPoints> points1 = new ArrayList<>();
                                        points1.add(markingItem.getArrow1());
                                        mTvPaintMark6.setColor("#66B635");
                                        mTvPaintMark6.setDrawType(111);
                                        mTvPaintMark6.setArrowsPointList(points1, paddingLeft, paddingTop);
                                    } else if (markingItem.getArrow2() != null) {
                                        List<PlayBackModel.ArrowsPoints> points1 = new ArrayList<>();
                                        points1.add(markingItem.getArrow2());
                                        mTvPaintMark6.setColor("#66B635");
                                        mTvPaintMark6.setDrawType(111);
                                        mTvPaintMark6.setArrowsPointList(points1, paddingLeft, paddingTop);
                                    }
                                }
                            } else if (markingItem.getType() == 15) {
                                // Type 15 draws its point list in red on mTvPaintMark4, and a
                                // start-to-end line on mTvPaintMark6 with draw type 113 in #02CA05
                                // only when both end points are present.
                                mTvPaintMark4.setDrawableFont(true);
                                mTvPaintMark4.setColor("red");
                                if (markingItem.getPointList() != null) {
                                    mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                                }
                                if (markingItem.getStartPoint() != null && markingItem.getEndPoint() != null) {
                                    mTvPaintMark6.setColor("#02CA05");
                                    mTvPaintMark6.setDrawType(113);
                                    AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getStartPoint(), false);
                                    startXY.type = 1;
                                    mTvPaintMark6.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getEndPoint(), false);
                                    endXY.type = 2;
                                    mTvPaintMark6.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                }
                            } else if (markingItem.getType() == 13) {
                                // Type 13 draws its point list in red and, when present, the arrow
                                // list on mTvPaintMark6 with draw type 111 in #FFA040.
                                mTvPaintMark4.setDrawableFont(true);
                                mTvPaintMark4.setColor("red");
                                if (markingItem.getPointList() != null) {
                                    mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                                }
                                if (markingItem.getArrows() != null) {
                                    mTvPaintMark6.setColor("#FFA040");
                                    mTvPaintMark6.setDrawType(111);
                                    mTvPaintMark6.setArrowsPointList(markingItem.getArrows(), paddingLeft, paddingTop);
                                }
                            } else if (markingItem.getType() == 14) {
                                // Child item type 31 puts the lines on mTvPaintMark6 as draw type
                                // 115 and the three-dot arc on mTvPaintMark5. Any other child type
                                // swaps them: lines on mTvPaintMark5 as draw type 112 and the arc
                                // on mTvPaintMark6. Both draw the point list in red on
                                // mTvPaintMark4.
                                if (markingItem.getChild_item_type() == 31) {
                                    mTvPaintMark4.setDrawableFont(true);
                                    mTvPaintMark4.setColor("red");
                                    if (markingItem.getPointList() != null) {
                                        mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                                    }
                                    if (markingItem.getLines() != null) {
                                        mTvPaintMark6.setColor("#02CA05");
                                        mTvPaintMark6.setDrawType(115);
                                        mTvPaintMark6.setArrowsPointList(markingItem.getLines(), paddingLeft, paddingTop);
                                    }
                                    if (markingItem.getArcArrow() != null) {
                                        mTvPaintMark5.setDrawType(55);
                                        // The arc's three points come from getArcArrow and are
                                        // converted with the user rates; start and middle are
                                        // marked 1, the end 2.
                                        AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getArcArrow().getStartPoint(), false);
                                        startXY.type = 1;
                                        mTvPaintMark5.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                        AFDot midXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getArcArrow().getMidPoint(), false);
                                        midXY.type = 1;
                                        mTvPaintMark5.addDot(midXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                        AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getArcArrow().getEndPoint(), false);
                                        endXY.type = 2;
                                        mTvPaintMark5.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    }
                                } else {
                                    mTvPaintMark4.setDrawableFont(true);
                                    mTvPaintMark4.setColor("red");
                                    if (markingItem.getPointList() != null) {
                                        mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                                    }
                                    if (markingItem.getLines() != null) {
                                        mTvPaintMark5.setColor("#02CA05");
                                        mTvPaintMark5.setDrawType(112);
                                        mTvPaintMark5.setArrowsPointList(markingItem.getLines(), paddingLeft, paddingTop);
                                    }
                                    if (markingItem.getArcArrow() != null) {
                                        mTvPaintMark6.setDrawType(55);
                                        AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getArcArrow().getStartPoint(), false);
                                        startXY.type = 1;
                                        mTvPaintMark6.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                        AFDot midXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getArcArrow().getMidPoint(), false);
                                        midXY.type = 1;
                                        mTvPaintMark6.addDot(midXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                        AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getArcArrow().getEndPoint(), false);
                                        endXY.type = 2;
                                        mTvPaintMark6.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    }
                                }
                            } else if (markingItem.getType() == 18) {
                                // Lines are split by isNarrow: narrow ones go to mTvPaintMark6 in
                                // red as draw type 111, the others to mTvPaintMark4 as draw type
                                // 115. For example lines flagged narrow, wide, narrow give two
                                // lines on mTvPaintMark6 and one on mTvPaintMark4.
                                if (markingItem.getLines() != null) {
                                    List<PlayBackModel.ArrowsPoints> points1 = new ArrayList<>();
                                    List<PlayBackModel.ArrowsPoints> points2 = new ArrayList<>();
                                    for (int a = 0; a < markingItem.getLines().size(); a++) {
                                        if (markingItem.getLines().get(a).isNarrow()) {
                                            points1.add(markingItem.getLines().get(a));
                                        } else {
                                            points2.add(markingItem.getLines().get(a));
                                        }
                                    }
                                    mTvPaintMark4.setDrawType(115);
                                    mTvPaintMark4.setDrawableFont(true);
                                    mTvPaintMark4.setArrowsPointList(points2, paddingLeft, paddingTop);

                                    mTvPaintMark6.setColor("red");
                                    mTvPaintMark6.setDrawType(111);
                                    mTvPaintMark6.setArrowsPointList(points1, paddingLeft, paddingTop);
                                }

                                // Stroke tips pick whole strokes out of txtSignatrue's dots by
                                // index; an absent or empty tip list skips the split entirely.
                                if (markingItem.getStrokeTips() != null && markingItem.getStrokeTips().size() != 0) {
                                    // The indices keep the tips' order, duplicates included, so a
                                    // stroke listed twice is added twice.
                                    List<Integer> points1 = new ArrayList<>();

                                    for (int a = 0; a < markingItem.getStrokeTips().size(); a++) {
                                        points1.add(markingItem.getStrokeTips().get(a).getStrokeIdx());
                                    }
                                    // 按抬笔点把笔迹拆分成按序号索引的笔画
                                    List<AFDot> afDots = new ArrayList<>();
                                    Map<Integer, List<AFDot>> listMapList = new HashMap<>();
                                    int mapSequence = 0;
                                    // A dot of type 2 closes a stroke: it is appended, the stroke
                                    // is copied into the map under the next sequence number, and a
                                    // new list starts. Dot types 1, 1, 2, 1, 2 give {0: dots 0 to
                                    // 2, 1: dots 3 and 4}. Dots after the last type 2 dot are
                                    // never stored.
                                    for (int a = 0; a < txtSignatrue.getAfDot().size(); a++) {
                                        if (txtSignatrue.getAfDot().get(a).type == 2) {
                                            afDots.add(txtSignatrue.getAfDot().get(a));
                                            List<AFDot> afDotsNew = new ArrayList<>();

                                            // The stroke is copied before the working list is
                                            // cleared, so the map keeps its own list; storing
                                            // afDots itself and then clearing it would leave an
                                            // empty stroke in the map.
                                            afDotsNew.addAll(afDots);
                                            listMapList.put(mapSequence, afDotsNew);
                                            afDots.clear();
                                            afDots = new ArrayList<>();
                                            mapSequence++;
                                        } else {
                                            afDots.add(txtSignatrue.getAfDot().get(a));
                                        }
                                    }
                                    // Red and draw type 116 are set on mTvPaintMark4 before the
                                    // selected strokes are added, after the lines step may already
                                    // have given it draw type 115.
                                    mTvPaintMark4.setColor("red");
                                    mTvPaintMark4.setDrawType(116);
                                    for (int a = 0; a < points1.size(); a++) {
                                        // HashMap.get returns null for an index with no stored
                                        // stroke, for example index 5 when only strokes 0 and 1
                                        // exist, and that null is what addDots receives.
                                        mTvPaintMark4.addDots(listMapList.get(points1.get(a)), paddingLeft, paddingTop, playBackModel.getPen_version());
                                    }
                                }

                                // Ovals go to mTvPaintMark5 with draw type 18, the same number as
                                // the item type.
                                if (markingItem.getOvals() != null) {
                                    mTvPaintMark5.setDrawType(18);
                                    mTvPaintMark5.setOvalsPointList(markingItem.getOvals(), paddingLeft, paddingTop);
                                }

                            } else if (markingItem.getType() == 17) {
                                // Type 17 with child item type 27 draws only its lines; any other
                                // child type also draws the point list and the tip-selected
                                // strokes. The lines use #FFA040 with draw type 112 on
                                // mTvPaintMark6.
                                mTvPaintMark4.setDrawableFont(true);
                                mTvPaintMark4.setColor("red");
                                //添加文本
                                if (markingItem.getChild_item_type() != 27 && markingItem.getPointList() != null) {
                                    mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                                }
                                //添加直线
                                if (markingItem.getLines() != null) {
                                    mTvPaintMark6.setColor("#FFA040");
                                    mTvPaintMark6.setDrawType(112);
                                    mTvPaintMark6.setArrowsPointList(markingItem.getLines(), paddingLeft, paddingTop);
                                }
                                //添加选字
                                if (markingItem.getChild_item_type() != 27 && markingItem.getStrokeTips() != null) {
                                    // Same stroke split and index lookup as the type 18 branch
                                    // above, but entered whenever the tip list is present, even if
                                    // it is empty.
                                    List<Integer> points1 = new ArrayList<>();

                                    for (int a = 0; a < markingItem.getStrokeTips().size(); a++) {
                                        points1.add(markingItem.getStrokeTips().get(a).getStrokeIdx());
                                    }
                                    List<AFDot> afDots = new ArrayList<>();
                                    Map<Integer, List<AFDot>> listMapList = new HashMap<>();
                                    int mapSequence = 0;
                                    for (int a = 0; a < txtSignatrue.getAfDot().size(); a++) {
                                        if (txtSignatrue.getAfDot().get(a).type == 2) {
                                            afDots.add(txtSignatrue.getAfDot().get(a));

                                            List<AFDot> afDotsNew = new ArrayList<>();
                                            afDotsNew.addAll(afDots);
                                            listMapList.put(mapSequence, afDotsNew);
                                            afDots.clear();
                                            afDots = new ArrayList<>();
                                            mapSequence++;
                                        } else {
                                            afDots.add(txtSignatrue.getAfDot().get(a));
                                        }
                                    }
                                    mTvPaintMark4.setColor("red");
                                    mTvPaintMark4.setDrawType(116);
                                    for (int a = 0; a < points1.size(); a++) {
                                        mTvPaintMark4.addDots(listMapList.get(points1.get(a)), paddingLeft, paddingTop, playBackModel.getPen_version());
                                    }

                                }
                            } else if (markingItem.getType() == 11) {
                                // Type 11 draws a rectangle only when P1 is present: P1, width and
                                // height are turned into floats through BigDecimal, and #FF0000 is
                                // both set on the canvas and passed to setRect4.
                                if (markingItem.getP1() != null) {
                                    mTvPaintMark4.setColor("#FF0000");
                                    mTvPaintMark4.setDrawType(markingItem.getType());
                                    mTvPaintMark4.setRect4(new BigDecimal(markingItem.getP1().getX()).floatValue(), new BigDecimal(markingItem.getP1().getY()).floatValue(), new BigDecimal(markingItem.getWidth()).floatValue(), new BigDecimal(markingItem.getHeight()).floatValue(), paddingLeft, paddingTop, "#FF0000");
                                }
                            } else {
                                mTvPaintMark4.setDrawableFont(true);
                            }

                        }

                        // Standard loop of this overload; the same rule holds that continue ends
                        // the branches that draw everything themselves, while the rest reach the
                        // shared tail at the bottom.
                        for (PlayBackModel.PlayBackCommentItem standItem : comment.getMarking_standard_point()) {
                            mTv1.setDrawType(standItem.getType());
                            mTv1.setHasSquareBack(standItem.isHasSquareBack());
                            mTv2.setDrawType(standItem.getType());
                            mTv2.setHasSquareBack(standItem.isHasSquareBack());
                            mTv3.setDrawType(standItem.getType());
                            mTv3.setHasSquareBack(standItem.isHasSquareBack());

                            if (standItem.getType() == 2) {
                                mTv1.setDrawableFont(false);
                            } else if (standItem.getType() == 8) {
                            } else if (standItem.getType() == 3) {
                                mTv1.setDrawableFont(true);
                            } else if (standItem.getType() == 5) {
                                mTv1.setDrawableFont(true);
                                if (standItem.getPointList() != null) {
                                    mTv1.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, standItem.getPointList(), standItem.getType() != 2), standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                                }

                                if (standItem.getStartPoint() != null) {
                                    mTv3.setDrawType(55);
                                    AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getStartPoint(), false);
                                    startXY.type = 1;
                                    mTv3.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    AFDot midXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getMidPoint(), false);
                                    midXY.type = 1;
                                    mTv3.addDot(midXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getEndPoint(), false);
                                    endXY.type = 2;
                                    mTv3.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                }
                            } else if (standItem.getType() == 4) {
                                // Type 4 here also sets mTv1 to green before drawing the two-dot
                                // shape on mTv3.
                                mTv1.setColor("green");
                                mTv1.setDrawableFont(true);
                                if (standItem.getChild_item_type() == 22) {
                                    if (standItem.getStartPoint() != null && standItem.getStartPoint() != null) {
                                        mTv3.setDrawType(45);
                                        AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getStartPoint(), false);
                                        startXY.type = 1;
                                        mTv3.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                        AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getEndPoint(), false);
                                        endXY.type = 2;
                                        mTv3.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    }
                                } else {
                                    if (standItem.getStartPoint() != null && standItem.getStartPoint() != null) {
                                        mTv3.setDrawType(44);
                                        AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getStartPoint(), false);
                                        startXY.type = 1;
                                        mTv3.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                        AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getEndPoint(), false);
                                        endXY.type = 2;
                                        mTv3.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    }
                                }
                            } else if (standItem.getType() == 7) {
                                // Child item type 21 sets draw type 21 and green on mTv1 and does
                                // not continue, so the shared tail adds the point list to mTv1.
                                // The circle goes on mTv3 either way; other child types continue
                                // right after it.
                                if (standItem.getChild_item_type() == 21) {
                                    mTv1.setDrawType(21);

                                    mTv1.setDrawableFont(true);
                                    mTv1.setColor("green");
                                    mTv3.setDrawableFont(false);
                                    mTv3.setRadius(standItem.getR());
                                    AFDot afDot = new AFDot();
                                    afDot.X = standItem.getX();
                                    afDot.Y = standItem.getY();
                                    afDot.type = 2;
                                    mTv3.addDot(afDot, paddingLeft, paddingTop, playBackModel.getPen_version());
                                } else {
                                    mTv3.setDrawableFont(false);
                                    mTv3.setRadius(standItem.getR());
                                    AFDot afDot = new AFDot();
                                    afDot.X = standItem.getX();
                                    afDot.Y = standItem.getY();
                                    afDot.type = 2;
                                    mTv3.addDot(afDot, paddingLeft, paddingTop, playBackModel.getPen_version());
                                    continue;
                                }
                            } else if (standItem.getType() == 9 || standItem.getType() == 10) {
                                List<AFDot> afDots2 = DrawBusinessUtils.drawErrorDataChange(standItem.getType(), standItem);
                                // Types 9 and 10 draw on mTv1 with the standard padding but the
                                // user pen version, then continue.
                                mTv1.addDots(afDots2, standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                                continue;
                            } else if (standItem.getType() == 6) {
                                List<AFDot> afDots2 = DrawBusinessUtils.drawErrorDataChange(standItem.getType(), standItem);
                                userSignature.setBackgroundResource(R.mipmap.ic_ge_07);
                                userSignature.setDrawingCacheEnabled(true);
                                userSignature.buildDrawingCache();
                                mTv1.setSignatureBitmap(userSignature.getDrawingCache());
                                mTv1.addDot(afDots2.get(0), standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                                continue;
                            } else if (standItem.getType() == 1) {
                                mTv3.setColor("#66B635");
                                mTv3.setDrawType(standItem.getType());
                                AFDot afDot = new AFDot();
                                afDot.X = new BigDecimal(standItem.getP1().getX()).floatValue();
                                afDot.Y = new BigDecimal(standItem.getP1().getY()).floatValue();
                                afDot.type = 2;

                                mTv3.setRect(standItem.getWidth(), standItem.getHeight());
                                mTv3.addDot(afDot, standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                                continue;
                            } else if (standItem.getType() == 12 || standItem.getType() == 16) {
                                // Child item types 23 and 24 draw only the rectangles on mTv2,
                                // zero-filled as in the user branch, and then continue; the
                                // standard side has no arrow step for these items.
                                if (standItem.getChild_item_type() == 23 || standItem.getChild_item_type() == 24) {
                                    if (standItem.getRect1() != null && standItem.getRect2() != null) {
                                        mTv2.setDrawType(114);
                                        mTv2.setRect2(standItem.getRect1().getWidth(), standItem.getRect1().getHeight(), standItem.getRect2().getWidth(), standItem.getRect2().getHeight(), standPaddingLeft, standPaddingTop);
                                        mTv2.setRect3(new BigDecimal(standItem.getRect1().getP1().getX()).floatValue(), new BigDecimal(standItem.getRect1().getP1().getY()).floatValue(), new BigDecimal(standItem.getRect2().getP1().getX()).floatValue(), new BigDecimal(standItem.getRect2().getP1().getY()).floatValue());
                                    } else if (standItem.getRect1() != null) {
                                        mTv2.setDrawType(114);
                                        mTv2.setRect2(standItem.getRect1().getWidth(), standItem.getRect1().getHeight(), 0, 0, standPaddingLeft, standPaddingTop);
                                        mTv2.setRect3(new BigDecimal(standItem.getRect1().getP1().getX()).floatValue(), new BigDecimal(standItem.getRect1().getP1().getY()).floatValue(), 0, 0);
                                    } else if (standItem.getRect2() != null) {
                                        mTv2.setDrawType(114);
                                        mTv2.setRect2(0, 0, standItem.getRect2().getWidth(), standItem.getRect2().getHeight(), standPaddingLeft, standPaddingTop);
                                        mTv2.setRect3(0, 0, new BigDecimal(standItem.getRect2().getP1().getX()).floatValue(), new BigDecimal(standItem.getRect2().getP1().getY()).floatValue());
                                    }

                                    continue;
                                }


                                List<List<CirclePointBO>> circlePointBOList = new ArrayList<>();
                                for (PlayBackModel.StrokePoints strokePoints : standItem.getStrokePoints()) {
                                    circlePointBOList.add(strokePoints.getPoints());
                                }

                                mTv3.setColor("#66B635");
                                mTv3.setDrawType(standItem.getType());
                                mTv3.setCirclePointBOList(circlePointBOList, standPaddingLeft, standPaddingTop);
                                continue;
                            } else if (standItem.getType() == 15) {
                                // Type 15 only sets green and setDrawableFont(true) here; its
                                // points reach mTv1 through the shared tail.
                                mTv1.setDrawableFont(true);
                                mTv1.setColor("green");
                            } else if (standItem.getType() == 13) {
                                mTv1.setDrawableFont(true);
                                mTv1.setColor("red");
                                // Type 13 sets red on mTv1 for the shared tail, and draws its
                                // arrows on mTv3 in #02CA05 with the standard padding.
                                if (standItem.getArrows() != null) {
                                    mTv3.setColor("#02CA05");
                                    mTv3.setDrawType(111);
                                    mTv3.setArrowsPointList(standItem.getArrows(), standPaddingLeft, standPaddingTop);
                                }
                            } else if (standItem.getType() == 14) {
                                // Child item type 31 draws lines as draw type 115 and any other
                                // child type as 112, both on mTv3. For child 31 the point list is
                                // added here and the branch then falls through to the shared tail
                                // as well.
                                if (standItem.getChild_item_type() == 31) {
                                    if (standItem.getLines() != null) {
                                        mTv3.setColor("#02CA05");
                                        mTv3.setDrawType(115);
                                        mTv3.setArrowsPointList(standItem.getLines(), standPaddingLeft, standPaddingTop);
                                    }
                                    if (standItem.getPointList() != null) {
                                        mTv1.addDots(DrawBusinessUtils.XYModel2AFDotList(standRateX, standRateY, standItem.getPointList(), standItem.getType() != 2), standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                                    }
                                } else {
                                    if (standItem.getLines() != null) {
                                        mTv3.setColor("#02CA05");
                                        mTv3.setDrawType(112);
                                        mTv3.setArrowsPointList(standItem.getLines(), standPaddingLeft, standPaddingTop);
                                    }
                                }
                            } else if (standItem.getType() == 18) {
                                Log.d("DUOXIAN", "STAND");
                                // Standard lines are not split by isNarrow: all of them go to mTv3
                                // in red as draw type 111, and the ovals to mTv2 with draw type
                                // 18.
                                if (standItem.getLines() != null) {
                                    mTv3.setColor("red");
                                    mTv3.setDrawType(111);
                                    mTv3.setArrowsPointList(standItem.getLines(), standPaddingLeft, standPaddingTop);
                                }
                                if (standItem.getOvals() != null) {
                                    mTv2.setDrawType(18);
                                    mTv2.setOvalsPointList(standItem.getOvals(), standPaddingLeft, standPaddingTop);
                                }
                            } else if (standItem.getType() == 17) {
                                // Type 17 draws only its lines on mTv3; any point list reaches
                                // mTv1 through the shared tail.
                                if (standItem.getLines() != null) {
                                    mTv3.setColor("#02CA05");
                                    mTv3.setDrawType(112);
                                    mTv3.setArrowsPointList(standItem.getLines(), standPaddingLeft, standPaddingTop);
                                }
                            }
                            else if (standItem.getType() == 11) {
                                // Type 11 sets green on mTv1 but passes #02CA05 to setRect4, with
                                // the standard padding; it only draws when P1 is present.
                                if (standItem.getP1() != null) {
                                    mTv1.setColor("green");
                                    mTv1.setDrawType(standItem.getType());
                                    mTv1.setRect4(new BigDecimal(standItem.getP1().getX()).floatValue(), new BigDecimal(standItem.getP1().getY()).floatValue(), new BigDecimal(standItem.getWidth()).floatValue(), new BigDecimal(standItem.getHeight()).floatValue(), standPaddingLeft, standPaddingTop, "#02CA05");
                                }
                            }
                            else {
                                mTv1.setDrawableFont(true);
                            }

                            // Shared tail: types that reach this point add their point list to
                            // mTv1 with the standard rates and padding, and in this overload the
                            // user pen version.
                            if (standItem.getPointList() != null) {
                                mTv1.addDots(DrawBusinessUtils.XYModel2AFDotList(standRateX, standRateY, standItem.getPointList(), standItem.getType() != 2), standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns what View.getLocalVisibleRect returns for posView, true when at least part of it is
     * visible. playVideo uses a false result to decide to scroll that row into view.
     */
    public boolean getLocalVisibleRect(View scrollView, View posView, int heightOffset) {
        Rect scrollRect = new Rect(0, 0, posView.getWidth(), posView.getHeight());
        int location[] = new int[2];

        posView.getLocationInWindow(location);

        // The platform fills scrollRect with the visible part in posView's own coordinates,
        // overwriting the starting size, and returns false when none of the view is visible.
        boolean visibleW = posView.getLocalVisibleRect(scrollRect);
        if (visibleW) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the visible part of the view starts at its own top edge, that is when rect.top is
     * 0 after getLocalVisibleRect.
     */
    public static boolean isVisibleLocal(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        // A view whose top 30 pixels are scrolled off gets rect.top 30 and so false, while one
        // clipped only at the bottom still gets 0 and true.
        if (rect.top == 0) {
            return true;
        }
        return false;
    }

    /**
     * Redraws the marks for one sentence without touching playPosition, any list or text2Video. It
     * handles item types 1 to 10, 12 and 16; a user item of any other type only sets its type and
     * square-back flag. Unlike textClickPlayVideo it draws user type 7 circles on mTvPaintMark4,
     * has no child-item-type cases, and passes the standard pen version in most calls that use the
     * standard padding.
     */
    public void oldTextClickPlayVideo(List<PlayBackModel.PlayBackComment> comments, PlayBackText2VoiceBO playBackText2VoiceBO
            , SignatureView userSignature, SignatureView txtSignatrue, OrgSignatureView mTv1,
                                      OrgSignatureView mTvPaintMark4, OrgSignatureView mTv2,
                                      OrgSignatureView mTvPaintMark5, OrgSignatureView mTv3,
                                      OrgSignatureView mTvPaintMark6, Double rateX, Double rateY, Double standRateX,
                                      Double standRateY, int paddingLeft, int paddingTop,
                                      int standPaddingLeft, int standPaddingTop, ScrollView scrollView, PlayBackModel playBackModel) {
        // Clearing comes first, so a sentence with no matching comment leaves all six canvases
        // empty.
        mTvPaintMark4.clear();
        mTv1.clear();
        mTv2.clear();
        mTv3.clear();
        mTvPaintMark5.clear();
        mTvPaintMark6.clear();

        for (PlayBackModel.PlayBackComment comment : comments) {
            if (TextUtils.equals(comment.getSummary(), playBackText2VoiceBO.getText())) {
                for (PlayBackModel.PlayBackCommentItem markingItem : comment.getMarking_point()) {
                    mTvPaintMark4.setDrawType(markingItem.getType());
                    mTvPaintMark4.setHasSquareBack(markingItem.isHasSquareBack());
                    mTvPaintMark5.setDrawType(markingItem.getType());
                    mTvPaintMark5.setHasSquareBack(markingItem.isHasSquareBack());
                    mTvPaintMark6.setDrawType(markingItem.getType());
                    mTvPaintMark6.setHasSquareBack(markingItem.isHasSquareBack());

                    if (markingItem.getType() == 2) {
                        mTvPaintMark4.setDrawableFont(false);
                        // Unlike playVideo, type 2 here adds the point list only when one is
                        // present.
                        if (markingItem.getPointList() != null) {
                            mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                    } else if (markingItem.getType() == 8) {
                        mTvPaintMark5.setDrawableFont(true);
                        mTvPaintMark5.addDots(userSignature.getAfDot(), standPaddingLeft, standPaddingTop, playBackModel.getStand_pen_version());
                    } else if (markingItem.getType() == 3) {
                        mTvPaintMark4.setDrawableFont(true);
                        if (markingItem.getPointList() != null) {
                            mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                    } else if (markingItem.getType() == 5) {
                        mTvPaintMark4.setDrawableFont(true);
                        if (markingItem.getPointList() != null) {
                            mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                        }

                        if (markingItem.getStartPoint() != null) {
                            mTvPaintMark6.setDrawType(55);
                            AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getStartPoint(), false);
                            startXY.type = 1;
                            mTvPaintMark6.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                            AFDot midXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getMidPoint(), false);
                            midXY.type = 1;
                            mTvPaintMark6.addDot(midXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                            AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getEndPoint(), false);
                            endXY.type = 2;
                            mTvPaintMark6.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                    } else if (markingItem.getType() == 4) {
                        mTvPaintMark4.setDrawableFont(true);
                        if (markingItem.getPointList() != null) {
                            mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                        if (markingItem.getStartPoint() != null) {
                            mTvPaintMark6.setDrawType(44);
                            AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getStartPoint(), false);
                            startXY.type = 1;
                            mTvPaintMark6.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                            AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getEndPoint(), false);
                            endXY.type = 2;
                            mTvPaintMark6.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                    } else if (markingItem.getType() == 7) {
                        mTvPaintMark4.setDrawableFont(false);
                        mTvPaintMark4.setRadius(markingItem.getR());
                        AFDot afDot = new AFDot();
                        afDot.X = markingItem.getX();
                        afDot.Y = markingItem.getY();
                        afDot.type = 2;
                        mTvPaintMark4.addDot(afDot, standPaddingLeft, standPaddingTop, playBackModel.getStand_pen_version());
                    } else if (markingItem.getType() == 9 || markingItem.getType() == 10) {
                        List<AFDot> afDots2 = DrawBusinessUtils.drawErrorDataChange(markingItem.getType(), markingItem);
                        mTvPaintMark4.addDots(afDots2, standPaddingLeft, standPaddingTop, playBackModel.getStand_pen_version());

                    } else if (markingItem.getType() == 6) {
                        // Same cache sequence as in playVideo: background, enable, build, then
                        // read the bitmap for mTvPaintMark4 before adding the first converted dot.
                        List<AFDot> afDots2 = DrawBusinessUtils.drawErrorDataChange(markingItem.getType(), markingItem);
                        txtSignatrue.setBackgroundResource(R.mipmap.ic_ge_07);

                        txtSignatrue.setDrawingCacheEnabled(true);
                        txtSignatrue.buildDrawingCache();
                        mTvPaintMark4.setSignatureBitmap(txtSignatrue.getDrawingCache());
                        mTvPaintMark4.addDot(afDots2.get(0), paddingLeft, paddingTop, playBackModel.getPen_version());
                    } else if (markingItem.getType() == 1) {
                        mTvPaintMark6.setColor("#F55566");
                        mTvPaintMark6.setDrawType(markingItem.getType());
                        //准备一个红框
                        AFDot afDot = new AFDot();
                        afDot.X = new BigDecimal(markingItem.getP1().getX()).floatValue();
                        afDot.Y = new BigDecimal(markingItem.getP1().getY()).floatValue();
                        afDot.type = 2;

                        mTvPaintMark6.setRect(markingItem.getWidth(), markingItem.getHeight());
                        mTvPaintMark6.addDot(afDot, paddingLeft, paddingTop, playBackModel.getPen_version());

                    } else if (markingItem.getType() == 12 || markingItem.getType() == 16) {
                        // Types 12 and 16 set the grouped circle points before adding
                        // userSignature's dots, with no child-item-type distinction in this
                        // method.
                        List<List<CirclePointBO>> circlePointBOList = new ArrayList<>();
                        for (PlayBackModel.StrokePoints strokePoints : markingItem.getStrokePoints()) {
                            circlePointBOList.add(strokePoints.getPoints());
                        }

                        mTvPaintMark6.setDrawableFont(true);
                        mTvPaintMark6.setColor("#F55566");
                        mTvPaintMark6.setDrawType(markingItem.getType());
                        mTvPaintMark6.setCirclePointBOList(circlePointBOList, paddingLeft, paddingTop);
                        mTvPaintMark6.addDots(userSignature.getAfDot(), paddingLeft, paddingTop, playBackModel.getPen_version());
                    }
                }

                // The standard canvases get type and flag in the order mTv1, mTv3, mTv2; that
                // order only matters to the setters themselves, since no drawing happens in
                // between.
                for (PlayBackModel.PlayBackCommentItem standItem : comment.getMarking_standard_point()) {
                    mTv1.setDrawType(standItem.getType());
                    mTv1.setHasSquareBack(standItem.isHasSquareBack());
                    mTv3.setDrawType(standItem.getType());
                    mTv3.setHasSquareBack(standItem.isHasSquareBack());
                    mTv2.setDrawType(standItem.getType());
                    mTv2.setHasSquareBack(standItem.isHasSquareBack());

                    if (standItem.getType() == 2) {
                        mTv1.setDrawableFont(false);
                    } else if (standItem.getType() == 3) {
                        mTv1.setDrawableFont(true);
                    } else if (standItem.getType() == 5) {
                        mTv1.setDrawableFont(true);
                        // Standard type 5 here draws only the three-dot arc on mTv3 with the user
                        // rates and padding; its point list reaches mTv1 through the shared tail.
                        if (standItem.getStartPoint() != null && standItem.getStartPoint() != null) {
                            mTv3.setDrawType(55);
                            AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getStartPoint(), false);
                            startXY.type = 1;
                            mTv3.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());

                            AFDot midXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getMidPoint(), false);
                            midXY.type = 1;
                            mTv3.addDot(midXY, paddingLeft, paddingTop, playBackModel.getPen_version());

                            AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getEndPoint(), false);
                            endXY.type = 2;
                            mTv3.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                    } else if (standItem.getType() == 4) {
                        // Type 4 picks draw type 45 for child item type 22 and 44 otherwise, as in
                        // playVideo, without setting a colour on mTv1.
                        mTv1.setDrawableFont(true);

                        if (standItem.getChild_item_type() == 22) {
                            if (standItem.getStartPoint() != null && standItem.getStartPoint() != null) {
                                mTv3.setDrawType(45);
                                AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getStartPoint(), false);
                                startXY.type = 1;
                                mTv3.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getEndPoint(), false);
                                endXY.type = 2;
                                mTv3.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                            }
                        } else {
                            if (standItem.getStartPoint() != null && standItem.getStartPoint() != null) {
                                mTv3.setDrawType(44);
                                AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getStartPoint(), false);
                                startXY.type = 1;
                                mTv3.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getEndPoint(), false);
                                endXY.type = 2;
                                mTv3.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                            }
                        }

                    } else if (standItem.getType() == 7) {
                        mTv1.setDrawableFont(false);
                        mTv1.setRadius(standItem.getR());
                        AFDot afDot = new AFDot();
                        afDot.X = standItem.getX();
                        afDot.Y = standItem.getY();
                        afDot.type = 2;
                        mTv1.addDot(afDot, paddingLeft, paddingTop, playBackModel.getPen_version());
                        continue;
                    } else if (standItem.getType() == 9 || standItem.getType() == 10) {
                        List<AFDot> afDots2 = DrawBusinessUtils.drawErrorDataChange(standItem.getType(), standItem);
                        mTv1.addDots(afDots2, standPaddingLeft, standPaddingTop, playBackModel.getStand_pen_version());
                        continue;
                    } else if (standItem.getType() == 6) {
                        List<AFDot> afDots2 = DrawBusinessUtils.drawErrorDataChange(standItem.getType(), standItem);
                        userSignature.setBackgroundResource(R.mipmap.ic_ge_07);
                        userSignature.setDrawingCacheEnabled(true);
                        userSignature.buildDrawingCache();
                        mTv1.setSignatureBitmap(userSignature.getDrawingCache());
                        mTv1.addDot(afDots2.get(0), standPaddingLeft, standPaddingTop, playBackModel.getStand_pen_version());
                        continue;
                    } else if (standItem.getType() == 1) {
                        // Rectangles on mTv3 use #66B635 with the standard padding but the user
                        // pen version, then continue.
                        mTv3.setColor("#66B635");
                        mTv3.setDrawType(standItem.getType());
                        AFDot afDot = new AFDot();
                        afDot.X = new BigDecimal(standItem.getP1().getX()).floatValue();
                        afDot.Y = new BigDecimal(standItem.getP1().getY()).floatValue();
                        afDot.type = 2;

                        mTv3.setRect(standItem.getWidth(), standItem.getHeight());
                        mTv3.addDot(afDot, standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                        continue;
                    } else if (standItem.getType() == 12 || standItem.getType() == 16) {

                        List<List<CirclePointBO>> circlePointBOList = new ArrayList<>();
                        for (PlayBackModel.StrokePoints strokePoints : standItem.getStrokePoints()) {
                            circlePointBOList.add(strokePoints.getPoints());
                        }

                        mTv3.setColor("#66B635");
                        mTv3.setDrawType(standItem.getType());
                        mTv3.setCirclePointBOList(circlePointBOList, standPaddingLeft, standPaddingTop);
                        continue;
                    } else {
                        // Any other standard type, type 8 included since this loop has no branch
                        // for it, calls setDrawableFont(true) and relies on the shared tail.
                        mTv1.setDrawableFont(true);
                    }

                    // Shared tail here uses the standard pen version, like the first playVideo
                    // overload.
                    if (standItem.getPointList() != null)
                        mTv1.addDots(DrawBusinessUtils.XYModel2AFDotList(standRateX, standRateY, standItem.getPointList(), standItem.getType() != 2), standPaddingLeft, standPaddingTop, playBackModel.getStand_pen_version());
                }
            }
        }
    }

    /**
     * Redraws the marks for one clicked sentence, and also serves autoPlayStep and
     * initPlayBackVideo. It does not move playPosition, restyle any list or call text2Video. Its
     * item handling follows the second playVideo overload closely; among the differences, user
     * type 18 sets green on mTvPaintMark4 before its lines, standard type 3 sets green on mTv1,
     * standard type 5 adds no point list of its own, and a user item of an unknown type draws
     * nothing.
     */
    public void textClickPlayVideo(List<PlayBackModel.PlayBackComment> comments, PlayBackText2VoiceBO playBackText2VoiceBO
            , SignatureView userSignature, SignatureView txtSignatrue, OrgSignatureView mTv1,
                                   OrgSignatureView mTvPaintMark4, OrgSignatureView mTv2,
                                   OrgSignatureView mTvPaintMark5, OrgSignatureView mTv3,
                                   OrgSignatureView mTvPaintMark6, Double rateX, Double rateY, Double standRateX,
                                   Double standRateY, int paddingLeft, int paddingTop,
                                   int standPaddingLeft, int standPaddingTop, ScrollView scrollView, PlayBackModel playBackModel) {
        // Clears the six canvases before the walk, so the result shows only this sentence's marks
        // even when no comment matches.
        mTv1.clear();
        mTvPaintMark4.clear();
        mTv2.clear();
        mTvPaintMark5.clear();
        mTv3.clear();
        mTvPaintMark6.clear();
        //遍历所有的弹版播放评论
        for (PlayBackModel.PlayBackComment comment : comments) {
            //当前所点击的文字内容对应于后台文字评语内容时
            if (TextUtils.equals(comment.getSummary(), playBackText2VoiceBO.getText())) {
                // Each matching comment's user items are walked in order; the six setters below
                // run for every item before its type branch.
                for (PlayBackModel.PlayBackCommentItem markingItem : comment.getMarking_point()) {
                    mTvPaintMark4.setDrawType(markingItem.getType());
                    mTvPaintMark4.setHasSquareBack(markingItem.isHasSquareBack());
                    mTvPaintMark5.setDrawType(markingItem.getType());
                    mTvPaintMark5.setHasSquareBack(markingItem.isHasSquareBack());
                    mTvPaintMark6.setDrawType(markingItem.getType());
                    mTvPaintMark6.setHasSquareBack(markingItem.isHasSquareBack());
                    if (markingItem.getType() == 2) {
                        mTvPaintMark4.setDrawableFont(false);
                        if (markingItem.getPointList() != null) {
                            mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                    } else if (markingItem.getType() == 8) {
                        mTvPaintMark5.setDrawableFont(true);
                        // Type 8 copies all of userSignature's dots onto mTvPaintMark5 with the
                        // standard padding and the user pen version.
                        mTvPaintMark5.addDots(userSignature.getAfDot(), standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                    } else if (markingItem.getType() == 3) {
                        mTvPaintMark4.setDrawableFont(true);
                        if (markingItem.getPointList() != null) {
                            mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                    } else if (markingItem.getType() == 5) {
                        mTvPaintMark4.setDrawableFont(true);
                        if (markingItem.getPointList() != null) {
                            mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                        if (markingItem.getStartPoint() != null) {
                            mTvPaintMark6.setDrawType(55);
                            AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getStartPoint(), false);
                            startXY.type = 1;
                            mTvPaintMark6.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                            AFDot midXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getMidPoint(), false);
                            midXY.type = 1;
                            mTvPaintMark6.addDot(midXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                            AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getEndPoint(), false);
                            endXY.type = 2;
                            mTvPaintMark6.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                    } else if (markingItem.getType() == 4) {
                        mTvPaintMark4.setDrawableFont(true);
                        if (markingItem.getPointList() != null) {
                            mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                        if (markingItem.getStartPoint() != null) {
                            mTvPaintMark6.setDrawType(44);
                            AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getStartPoint(), false);
                            startXY.type = 1;
                            mTvPaintMark6.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                            AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getEndPoint(), false);
                            endXY.type = 2;
                            mTvPaintMark6.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                    } else if (markingItem.getType() == 7) {
                        // Child item type 21 adds the point list in red with draw type 21 on
                        // mTvPaintMark4; every type 7 item then places its circle on mTvPaintMark6
                        // from the raw X and Y.
                        if (markingItem.getChild_item_type() == 21) {
                            mTvPaintMark4.setDrawType(21);

                            mTvPaintMark4.setDrawableFont(true);
                            mTvPaintMark4.setColor("red");
                            if (markingItem.getPointList() != null) {
                                mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                            }
                        }
                        mTvPaintMark6.setDrawableFont(false);
                        mTvPaintMark6.setRadius(markingItem.getR());
                        AFDot afDot = new AFDot();
                        afDot.X = markingItem.getX();
                        afDot.Y = markingItem.getY();
                        afDot.type = 2;
                        mTvPaintMark6.addDot(afDot, standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                    } else if (markingItem.getType() == 9 || markingItem.getType() == 10) {
                        List<AFDot> afDots2 = DrawBusinessUtils.drawErrorDataChange(markingItem.getType(), markingItem);
                        mTvPaintMark4.addDots(afDots2, standPaddingLeft, standPaddingTop, playBackModel.getPen_version());

                    } else if (markingItem.getType() == 6) {
                        // The first converted dot is used; an empty result from
                        // drawErrorDataChange throws IndexOutOfBoundsException at get(0).
                        List<AFDot> afDots2 = DrawBusinessUtils.drawErrorDataChange(markingItem.getType(), markingItem);
                        txtSignatrue.setBackgroundResource(R.mipmap.ic_ge_07);
                        // 允许获取截图
                        txtSignatrue.setDrawingCacheEnabled(true);
                        txtSignatrue.buildDrawingCache();
                        mTvPaintMark4.setSignatureBitmap(txtSignatrue.getDrawingCache());
                        mTvPaintMark4.addDot(afDots2.get(0), paddingLeft, paddingTop, playBackModel.getPen_version());
                    } else if (markingItem.getType() == 1) {
                        mTvPaintMark6.setColor("#F55566");
                        mTvPaintMark6.setDrawType(markingItem.getType());
                        //准备一个红框
                        AFDot afDot = new AFDot();
                        afDot.X = new BigDecimal(markingItem.getP1().getX()).floatValue();
                        afDot.Y = new BigDecimal(markingItem.getP1().getY()).floatValue();
                        afDot.type = 2;

                        mTvPaintMark6.setRect(markingItem.getWidth(), markingItem.getHeight());
                        mTvPaintMark6.addDot(afDot, paddingLeft, paddingTop, playBackModel.getPen_version());

                    } else if (markingItem.getType() == 12 || markingItem.getType() == 16) {
                        // Same split as the second playVideo overload: child item types 23 and 24
                        // draw rectangles on mTvPaintMark5 and arrows on mTvPaintMark6, any other
                        // child type draws circle groups.
                        if (markingItem.getChild_item_type() != 23 && markingItem.getChild_item_type() != 24) {
                            List<List<CirclePointBO>> circlePointBOList = new ArrayList<>();
                            for (PlayBackModel.StrokePoints strokePoints : markingItem.getStrokePoints()) {
                                circlePointBOList.add(strokePoints.getPoints());
                            }
                            mTvPaintMark6.setDrawableFont(true);
                            mTvPaintMark6.setColor("#F55566");
                            mTvPaintMark6.setDrawType(markingItem.getType());
                            mTvPaintMark6.setCirclePointBOList(circlePointBOList, paddingLeft, paddingTop);
                            mTvPaintMark6.addDots(userSignature.getAfDot(), paddingLeft, paddingTop, playBackModel.getPen_version());
                        } else {
                            // Missing rectangles are passed as zeros; with rect2 alone the calls
                            // become (0, 0, w2, h2) and (0, 0, x2, y2).
                            if (markingItem.getRect1() != null && markingItem.getRect2() != null) {
                                mTvPaintMark5.setDrawType(114);
                                mTvPaintMark5.setRect2(markingItem.getRect1().getWidth(), markingItem.getRect1().getHeight(), markingItem.getRect2().getWidth(), markingItem.getRect2().getHeight(), paddingLeft, paddingTop);
                                mTvPaintMark5.setRect3(new BigDecimal(markingItem.getRect1().getP1().getX()).floatValue(), new BigDecimal(markingItem.getRect1().getP1().getY()).floatValue(), new BigDecimal(markingItem.getRect2().getP1().getX()).floatValue(), new BigDecimal(markingItem.getRect2().getP1().getY()).floatValue());
                            } else if (markingItem.getRect1() != null) {
                                mTvPaintMark5.setDrawType(114);
                                mTvPaintMark5.setRect2(markingItem.getRect1().getWidth(), markingItem.getRect1().getHeight(), 0, 0, paddingLeft, paddingTop);
                                mTvPaintMark5.setRect3(new BigDecimal(markingItem.getRect1().getP1().getX()).floatValue(), new BigDecimal(markingItem.getRect1().getP1().getY()).floatValue(), 0, 0);
                            } else if (markingItem.getRect2() != null) {
                                mTvPaintMark5.setDrawType(114);
                                mTvPaintMark5.setRect2(0, 0, markingItem.getRect2().getWidth(), markingItem.getRect2().getHeight(), paddingLeft, paddingTop);
                                mTvPaintMark5.setRect3(0, 0, new BigDecimal(markingItem.getRect2().getP1().getX()).floatValue(), new BigDecimal(markingItem.getRect2().getP1().getY()).floatValue());
                            }
                            // The arrows present are drawn in #66B635 with draw type 111; arrow1
                            // comes before arrow2 when both exist.
                            if (markingItem.getArrow1() != null && markingItem.getArrow2() != null) {
                                List<PlayBackModel.ArrowsPoints> points1 = new ArrayList<>();
                                points1.add(markingItem.getArrow1());
                                points1.add(markingItem.getArrow2());
                                mTvPaintMark6.setColor("#66B635");
                                mTvPaintMark6.setDrawType(111);
                                mTvPaintMark6.setArrowsPointList(points1, paddingLeft, paddingTop);
                            } else if (markingItem.getArrow1() != null) {
                                List<PlayBackModel.ArrowsPoints> points1 = new ArrayList<>();
                                points1.add(markingItem.getArrow1());
                                mTvPaintMark6.setColor("#66B635");
                                mTvPaintMark6.setDrawType(111);
                                mTvPaintMark6.setArrowsPointList(points1, paddingLeft, paddingTop);
                            } else if (markingItem.getArrow2() != null) {
                                List<PlayBackModel.ArrowsPoints> points1 = new ArrayList<>();
                                points1.add(markingItem.getArrow2());
                                mTvPaintMark6.setColor("#66B635");
                                mTvPaintMark6.setDrawType(111);
                                mTvPaintMark6.setArrowsPointList(points1, paddingLeft, paddingTop);
                            }
                        }
                    } else if (markingItem.getType() == 15) {
                        // Type 15 adds a start-to-end line with draw type 113 only when both end
                        // points are present.
                        mTvPaintMark4.setDrawableFont(true);
                        mTvPaintMark4.setColor("red");
                        if (markingItem.getPointList() != null) {
                            mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                        if (markingItem.getStartPoint() != null && markingItem.getEndPoint() != null) {
                            mTvPaintMark6.setColor("#02CA05");
                            mTvPaintMark6.setDrawType(113);
                            AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getStartPoint(), false);
                            startXY.type = 1;
                            mTvPaintMark6.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                            AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getEndPoint(), false);
                            endXY.type = 2;
                            mTvPaintMark6.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                    } else if (markingItem.getType() == 13) {
                        mTvPaintMark4.setDrawableFont(true);
                        mTvPaintMark4.setColor("red");
                        if (markingItem.getPointList() != null) {
                            mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                        if (markingItem.getArrows() != null) {
                            mTvPaintMark6.setColor("#FFA040");
                            mTvPaintMark6.setDrawType(111);
                            mTvPaintMark6.setArrowsPointList(markingItem.getArrows(), paddingLeft, paddingTop);
                        }
                    } else if (markingItem.getType() == 14) {
                        // Child item type 31 sends lines to mTvPaintMark6 and the arc to
                        // mTvPaintMark5; other child types reverse the two canvases and use draw
                        // type 112 for the lines.
                        if (markingItem.getChild_item_type() == 31) {
                            mTvPaintMark4.setDrawableFont(true);
                            mTvPaintMark4.setColor("red");
                            if (markingItem.getPointList() != null) {
                                mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                            }
                            if (markingItem.getLines() != null) {
                                mTvPaintMark6.setColor("#02CA05");
                                mTvPaintMark6.setDrawType(115);
                                mTvPaintMark6.setArrowsPointList(markingItem.getLines(), paddingLeft, paddingTop);
                            }
                            if (markingItem.getArcArrow() != null) {
                                mTvPaintMark5.setDrawType(55);
                                AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getArcArrow().getStartPoint(), false);
                                startXY.type = 1;
                                mTvPaintMark5.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                AFDot midXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getArcArrow().getMidPoint(), false);
                                midXY.type = 1;
                                mTvPaintMark5.addDot(midXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getArcArrow().getEndPoint(), false);
                                endXY.type = 2;
                                mTvPaintMark5.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                            }
                        } else {
                            mTvPaintMark4.setDrawableFont(true);
                            mTvPaintMark4.setColor("red");
                            if (markingItem.getPointList() != null) {
                                mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                            }
                            if (markingItem.getLines() != null) {
                                mTvPaintMark5.setColor("#02CA05");
                                mTvPaintMark5.setDrawType(112);
                                mTvPaintMark5.setArrowsPointList(markingItem.getLines(), paddingLeft, paddingTop);
                            }
                            if (markingItem.getArcArrow() != null) {
                                mTvPaintMark6.setDrawType(55);
                                AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getArcArrow().getStartPoint(), false);
                                startXY.type = 1;
                                mTvPaintMark6.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                AFDot midXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getArcArrow().getMidPoint(), false);
                                midXY.type = 1;
                                mTvPaintMark6.addDot(midXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                                AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, markingItem.getArcArrow().getEndPoint(), false);
                                endXY.type = 2;
                                mTvPaintMark6.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                            }
                        }
                    } else if (markingItem.getType() == 18) {
                        Log.d("DUOXIAN", "user");
                        if (markingItem.getLines() != null) {
                            // Lines are split by isNarrow as in playVideo, but here the wide ones
                            // are drawn after mTvPaintMark4 is set to green.
                            List<PlayBackModel.ArrowsPoints> points1 = new ArrayList<>();
                            List<PlayBackModel.ArrowsPoints> points2 = new ArrayList<>();
                            for (int a = 0; a < markingItem.getLines().size(); a++) {
                                if (markingItem.getLines().get(a).isNarrow()) {
                                    points1.add(markingItem.getLines().get(a));
                                } else {
                                    points2.add(markingItem.getLines().get(a));
                                }
                            }
                            mTvPaintMark4.setColor("green");
                            mTvPaintMark4.setDrawableFont(true);
                            mTvPaintMark4.setDrawType(115);
                            mTvPaintMark4.setArrowsPointList(points2, paddingLeft, paddingTop);

                            mTvPaintMark6.setColor("red");
                            mTvPaintMark6.setDrawType(111);
                            mTvPaintMark6.setArrowsPointList(points1, paddingLeft, paddingTop);
                        }

                        // Stroke selection runs only for a present, non-empty tip list; each tip
                        // contributes one stroke index, in order.
                        if (markingItem.getStrokeTips() != null && markingItem.getStrokeTips().size() != 0) {
                            List<Integer> points1 = new ArrayList<>();

                            for (int a = 0; a < markingItem.getStrokeTips().size(); a++) {
                                points1.add(markingItem.getStrokeTips().get(a).getStrokeIdx());
                            }
                            // 按抬笔点把笔迹拆分成按序号索引的笔画
                            List<AFDot> afDots = new ArrayList<>();
                            Map<Integer, List<AFDot>> listMapList = new HashMap<>();
                            int mapSequence = 0;
                            // Worked split: dot types 1, 2, 2, 1 give {0: dots 0 and 1, 1: dot 2},
                            // and the trailing dot 3 is never stored because no type 2 dot follows
                            // it.
                            for (int a = 0; a < txtSignatrue.getAfDot().size(); a++) {
                                if (txtSignatrue.getAfDot().get(a).type == 2) {
                                    afDots.add(txtSignatrue.getAfDot().get(a));

                                    List<AFDot> afDotsNew = new ArrayList<>();
                                    afDotsNew.addAll(afDots);
                                    listMapList.put(mapSequence, afDotsNew);
                                    afDots.clear();
                                    afDots = new ArrayList<>();
                                    mapSequence++;
                                } else {
                                    afDots.add(txtSignatrue.getAfDot().get(a));
                                }
                            }
                            mTvPaintMark4.setColor("red");
                            mTvPaintMark4.setDrawType(116);

                            // Each selected index is looked up in the map; an index beyond the
                            // stored strokes yields null from HashMap.get.
                            for (int a = 0; a < points1.size(); a++) {
                                mTvPaintMark4.addDots(listMapList.get(points1.get(a)), paddingLeft, paddingTop, playBackModel.getPen_version());
                            }
                        }

                        // Ovals go to mTvPaintMark5 with draw type 18.
                        if (markingItem.getOvals() != null) {
                            mTvPaintMark5.setDrawType(18);
                            mTvPaintMark5.setOvalsPointList(markingItem.getOvals(), paddingLeft, paddingTop);
                        }
                    } else if (markingItem.getType() == 17) {
                        // Type 17 always sets red on mTvPaintMark4; child item type 27 suppresses
                        // the text points and the stroke selection but not the lines.
                        mTvPaintMark4.setDrawableFont(true);
                        mTvPaintMark4.setColor("red");
                        //添加文本
                        if (markingItem.getChild_item_type() != 27 && markingItem.getPointList() != null) {
                            mTvPaintMark4.addDots(DrawBusinessUtils.XYModel2AFDotList(rateX, rateY, markingItem.getPointList(), markingItem.getType() != 2), paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                        //添加直线
                        if (markingItem.getLines() != null) {
                            mTvPaintMark6.setColor("#FFA040");
                            mTvPaintMark6.setDrawType(112);
                            mTvPaintMark6.setArrowsPointList(markingItem.getLines(), paddingLeft, paddingTop);
                        }
                        //添加选字
                        if (markingItem.getChild_item_type() != 27 && markingItem.getStrokeTips() != null) {
                            List<Integer> points1 = new ArrayList<>();

                            for (int a = 0; a < markingItem.getStrokeTips().size(); a++) {
                                points1.add(markingItem.getStrokeTips().get(a).getStrokeIdx());
                            }
                            List<AFDot> afDots = new ArrayList<>();
                            Map<Integer, List<AFDot>> listMapList = new HashMap<>();
                            int mapSequence = 0;
                            for (int a = 0; a < txtSignatrue.getAfDot().size(); a++) {
                                if (txtSignatrue.getAfDot().get(a).type == 2) {
                                    afDots.add(txtSignatrue.getAfDot().get(a));

                                    List<AFDot> afDotsNew = new ArrayList<>();
                                    afDotsNew.addAll(afDots);
                                    listMapList.put(mapSequence, afDotsNew);
                                    afDots.clear();
                                    afDots = new ArrayList<>();
                                    mapSequence++;
                                } else {
                                    afDots.add(txtSignatrue.getAfDot().get(a));
                                }
                            }
                            mTvPaintMark4.setColor("red");
                            mTvPaintMark4.setDrawType(116);
                            for (int a = 0; a < points1.size(); a++) {
                                mTvPaintMark4.addDots(listMapList.get(points1.get(a)), paddingLeft, paddingTop, playBackModel.getPen_version());
                            }

                        }

                    } else if (markingItem.getType() == 11) {
                        // Type 11 needs P1; without it nothing is drawn for the item.
                        if (markingItem.getP1() != null) {
                            mTvPaintMark4.setColor("#FF0000");
                            mTvPaintMark4.setDrawType(markingItem.getType());
                            mTvPaintMark4.setRect4(new BigDecimal(markingItem.getP1().getX()).floatValue(), new BigDecimal(markingItem.getP1().getY()).floatValue(), new BigDecimal(markingItem.getWidth()).floatValue(), new BigDecimal(markingItem.getHeight()).floatValue(), paddingLeft, paddingTop, "#FF0000");
                        }
                    }
                }

                // Standard loop: branches ending in continue skip the shared tail at the bottom,
                // and all others add their point list to mTv1 there.
                for (PlayBackModel.PlayBackCommentItem standItem : comment.getMarking_standard_point()) {
                    mTv1.setDrawType(standItem.getType());
                    mTv1.setHasSquareBack(standItem.isHasSquareBack());
                    mTv3.setDrawType(standItem.getType());
                    mTv3.setHasSquareBack(standItem.isHasSquareBack());
                    mTv2.setDrawType(standItem.getType());
                    mTv2.setHasSquareBack(standItem.isHasSquareBack());

                    if (standItem.getType() == 2) {
                        mTv1.setDrawableFont(false);
                    } else if (standItem.getType() == 3) {
                        // Type 3 sets green on mTv1 before the shared tail adds its points.
                        mTv1.setColor("green");
                        mTv1.setDrawableFont(true);
                    } else if (standItem.getType() == 5) {
                        mTv1.setDrawableFont(true);
                        // Standard type 5 draws only the arc on mTv3, converted with the user
                        // rates and placed with the user padding.
                        if (standItem.getStartPoint() != null && standItem.getStartPoint() != null) {
                            mTv3.setDrawType(55);
                            AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getStartPoint(), false);
                            startXY.type = 1;
                            mTv3.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());

                            AFDot midXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getMidPoint(), false);
                            midXY.type = 1;
                            mTv3.addDot(midXY, paddingLeft, paddingTop, playBackModel.getPen_version());

                            AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getEndPoint(), false);
                            endXY.type = 2;
                            mTv3.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                        }
                    } else if (standItem.getType() == 4) {
                        mTv1.setColor("green");
                        mTv1.setDrawableFont(true);

                        // Child item type 22 gives draw type 45, any other 44; start is marked 1
                        // and end 2.
                        if (standItem.getChild_item_type() == 22) {
                            if (standItem.getStartPoint() != null && standItem.getStartPoint() != null) {
                                mTv3.setDrawType(45);
                                AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getStartPoint(), false);
                                startXY.type = 1;
                                mTv3.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());

                                AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getEndPoint(), false);
                                endXY.type = 2;
                                mTv3.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                            }
                        } else {
                            if (standItem.getStartPoint() != null && standItem.getStartPoint() != null) {
                                mTv3.setDrawType(44);
                                AFDot startXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getStartPoint(), false);
                                startXY.type = 1;
                                mTv3.addDot(startXY, paddingLeft, paddingTop, playBackModel.getPen_version());

                                AFDot endXY = DrawBusinessUtils.XYModel2AFDot(rateX, rateY, standItem.getEndPoint(), false);
                                endXY.type = 2;
                                mTv3.addDot(endXY, paddingLeft, paddingTop, playBackModel.getPen_version());
                            }
                        }
                    } else if (standItem.getType() == 7) {
                        // Child item type 21 falls through to the shared tail with mTv1 set to
                        // draw type 21 and green; other child types continue after drawing the
                        // circle on mTv3.
                        if (standItem.getChild_item_type() == 21) {
                            mTv1.setDrawType(21);

                            mTv1.setDrawableFont(true);
                            mTv1.setColor("green");
                            mTv3.setDrawableFont(false);
                            mTv3.setRadius(standItem.getR());
                            AFDot afDot = new AFDot();
                            afDot.X = standItem.getX();
                            afDot.Y = standItem.getY();
                            afDot.type = 2;
                            mTv3.addDot(afDot, paddingLeft, paddingTop, playBackModel.getPen_version());
                        } else {
                            mTv3.setDrawableFont(false);
                            mTv3.setRadius(standItem.getR());
                            AFDot afDot = new AFDot();
                            afDot.X = standItem.getX();
                            afDot.Y = standItem.getY();
                            afDot.type = 2;
                            mTv3.addDot(afDot, paddingLeft, paddingTop, playBackModel.getPen_version());
                            continue;
                        }
                    } else if (standItem.getType() == 9 || standItem.getType() == 10) {
                        // Types 9 and 10 use the standard padding with the user pen version and
                        // skip the tail.
                        List<AFDot> afDots2 = DrawBusinessUtils.drawErrorDataChange(standItem.getType(), standItem);
                        mTv1.addDots(afDots2, standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                        continue;
                    } else if (standItem.getType() == 6) {
                        // Cache sequence on userSignature, bitmap to mTv1, first converted dot
                        // added with the standard padding.
                        List<AFDot> afDots2 = DrawBusinessUtils.drawErrorDataChange(standItem.getType(), standItem);
                        userSignature.setBackgroundResource(R.mipmap.ic_ge_07);
                        userSignature.setDrawingCacheEnabled(true);
                        userSignature.buildDrawingCache();
                        mTv1.setSignatureBitmap(userSignature.getDrawingCache());
                        mTv1.addDot(afDots2.get(0), standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                        continue;
                    } else if (standItem.getType() == 1) {
                        // Rectangles go on mTv3 in #66B635 from P1 through BigDecimal, width and
                        // height, then continue.
                        mTv3.setColor("#66B635");
                        mTv3.setDrawType(standItem.getType());
                        AFDot afDot = new AFDot();
                        afDot.X = new BigDecimal(standItem.getP1().getX()).floatValue();
                        afDot.Y = new BigDecimal(standItem.getP1().getY()).floatValue();
                        afDot.type = 2;

                        mTv3.setRect(standItem.getWidth(), standItem.getHeight());
                        mTv3.addDot(afDot, standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                        continue;
                    } else if (standItem.getType() == 12 || standItem.getType() == 16) {
                        // Child item types 23 and 24 draw only rectangles on mTv2 and continue;
                        // other child types draw grouped circle points on mTv3.
                        if (standItem.getChild_item_type() == 23 || standItem.getChild_item_type() == 24) {
                            if (standItem.getRect1() != null && standItem.getRect2() != null) {
                                mTv2.setDrawType(114);
                                mTv2.setRect2(standItem.getRect1().getWidth(), standItem.getRect1().getHeight(), standItem.getRect2().getWidth(), standItem.getRect2().getHeight(), standPaddingLeft, standPaddingTop);
                                mTv2.setRect3(new BigDecimal(standItem.getRect1().getP1().getX()).floatValue(), new BigDecimal(standItem.getRect1().getP1().getY()).floatValue(), new BigDecimal(standItem.getRect2().getP1().getX()).floatValue(), new BigDecimal(standItem.getRect2().getP1().getY()).floatValue());
                            } else if (standItem.getRect1() != null) {
                                mTv2.setDrawType(114);
                                mTv2.setRect2(standItem.getRect1().getWidth(), standItem.getRect1().getHeight(), 0, 0, standPaddingLeft, standPaddingTop);
                                mTv2.setRect3(new BigDecimal(standItem.getRect1().getP1().getX()).floatValue(), new BigDecimal(standItem.getRect1().getP1().getY()).floatValue(), 0, 0);
                            } else if (standItem.getRect2() != null) {
                                mTv2.setDrawType(114);
                                mTv2.setRect2(0, 0, standItem.getRect2().getWidth(), standItem.getRect2().getHeight(), standPaddingLeft, standPaddingTop);
                                mTv2.setRect3(0, 0, new BigDecimal(standItem.getRect2().getP1().getX()).floatValue(), new BigDecimal(standItem.getRect2().getP1().getY()).floatValue());
                            }
                            continue;
                        }

                        // One inner list per StrokePoints entry, in the item's order.
                        List<List<CirclePointBO>> circlePointBOList = new ArrayList<>();
                        for (PlayBackModel.StrokePoints strokePoints : standItem.getStrokePoints()) {
                            circlePointBOList.add(strokePoints.getPoints());
                        }

                        mTv3.setColor("#66B635");
                        mTv3.setDrawType(standItem.getType());
                        mTv3.setCirclePointBOList(circlePointBOList, standPaddingLeft, standPaddingTop);
                        continue;
                    } else if (standItem.getType() == 15) {
                        // Type 15 sets green on mTv1 and takes its points from the shared tail.
                        mTv1.setDrawableFont(true);
                        mTv1.setColor("green");
                    } else if (standItem.getType() == 13) {
                        mTv1.setDrawableFont(true);
                        mTv1.setColor("red");
                        if (standItem.getArrows() != null) {
                            mTv3.setColor("#02CA05");
                            mTv3.setDrawType(111);
                            mTv3.setArrowsPointList(standItem.getArrows(), standPaddingLeft, standPaddingTop);
                        }
                    } else if (standItem.getType() == 14) {
                        // Child item type 31 draws lines with draw type 115 and also adds the
                        // point list here before reaching the tail; other child types use draw
                        // type 112 for the lines.
                        if (standItem.getChild_item_type() == 31) {
                            if (standItem.getLines() != null) {
                                mTv3.setColor("#02CA05");
                                mTv3.setDrawType(115);
                                mTv3.setArrowsPointList(standItem.getLines(), standPaddingLeft, standPaddingTop);
                            }
                            if (standItem.getPointList() != null) {
                                mTv1.addDots(DrawBusinessUtils.XYModel2AFDotList(standRateX, standRateY, standItem.getPointList(), standItem.getType() != 2), standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                            }
                        } else {
                            if (standItem.getLines() != null) {
                                mTv3.setColor("#02CA05");
                                mTv3.setDrawType(112);
                                mTv3.setArrowsPointList(standItem.getLines(), standPaddingLeft, standPaddingTop);
                            }
                        }
                    } else if (standItem.getType() == 18) {
                        // Debug log tagged DUOXIAN; all standard lines go to mTv3 in red with draw
                        // type 111, without the isNarrow split.
                        Log.d("DUOXIAN", "STAND");
                        if (standItem.getLines() != null) {
                            mTv3.setColor("red");
                            mTv3.setDrawType(111);
                            mTv3.setArrowsPointList(standItem.getLines(), standPaddingLeft, standPaddingTop);
                        }
                        if (standItem.getOvals() != null) {
                            mTv2.setDrawType(18);
                            mTv2.setOvalsPointList(standItem.getOvals(), standPaddingLeft, standPaddingTop);
                        }
                    } else if (standItem.getType() == 17) {
                        // Type 17 draws its lines on mTv3 with draw type 112 in #02CA05.
                        if (standItem.getLines() != null) {
                            mTv3.setColor("#02CA05");
                            mTv3.setDrawType(112);
                            mTv3.setArrowsPointList(standItem.getLines(), standPaddingLeft, standPaddingTop);
                        }
                    }

                    else if (standItem.getType() == 11) {
                        // Type 11 draws only with P1 present, green on the canvas and #02CA05
                        // passed to setRect4.
                        if (standItem.getP1() != null) {
                            mTv1.setColor("green");
                            mTv1.setDrawType(standItem.getType());
                            mTv1.setRect4(new BigDecimal(standItem.getP1().getX()).floatValue(), new BigDecimal(standItem.getP1().getY()).floatValue(), new BigDecimal(standItem.getWidth()).floatValue(), new BigDecimal(standItem.getHeight()).floatValue(), standPaddingLeft, standPaddingTop, "#02CA05");
                        }
                    }
                    else {
                        mTv1.setDrawableFont(true);
                    }

                    // Shared tail: standard rates, standard padding, user pen version.
                    if (standItem.getPointList() != null) {
                        mTv1.addDots(DrawBusinessUtils.XYModel2AFDotList(standRateX, standRateY, standItem.getPointList(), standItem.getType() != 2), standPaddingLeft, standPaddingTop, playBackModel.getPen_version());
                    }
                }
            }
        }
    }

    /**
     * Current cursor; once playVideo has passed the end it is at least the list size.
     */
    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Sets the cursor directly. The next playVideo call handles playPosition + 1, so 2 here makes
     * that call handle index 3, and any value at or beyond size - 1 sends it to the end branch.
     */
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Callbacks of autoPlayVideo: a playback step starting and ending, and the whole sequence
     * ending.
     */
    public interface PlayListener {
        /**
         * Called once per step from the callback posted to scrollView, before the next step is
         * started.
         */
        void playFinish(PlayBackModel.PlayBackVideo playBackVideo);

        /**
         * Called for each step before its marks are drawn and before its summary goes to
         * text2Video.
         */
        void startDrawVideo(PlayBackModel.PlayBackVideo playBackVideo);

        /**
         * Called once after the last step, or at once for a null or empty list, after the
         * KDXFUtils listener has been set to null.
         */
        void allFinished();
    }

    /**
     * Plays the playback steps one after another without a click. For each step it tells the
     * listener, draws the step's marks on the six canvases as a click on its sentence does, and
     * speaks its summary; the next step starts once the speech has ended. After the last step
     * allFinished is called. The canvases are given user first, then standard, for the middle,
     * bottom and top rows.
     */
    public void autoPlayVideo(List<PlayBackModel.PlayBackVideo> playBackVideos, Double rateX, Double rateY, Double standRateX,
                              Double standRateY, int paddingLeft, int paddingTop, int standPaddingLeft, int standPaddingTop,
                              OrgSignatureView mTvPaintMark4, OrgSignatureView mTv1, OrgSignatureView mTvPaintMark5,
                              OrgSignatureView mTv2, OrgSignatureView mTvPaintMark6, OrgSignatureView mTv3,
                              SignatureView txtSignatrue, SignatureView userSignature, ScrollView scrollView, PlayListener playListener) {
        // Starts the chain at index 0. The later steps run from callbacks, so this call returns as
        // soon as the first step has been drawn and its summary handed on.
        autoPlayStep(0, playBackVideos, rateX, rateY, standRateX, standRateY, paddingLeft, paddingTop, standPaddingLeft, standPaddingTop,
                mTvPaintMark4, mTv1, mTvPaintMark5, mTv2, mTvPaintMark6, mTv3, txtSignatrue, userSignature, scrollView, playListener);
    }

    /**
     * Handles the step at index and registers the continuation for it. Steps follow one another
     * through the KDXFUtils callback rather than a loop, each step replacing the previous step's
     * listener with its own.
     */
    private void autoPlayStep(int index, List<PlayBackModel.PlayBackVideo> playBackVideos, Double rateX, Double rateY, Double standRateX,
                              Double standRateY, int paddingLeft, int paddingTop, int standPaddingLeft, int standPaddingTop,
                              OrgSignatureView mTvPaintMark4, OrgSignatureView mTv1, OrgSignatureView mTvPaintMark5,
                              OrgSignatureView mTv2, OrgSignatureView mTvPaintMark6, OrgSignatureView mTv3,
                              SignatureView txtSignatrue, SignatureView userSignature, ScrollView scrollView, PlayListener playListener) {
        // End condition: a null list or an index at or beyond the size clears the KDXFUtils
        // listener and then reports allFinished, without drawing anything.
        if (playBackVideos == null || index >= playBackVideos.size()) {
            KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
            playListener.allFinished();
            return;
        }
        PlayBackModel.PlayBackVideo playBackVideo = playBackVideos.get(index);
        // The listener hears of the step before the canvases are cleared and redrawn.
        playListener.startDrawVideo(playBackVideo);
        // The step itself is the single comment passed on, which compiles because PlayBackVideo is
        // a PlayBackComment; the sentence built from its summary then matches it through
        // TextUtils.equals, so its own marks are drawn.
        List<PlayBackModel.PlayBackComment> comments = new ArrayList<>();
        comments.add(playBackVideo);
        // The steps carry no pen version of their own, so the marks use the model's defaults.
        textClickPlayVideo(comments, PlayBackText2VoiceBO.builder().text(playBackVideo.getSummary()).build(), userSignature, txtSignatrue,
                mTv1, mTvPaintMark4, mTv2, mTvPaintMark5, mTv3, mTvPaintMark6, rateX, rateY, standRateX, standRateY,
                paddingLeft, paddingTop, standPaddingLeft, standPaddingTop, scrollView, new PlayBackModel());
        // The listener is registered before text2Video is called, so a callback raised by that
        // call finds this step's continuation. The callback posts to scrollView, so playFinish and
        // the next step run from the UI thread's message queue rather than inside the callback
        // itself.
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> scrollView.post(() -> {
            playListener.playFinish(playBackVideo);
            // index + 1 moves the chain on; every view, rate and padding is passed on unchanged.
            autoPlayStep(index + 1, playBackVideos, rateX, rateY, standRateX, standRateY, paddingLeft, paddingTop, standPaddingLeft, standPaddingTop,
                    mTvPaintMark4, mTv1, mTvPaintMark5, mTv2, mTvPaintMark6, mTv3, txtSignatrue, userSignature, scrollView, playListener);
        }));
        // Handing the summary to text2Video comes last, after drawing and listener registration.
        KDXFUtils.getKdxfUtils().text2Video(playBackVideo.getSummary());
    }

    /**
     * Sets up the playback at one sentence: the position moves to that sentence, so the spoken
     * comments go on from the next one, and its marks are drawn as a click on it does.
     */
    public void initPlayBackVideo(List<PlayBackModel.PlayBackComment> comments, List<PlayBackText2VoiceBO> playBackText2VoiceBOS,
                                  PlayBackText2VoiceBO playBackText2VoiceBO, SignatureView userSignature, SignatureView txtSignatrue,
                                  OrgSignatureView mTv1, OrgSignatureView mTvPaintMark4, OrgSignatureView mTv2,
                                  OrgSignatureView mTvPaintMark5, OrgSignatureView mTv3, OrgSignatureView mTvPaintMark6,
                                  Double rateX, Double rateY, Double standRateX, Double standRateY, int paddingLeft, int paddingTop,
                                  int standPaddingLeft, int standPaddingTop, ScrollView scrollView, PlayBackModel playBackModel) {
        // indexOf compares with equals and gives -1 when the sentence is absent, in which case the
        // next playVideo increments to 0 and starts from the first sentence. For a sentence at
        // index 3 the cursor becomes 3 and playVideo goes on at 4.
        playPosition = playBackText2VoiceBOS.indexOf(playBackText2VoiceBO);
        // Drawing goes through textClickPlayVideo, so the lists keep their current styling and
        // nothing is sent to text2Video here.
        textClickPlayVideo(comments, playBackText2VoiceBO, userSignature, txtSignatrue, mTv1, mTvPaintMark4, mTv2,
                mTvPaintMark5, mTv3, mTvPaintMark6, rateX, rateY, standRateX, standRateY, paddingLeft, paddingTop,
                standPaddingLeft, standPaddingTop, scrollView, playBackModel);
    }

}
