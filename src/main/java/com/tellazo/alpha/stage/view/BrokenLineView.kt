/*
 * Draws a line chart: y-axis labels, horizontal grid lines, x-axis labels with tick marks, and a
 * polyline with a dot at each data point. Callers supply data through setTextY, setTextX and
 * setBrokenData, and each of these stores its input and calls invalidate. onDraw then runs four
 * passes in a fixed order. The earlier passes write shared layout fields (textHeight,
 * singleHeight, maxTextWidth, singleWidth) that the later passes read, so that order must be kept.
 * Colors, text sizes, circle radius and stroke width come from XML attributes read once in the
 * constructor.
 */
package com.tellazo.alpha.stage.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.tellazo.alpha.R
import com.tellazo.alpha.utils.DPUtils

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * inflated from XML or created in code.
 */
class BrokenLineView @JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attributeSet, defStyle) {

    // mPaint strokes the grid lines and ticks, while mBrokenLinePaint strokes the polyline; both
    // use the same lineWidth.
    private var mPaint: Paint? = null
    private var mBrokenLinePaint: Paint? = null
    private var mTextPaint: TextPaint? = null
    private var mCirclePaint: Paint? = null
    private var mPath: Path? = null
    // mBrokenPath is reset and rebuilt from brokenData on every drawBrokenLine call.
    private var mBrokenPath: Path? = null
    /**
     * 画笔默认颜色
     */
    private var linePaintColor = 0

    /**
     * 折线画笔颜色
     */
    private var brokenLinePaintColor = 0

    /**
     * 文本画笔颜色
     */
    private var textPaintColor = 0

    /**
     * 文本画笔大小
     */
    private var textPaintSize = 0

    /**
     * 圆圈画笔颜色
     */
    private var circlePaintColor = 0

    /**
     * 圆圈半径
     */
    private var circleRadius: Float = 0.toFloat()

    /**
     * 屏幕宽度
     */
    private var screenWidth: Int = 0

    /**
     * 屏幕高度
     */
    private var screenHeight: Int = 0

    /**
     * x轴文本
     */
    private var textX: List<String>? = null

    /**
     * y轴文本
     */
    private var textY: MutableList<String>? = null

    /**
     * y轴最大值
     */
    private var maxY: Int = 0

    /**
     * y轴最小值
     */
    private var minY: Int = 0

    /**
     * y轴坐标间距
     */
    private var singleY: Int = 0

    /**
     * y轴坐标间距的像素数
     */
    private var singleHeight: Int = 0

    /**
     * x轴坐标间距的像素数
     */
    private var singleWidth: Int = 0

    /**
     * 顶部的padding值
     */
    private var paddingTopValue: Int = 0

    /**
     * 底部的padding值
     */
    private var paddingBottomValue: Int = 0

    /**
     * 左边的padding值
     */
    private var paddingLeftValue: Int = 0

    /**
     * 右边的padding值
     */
    private var paddingRightValue: Int = 0

    /**
     * 线的宽度
     */
    private var lineWidth: Float = 0.toFloat()

    /**
     * 文本的高
     */
    private var textHeight: Int = 0

    /**
     * 文本最宽的宽度
     */
    private var maxTextWidth: Int = 0

    private var mTextVerticesPaint: TextPaint? = null

    /**
     * 文本画笔大小
     */
    private var textVerticesPaintSize = 0

    /**
     * 文本画笔颜色
     */
    private var textVerticesPaintColor = 0

    /**
     * 文本间距
     */
    var spacing = 6

    // Values are in y-axis units; value i is plotted at the x position of tick i.
    private var brokenData: FloatArray? = null

    private var mCanvas: Canvas? = null

    // Attributes must be read before init, because init copies the colors, sizes and stroke width
    // into the paints.
    init {
        obtainAttribute(context, attributeSet)
        init(context)
    }

