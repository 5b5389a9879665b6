/*
 * Turns a list into a scrolling picker whose whole position is one number, scrollOffsetY, where
 * item i sits at i times itemHeight. Drawing, snapping and selection all derive from that offset
 * and itemHeight. While dragging, touch moves the offset directly. On release it hands an
 * OverScroller a fling or a short scroll that ends on a multiple of itemHeight. computeScroll
 * follows the scroller frame by frame, and when it finishes, settle fixes selectedItemPosition and
 * calls the listener. Programmatic changes set the offset and stop the scroller, so they do not
 * reach the listener.
 */
package com.tellazo.alpha.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: the items are drawn as a flat list, the middle row is the selected one
 * (drawn larger, in its own colour, over an optional band and between optional divider lines).
 * Dragging or flinging scrolls the list; it always comes to rest on an item, and the listener is
 * told which one.
 */
public class WheelView<T> extends View {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    public static final int TEXT_ALIGN_LEFT = 0;
    public static final int TEXT_ALIGN_CENTER = 1;
    public static final int TEXT_ALIGN_RIGHT = 2;

    /** Divider lines across the whole width. */
    public static final int DIVIDER_TYPE_FILL = 0;
    /** Divider lines as wide as the widest item. */
    public static final int DIVIDER_TYPE_WRAP = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    /**
     * Distance in px a finger must move from the down point before a touch counts as a drag rather
     * than a tap.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private List<T> data = new ArrayList<>();
    private float textSize;
    private float selectTextSize;
    private float lineSpacing;
    private int visibleItems = 5;
    private int textAlign = TEXT_ALIGN_CENTER;
    private int normalItemTextColor = 0xFF999999;
    private int selectedItemTextColor = 0xFF333333;
    private boolean showDivider;
    private int dividerColor = 0xFFDDDDDD;
    private int dividerType = DIVIDER_TYPE_FILL;
    private float dividerHeight;
    private boolean drawSelectedRect;
    private int selectedRectColor;
    private boolean curved;
    private boolean label;

    /**
     * Updated only by setSelectedItemPosition and settle. While the wheel moves, the drawn middle
     * row can differ from it.
     */
    private int selectedItemPosition;
    /** Scroll distance from item 0 to the middle row, in px. */
    private int scrollOffsetY;
    /**
     * Held from the first touch event until UP or CANCEL, then recycled.
     */
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    private float downY;
    private boolean dragging;
    private OnItemSelectedListener<T> onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textSize = sp(15);
        selectTextSize = textSize;
        lineSpacing = dp(8);
        dividerHeight = dp(1);
    }

    // ------------------------------------------------------------------ data and selection

    public void setData(List<T> data) {
        // The list is kept as given, not copied; null becomes an empty list.
        this.data = data == null ? new ArrayList<>() : data;
        scroller.forceFinished(true);
        // The old position is clamped into the new list: position 7 with a new list of 3 items
        // becomes 2, and an empty list gives 0.
        setSelectedItemPosition(Math.min(selectedItemPosition, Math.max(0, this.data.size() - 1)));
        requestLayout();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Moves the wheel to position (clamped to the list) without telling the listener.
     */
    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) {
            selectedItemPosition = 0;
            scrollOffsetY = 0;
        } else {
            selectedItemPosition = Math.max(0, Math.min(position, data.size() - 1));
            // Example: with itemHeight 46, position 3 gives offset 138, which puts row 3 on the
            // centre line.
            scrollOffsetY = selectedItemPosition * itemHeight();
        }
        // Stopping the scroller also keeps computeScroll from reaching settle, which is why the
        // listener is not called.
        scroller.forceFinished(true);
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    /**
     * The item in the middle row, or null when there are no items.
     */
    public T getSelectedItemData() {
        if (data.isEmpty()) {
            return null;
        }
        return data.get(selectedItemPosition);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    // ------------------------------------------------------------------ look

    /**
     * @param isSp true: size in sp, false: in px
     */
    public void setTextSize(float textSize, boolean isSp) {
        this.textSize = isSp ? sp(textSize) : textSize;
        // itemHeight depends on the text sizes, so the offset is recomputed from the position to
        // keep the same item centred.
        setSelectedItemPosition(selectedItemPosition);
        requestLayout();
        invalidate();
    }

    /**
     * Text size of the middle row. @param isSp true: size in sp, false: in px
     */
    public void setSelectTextSize(float selectTextSize, boolean isSp) {
        this.selectTextSize = isSp ? sp(selectTextSize) : selectTextSize;
        setSelectedItemPosition(selectedItemPosition);
        requestLayout();
        invalidate();
    }

    /**
     * Space between two rows. @param isDp true: in dp, false: in px
     */
    public void setLineSpacing(float lineSpacing, boolean isDp) {
        this.lineSpacing = isDp ? dp(lineSpacing) : lineSpacing;
        // The row pitch changed, so the offset is rebuilt for the same reason as in setTextSize.
        setSelectedItemPosition(selectedItemPosition);
        requestLayout();
    }

    /**
     * How many rows are visible (an even count shows one more, so the selected row is centred).
     */
    public void setVisibleItems(int visibleItems) {
        this.visibleItems = Math.max(1, visibleItems);
        requestLayout();
    }

    /**
     * TEXT_ALIGN_LEFT (0), TEXT_ALIGN_CENTER (1) or TEXT_ALIGN_RIGHT (2).
     */
    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
        invalidate();
    }

    public void setNormalItemTextColor(int color) {
        this.normalItemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        this.selectedItemTextColor = color;
        invalidate();
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /**
     * DIVIDER_TYPE_FILL (0) or DIVIDER_TYPE_WRAP (1).
     */
    public void setDividerType(int dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setDrawSelectedRect(boolean drawSelectedRect) {
        this.drawSelectedRect = drawSelectedRect;
        invalidate();
    }

    public void setSelectedRectColor(int selectedRectColor) {
        this.selectedRectColor = selectedRectColor;
        invalidate();
    }

    /**
     * Whether rows bend away like a drum. The wheel is drawn flat; only false is supported.
     */
    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    /**
     * Whether a unit label follows the items. The wheel draws none; only false is supported.
     */
    public void setLabel(boolean label) {
        this.label = label;
    }

    // ------------------------------------------------------------------ measure and draw

    private int itemHeight() {
        // Row pitch is the larger of the two text sizes plus the gap, truncated to whole px. For
        // example, 30px text and 16px spacing give 46.
        return (int) (Math.max(textSize, selectTextSize) + lineSpacing);
    }

    private int shownRows() {
        // An odd count keeps a single middle row with equal rows above and below, so 4 becomes 5.
        return visibleItems % 2 == 0 ? visibleItems + 1 : visibleItems;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Widths are measured at the larger text size, so whichever row is selected still fits.
        paint.setTextSize(Math.max(textSize, selectTextSize));
        float maxWidth = 0;
        for (T item : data) {
            maxWidth = Math.max(maxWidth, paint.measureText(String.valueOf(item)));
        }
        int width = (int) maxWidth + getPaddingLeft() + getPaddingRight();
        // Example: itemHeight 46 and 5 shown rows ask for 230px plus padding.
        int height = itemHeight() * shownRows() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = itemHeight();
        // Guards the divisions below for the case where both text sizes and the spacing are zero.
        if (itemHeight <= 0) {
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        float centerY = (top + bottom) / 2f;
        float selTop = centerY - itemHeight / 2f;
        float selBottom = centerY + itemHeight / 2f;

        float lineLeft = left;
        float lineRight = right;
        // Wrapped dividers span the selected item's text plus 8dp on each side, limited to the
        // content area.
        if (dividerType == DIVIDER_TYPE_WRAP && !data.isEmpty()) {
            paint.setTextSize(selectTextSize);
            float w = paint.measureText(String.valueOf(getSelectedItemData()));
            lineLeft = Math.max(left, (left + right) / 2f - w / 2f - dp(8));
            lineRight = Math.min(right, (left + right) / 2f + w / 2f + dp(8));
        }
        if (drawSelectedRect) {
            rectPaint.setStyle(Paint.Style.FILL);
            rectPaint.setColor(selectedRectColor);
            canvas.drawRect(left, selTop, right, selBottom, rectPaint);
        }
        if (showDivider) {
            rectPaint.setStyle(Paint.Style.FILL);
            rectPaint.setColor(dividerColor);
            canvas.drawRect(lineLeft, selTop, lineRight, selTop + dividerHeight, rectPaint);
            canvas.drawRect(lineLeft, selBottom - dividerHeight, lineRight, selBottom, rectPaint);
        }
        if (data.isEmpty()) {
            return;
        }

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        // The row nearest the centre line is drawn as selected, so the highlight follows a drag
        // before settle updates selectedItemPosition.
        int middle = Math.round((float) scrollOffsetY / itemHeight);
        // One extra row beyond each edge is drawn so that rows sliding in are visible; the clip
        // cuts them off at the padding.
        int half = shownRows() / 2 + 1;
        for (int i = middle - half; i <= middle + half; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            // Example with itemHeight 46 and offset 92: item 2 is centred and item 3 sits 46px
            // below. After dragging 20px further, item 2 sits 20px above centre.
            float rowCenter = centerY + i * itemHeight - scrollOffsetY;
            boolean selected = i == middle;
            paint.setTextSize(selected ? selectTextSize : textSize);
            paint.setColor(selected ? selectedItemTextColor : normalItemTextColor);
            String text = String.valueOf(data.get(i));
            float textWidth = paint.measureText(text);
            float x;
            if (textAlign == TEXT_ALIGN_LEFT) {
                x = left;
            } else if (textAlign == TEXT_ALIGN_RIGHT) {
                x = right - textWidth;
            } else {
                x = (left + right) / 2f - textWidth / 2f;
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so this puts the middle of the glyph box on rowCenter.
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, x, baseline, paint);
        }
        canvas.restore();
    }

    // ------------------------------------------------------------------ touch and scrolling

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items there is nothing to scroll, so the default View handling applies.
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch stops a running fling at the current frame's offset.
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                downY = lastTouchY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                // lastTouchY does not advance before the slop is passed, so the first drag step
                // covers the whole distance since the down and none of it is lost.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger down gives a positive dy and lowers the offset, which
                    // brings earlier items toward the middle. Clamping stops the drag at the first
                    // and last item.
                    scrollOffsetY = clampOffset(scrollOffsetY - (int) dy);
                    lastTouchY = event.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity is in px per second, capped at the system's maximum fling speed.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The velocity is negated because the offset grows as the content moves
                        // up. The fling is bounded to 0..maxOffset, and its end is moved to the
                        // nearest row so it comes to rest on an item.
                        scroller.fling(0, scrollOffsetY, 0, -velocity, 0, 0, 0, maxOffset());
                        int target = snap(scroller.getFinalY());
                        scroller.setFinalY(target);
                    } else {
                        // Too slow to fling, so a 200ms scroll carries the wheel to the nearest
                        // row.
                        scroller.startScroll(0, scrollOffsetY, 0, snap(scrollOffsetY) - scrollOffsetY, 200);
                    }
                } else {
                    // A tap on a row above or below the middle moves that row to the middle.
                    float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
                    // Example: with itemHeight 46, a tap 100px below the centre gives round(2.17)
                    // = 2, so the item two rows down becomes the target. A tap on the middle row
                    // gives 0, and the current item is reported again once the scroll ends.
                    int rows = Math.round((event.getY() - centerY) / itemHeight());
                    int target = clampOffset(snap(scrollOffsetY) + rows * itemHeight());
                    scroller.startScroll(0, scrollOffsetY, 0, target - scrollOffsetY, 200);
                }
                // Starts animation frames so that computeScroll drives the scroller.
                postInvalidateOnAnimation();
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps back to the nearest row.
                scroller.startScroll(0, scrollOffsetY, 0, snap(scrollOffsetY) - scrollOffsetY, 200);
                postInvalidateOnAnimation();
                recycleTracker();
                break;
            default:
                break;
        }
        // Every event is consumed so this view receives the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The offset is clamped again in case the scroller overshoots.
            scrollOffsetY = clampOffset(scroller.getCurrY());
            postInvalidateOnAnimation();
            // settle runs once per animated scroll, on the frame where the scroller reports it has
            // finished.
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    private void settle() {
        int itemHeight = itemHeight();
        if (itemHeight <= 0 || data.isEmpty()) {
            return;
        }
        // Snapping makes the offset an exact multiple of itemHeight, so the division gives the
        // item index with no remainder.
        scrollOffsetY = snap(scrollOffsetY);
        int position = scrollOffsetY / itemHeight;
        selectedItemPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, data.get(selectedItemPosition), selectedItemPosition);
        }
    }

    private int snap(int offset) {
        int itemHeight = itemHeight();
        if (itemHeight <= 0) {
            return 0;
        }
        // Rounds to the nearest row, then clamps. Example: itemHeight 46 and offset 70 give 1.52,
        // which rounds to 2, giving offset 92.
        return clampOffset(Math.round((float) offset / itemHeight) * itemHeight);
    }

    private int maxOffset() {
        // The offset at which the last item is centred; it is 0 for an empty or one-item list.
        return Math.max(0, (data.size() - 1) * itemHeight());
    }

    private int clampOffset(int offset) {
        return Math.max(0, Math.min(offset, maxOffset()));
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