    /**
     * 初始化数据
     */
    private fun init(context: Context) {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint!!.color = linePaintColor
        mPaint!!.style = Paint.Style.STROKE
        mPaint!!.strokeWidth = lineWidth

        mBrokenLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mBrokenLinePaint!!.color = brokenLinePaintColor
        mBrokenLinePaint!!.style = Paint.Style.STROKE
        mBrokenLinePaint!!.strokeWidth = lineWidth

        mTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        mTextPaint!!.color = textPaintColor
        mTextPaint!!.textSize = textPaintSize.toFloat()

        mTextVerticesPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        mTextVerticesPaint!!.color = textVerticesPaintColor
        mTextVerticesPaint!!.textSize = textVerticesPaintSize.toFloat()

        mCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mCirclePaint!!.color = circlePaintColor

        mPath = Path()
        mBrokenPath = Path()
        // The screen size is kept for onMeasure, which uses it as a cap or fallback.
        val dm = context.resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels

        // Each padding is the larger of a fixed dp minimum and the view's own padding. It is
        // computed only once here, so padding set after construction does not change the layout.
        paddingTopValue = Math.max(
            DPUtils.dip2px(context, 16f),
            paddingTop)
        paddingBottomValue = Math.max(
            DPUtils.dip2px(context, 12f),
            paddingBottom)
        paddingLeftValue = Math.max(
            DPUtils.dip2px(context, 16f),
            paddingLeft)
        paddingRightValue = Math.max(
            DPUtils.dip2px(context, 24f),
            paddingRight)
    }

    private fun obtainAttribute(context: Context, attrs: AttributeSet?) {
        // Values are read by position in the R.styleable.BrokenLineView array, so each index must
        // match that styleable's attribute order; each getter returns its default when the
        // attribute is absent.
        val array = context.obtainStyledAttributes(attrs, R.styleable.BrokenLineView)
        try {
            linePaintColor = array.getColor(3, Color.BLUE)
            brokenLinePaintColor = array.getColor(0, Color.BLACK)
            textPaintColor = array.getColor(5, Color.BLACK)
            textPaintSize = array.getDimensionPixelSize(6, DPUtils.px2dip(context, 10f))
            circlePaintColor = array.getColor(1, Color.BLACK)
            circleRadius = array
                .getDimensionPixelSize(2, DPUtils.dip2px(context, 1f)).toFloat()
            textVerticesPaintColor = array.getColor(7, Color.BLACK)
            textVerticesPaintSize = array
                .getDimensionPixelSize(8, DPUtils.px2dip(context, 10f))
            lineWidth = array.getDimensionPixelSize(4,
                DPUtils.dip2px(context, 1f)).toFloat()
        } finally {
            //一定要recycle
            array.recycle()
        }
    }

    /**
     * 开始绘图
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mCanvas = canvas
        // drawTextY must run first because it sets textHeight, singleHeight and maxTextWidth.
        // drawTextX derives singleWidth from maxTextWidth, and drawCoordinate and drawBrokenLine
        // read all four fields.
        drawTextY(canvas)
        drawTextX(canvas)
        drawCoordinate(canvas)
        drawBrokenLine(canvas)
    }

    /**
     * 绘制y轴文本
     */
    private fun drawTextY(canvas: Canvas) {
        val textY = textY
        val mTextPaint = mTextPaint
        if (textY == null || mTextPaint == null) {
            return
        }
        // textHeight is one label's line height, from ascent to descent. The space left after the
        // paddings, textHeight and spacing is split into size-1 gaps; setTextY always makes at
        // least two labels. Example: height 300, top 48, bottom 36, textHeight 30, spacing 6 and
        // four labels give (300-36-48-30-6)/3 = 60 px.
        textHeight = (mTextPaint.descent() - mTextPaint.ascent()).toInt()
        //每个Y轴显示在坐标系中的间距像素数
        singleHeight = (height - paddingBottomValue - paddingTopValue - textHeight - spacing) / (textY.size - 1)
        val textX = paddingLeftValue
        // Labels are read in reverse: i=0 takes the last, largest label and puts it at the top, so
        // values rise upward. maxTextWidth keeps the widest label, which later shifts the chart's
        // left edge.
        for (i in textY.indices) {
            //1.计算坐标系中Y的位置
            if (mTextPaint.measureText(textY[textY.size - i - 1]) > maxTextWidth) {
                maxTextWidth = mTextPaint.measureText(textY[textY.size - i - 1]).toInt()
            }
            val baseline = paddingTopValue + singleHeight * i + textHeight / 2
            //2.绘制Y轴文字
            mTextPaint.textAlign = Paint.Align.CENTER
            // Each label is centered on paddingLeftValue and drawn 4dp above its computed
            // baseline.
            canvas.drawText(textY[textY.size - i - 1], textX.toFloat(), baseline.toFloat() - DPUtils.dip2px(context, 4f), mTextPaint)
        }
    }

    /**
     * 设置Y轴文本
     *
     * @param minY   y轴最小值
     * @param maxY   y轴最大值
     * @param number y轴坐标的分段数
     * @param unit   y轴显示类型，如，%，kg等，没有传空字符串
     */
    fun setTextY(minY: Int, maxY: Int, number: Int, unit: String) {
        // A range where maxY is not above minY, or fewer than one segment, leaves the previous
        // labels in place.
        if (maxY - minY <= 0 || number < 1) {
            return
        }
        this.maxY = maxY
        this.minY = minY
        textY = ArrayList()
        var index = 0
        //坐标缩放系数
        singleY = (this.maxY - this.minY) / number
        // singleY is integer-divided, so the labels can stop short of maxY. With minY 0, maxY 100
        // and number 3, singleY is 33 and the labels are 0, 33, 66 and 99 plus the unit, number+1
        // labels in all.
        while (index <= number) {
            textY?.add((minY + index * singleY).toString() + unit)
            index++
        }
        invalidate()
    }

    /**
     * 绘制x轴文本
     */
    private fun drawTextX(canvas: Canvas) {
        val textX = textX ?: return
        // Fewer than two labels draw nothing, so size below is always textX.size - 1, at least 1.
        if (textX.isEmpty() || textX.size - 1 == 0) {
            return
        }
        val size = if (textX.size > 1) textX.size - 1 else textX.size
        //每个X轴显示在坐标系中的间距像素数
        singleWidth = (width - paddingLeftValue - paddingRightValue - spacing - maxTextWidth) / size
        // singleWidth splits the width left after the paddings, spacing and maxTextWidth (from
        // drawTextY) into size gaps. All labels share a baseline at height - paddingBottomValue.
        val textY = height - paddingBottomValue
        val mTextPaint = mTextPaint!!
        //1.计算坐标系中X的位置
        for (i in textX.indices) {
            // A label's x is the axis origin plus singleWidth*i, less half the label's measured
            // width, plus a fixed 33dp.
            val offset = mTextPaint.measureText(textX[i]).toInt() / 2
            // paddingLeftValue ==》 Y轴起始位置
            // maxTextWidth ==》 y轴坐标占用的宽
            val mOffset = paddingLeftValue + maxTextWidth + spacing + singleWidth * i - offset + DPUtils.dip2px(context, 33f)
            // A label containing a space is drawn on two lines: the first part 2dp above the
            // baseline and the second 11.5dp below it. Any further parts are not drawn.
            if (textX[i].contains(" ")) {
                val split = textX[i].split(" ")
                canvas.drawText(split[0], mOffset.toFloat() + DPUtils.dip2px(context, 3f),
                    textY.toFloat() - DPUtils.dip2px(context, 2f), mTextPaint)
                canvas.drawText(split[1], mOffset.toFloat() + DPUtils.dip2px(context, 3f),
                    textY.toFloat() + DPUtils.dip2px(context, 11.5f), mTextPaint)
            } else {
                canvas.drawText(textX[i], mOffset.toFloat() +
                    DPUtils.dip2px(context, 8f), textY.toFloat(), mTextPaint)
            }
        }
    }

    /**
     * 设置X轴文本
     */
    fun setTextX(textX: List<String>?) {
        // A null list is ignored and the previous labels stay.
        if (textX == null) {
            return
        }
        this.textX = textX
        invalidate()
    }

    /**
     * 绘制坐标系
     */
    private fun drawCoordinate(canvas: Canvas) {
        val mPath = mPath
        val mPaint = mPaint
        if (mPath == null || mPaint == null) {
            return
        }
        //x(起始位置向右偏移一部分)
        val originX = paddingLeftValue + maxTextWidth + spacing
        // ----------移动至y轴顶部----------
        mPath.moveTo(originX.toFloat(), (paddingTopValue / 2).toFloat())
        //绘制路径
        canvas.drawPath(mPath, mPaint)

        // Grid lines depend on the y labels, so nothing more is drawn until setTextY has been
        // called.
        val textY = textY ?: return
        //y
        val originY = height - paddingBottomValue - textHeight - spacing

        // ----------画横线----------
        val endX = width - paddingRightValue / 2
        // One line is drawn per y label, from the bottom line upward at the same singleHeight step
        // drawTextY uses. Each line ends half of paddingRightValue short of the right edge.
        for (i in 0 until textY.size) {
            val startY = originY - singleHeight * i
            canvas.drawLine(originX.toFloat(), startY.toFloat(), endX.toFloat(), startY.toFloat(), mPaint)
        }

        // ----------画x轴刻度线----------
        val textX = textX ?: return
        // Tick x positions use the same formula as the data points in drawBrokenLine,
        // singleWidth*i + originX + 5dp, so each point sits above its tick. Each tick rises 4dp
        // from the bottom grid line.
        val offset = textX.indices.map { it * singleWidth + originX + DPUtils.dip2px(context, 5f) }
        for (stop in offset) {
            canvas.drawLine(stop.toFloat(), originY.toFloat(),
                stop.toFloat(), originY.toFloat() - DPUtils.dip2px(context, 4f), mPaint)
        }
    }

    /**
     * 绘制折线
     */
    private fun drawBrokenLine(canvas: Canvas) {
        val mBrokenPath = mBrokenPath
        val mBrokenLinePaint = mBrokenLinePaint
        if (mBrokenPath == null || mBrokenLinePaint == null) {
            return
        }
        //重置折线
        mBrokenPath.reset()
        // Same origin as drawCoordinate: x at the axis and y at the bottom grid line.
        val textX = paddingLeftValue + maxTextWidth + spacing
        val textY = height - paddingBottomValue - textHeight - spacing
        val data = brokenData ?: return
        // 添加折线的各个点
        for (i in data.indices) {
            val startX = singleWidth * i + textX + DPUtils.dip2px(context, 5f)

            // The first point opens the path with moveTo and later points extend it with lineTo.
            // In both cases a value above maxY is drawn at the maxY height.
            if (i == 0) {
                if (data[i] > maxY) {
                    // 超过上限按最大值绘制
                    mBrokenPath.moveTo(textX.toFloat() + DPUtils.dip2px(context, 5f),
                        (textY - singleHeight * (maxY - minY) / singleY.toFloat()))

                } else {
                    // 起点
                    mBrokenPath.moveTo(textX.toFloat() + DPUtils.dip2px(context, 5f), textY - singleHeight * (data[i] - minY) / singleY)
                }
            } else {
                // 下面直接添加点位置即可
                if (data[i] > maxY) {
                    // 超过上限按最大值绘制
                    mBrokenPath.lineTo(startX.toFloat(), (textY - singleHeight * (maxY - minY) / singleY.toFloat()))
                } else {
                    // 具体点位,此时 data 中的 Y 轴的坐标要减去最小值
                    mBrokenPath.lineTo(startX.toFloat(), textY - singleHeight * (data[i] - minY) / singleY)
                }
            }
        }
        //绘制折线
        canvas.drawPath(mBrokenPath, mBrokenLinePaint)

        //绘制转折点
        for (i in data.indices) {
            // Each dot uses the same x and value-to-y mapping as the path. Dots are drawn only
            // when mCirclePaint is set.
            mCirclePaint?.let {
                val startX = singleWidth * i + textX + DPUtils.dip2px(context, 5f)
                canvas.drawCircle(startX.toFloat(), textY - singleHeight * (data[i] - minY) / singleY, circleRadius, it)
            }
        }
        invalidate()
    }

    //设置折线数据
    fun setBrokenData(data: FloatArray?) {
        // A null array is ignored and the previous data stays.
        if (data == null) {
            return
        }
        brokenData = data
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 宽
        val widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec)
        // EXACTLY uses the spec size, AT_MOST takes the smaller of the spec and the screen width,
        // and UNSPECIFIED uses the full screen width.
        val width: Int = when (widthSpecMode) {
            View.MeasureSpec.EXACTLY -> widthSpecSize
            View.MeasureSpec.AT_MOST -> minOf(screenWidth, widthSpecSize)
            else -> screenWidth
        }
        // 高
        val heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec)
        // Height follows the same rule, using the screen height.
        val height: Int = when (heightSpecMode) {
            View.MeasureSpec.EXACTLY -> heightSpecSize
            View.MeasureSpec.AT_MOST -> minOf(screenHeight, heightSpecSize)
            else -> screenHeight
        }
        // This replaces the size super.onMeasure recorded, so only the values computed here apply.
        setMeasuredDimension(width, height)
    }

}
