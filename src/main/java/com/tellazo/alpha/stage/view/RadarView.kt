/*
 * Draws a five-axis radar chart from fixed scores: a red pentagon outline, a translucent polygon
 * for the data, and a title with an icon beside each outer vertex. Construction converts dp sizes
 * and builds the paints, onSizeChanged records the center and radius, and draw then paints the
 * polygon, region, titles and icons in that order, so later layers cover earlier ones. Every
 * position comes from getPoint, which turns an axis index, an outward offset and a fraction of the
 * radius into pixels around the shared center. Titles and icons use the same anchor and the same
 * measured text width, so their offsets have to be changed together.
 */
package com.tellazo.alpha.stage.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import com.tellazo.alpha.R
import com.tellazo.alpha.utils.DPUtils

class RadarView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attributeSet, defStyle) {

    private val dataCount: Int = 5                      // 数据个数
    /**
     * 72 degrees per axis (2π/5); getPoint builds its sin and cos offsets from this angle and from
     * half of it.
     */
    private val radian = (2 * Math.PI / dataCount).toFloat()// 每份所占弧度
    private val radarMargin: Int                        // 雷达图与外层容器的距离
    private var centerX: Int = 0                        // View中心x
    private var centerY: Int = 0                        // View中心y
    private var radius: Float = 0.toFloat()             // 蜘蛛网半径

    private val titles = arrayOf("字面", "字形", "笔画", "基础", "书写速度")
    private val icons =
        intArrayOf(R.mipmap.ic_wenhao, R.mipmap.ic_wenhao, R.mipmap.ic_wenhao, R.mipmap.ic_wenhao, R.mipmap.ic_wenhao)
    /**
     * drawRegion divides each value by maxValue, so 170 sits at about 0.895 of the radius, and a
     * value above 190 would reach past the outline.
     */
    private val data = floatArrayOf(170f, 180f, 160f, 170f, 180f)
    private val maxValue = 190f
    private val titleSize: Int                          // 各项标题字体大小
    private val scoreSize: Int                          // 总得分字体大小

    private var mainPaint: Paint? = null             // 雷达网格画笔
    private var valuePaint: Paint? = null             // 数据区画笔
    private var titlePaint: Paint? = null              // 维度画笔
    private var scorePaint: Paint? = null              // 中心得分画笔
    private var iconPaint: Paint? = null              // 图标画笔

    /**
     * Runs after the property initializers above, so the null paints are replaced rather than
     * reset afterwards; the sizes are set before init() because it copies them into the text
     * sizes.
     */
    init {
        // 初始化设置
        radarMargin = DPUtils.dip2px(context, 6f)
        scoreSize = DPUtils.dip2px(context, 28f)
        titleSize = DPUtils.dip2px(context, 13f)
        // 初始化
        init()
    }

    /**
     * 初始化
     */
    private fun init() {
        // 雷达网格画笔
        mainPaint = Paint()
        mainPaint?.isAntiAlias = true
        mainPaint?.strokeWidth = 0.3f
        mainPaint?.color = Color.RED
        mainPaint?.style = Paint.Style.STROKE

        // 数据区画笔
        valuePaint = Paint()
        valuePaint?.isAntiAlias = true
        valuePaint?.color = Color.parseColor("#BFCDF1")
        // Set after the color because setting the color also replaces alpha; 120 out of 255 makes
        // the fill translucent.
        valuePaint?.alpha = 120
        valuePaint?.style = Paint.Style.FILL_AND_STROKE

        // 中心得分画笔
        scorePaint = Paint()
        scorePaint?.isAntiAlias = true
        scorePaint?.textSize = scoreSize.toFloat()
        scorePaint?.color = Color.BLUE
        scorePaint?.textAlign = Paint.Align.CENTER
        scorePaint?.style = Paint.Style.FILL

        // 维度画笔
        titlePaint = Paint()
        titlePaint?.isAntiAlias = true
        titlePaint?.textSize = titleSize.toFloat()
        titlePaint?.color = Color.BLACK
        titlePaint?.style = Paint.Style.FILL

        // 图标画笔
        iconPaint = Paint()
        iconPaint?.isAntiAlias = true
    }

    /**
     * The radius stays at 65dp whatever the size, and only the center follows the size, using
     * integer halves: a width of 301 gives centerX 150.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // 蜘蛛网半径
        radius = DPUtils.dip2px(context, 65.toFloat()).toFloat()
        // 获取View中心坐标
        centerX = w / 2
        centerY = h / 2
        // 重新绘制
        postInvalidate()
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawPolygon(canvas)      // 绘制雷达图表的多边形
        drawRegion(canvas)       // 绘制数据区域
        drawTitle(canvas)        // 绘制各维度标题
        drawIcon(canvas)         // 绘制各维度图标
    }

    /**
     * 绘制多边形
     */
    private fun drawPolygon(canvas: Canvas) {
        // Joins the five outer vertices (no offset, full radius) into a closed pentagon.
        val path = Path()
        var i = 0
        while (i < dataCount) {
            if (i == 0) {
                path.moveTo(getPoint(i).x.toFloat(), getPoint(i).y.toFloat())
            } else {
                path.lineTo(getPoint(i).x.toFloat(), getPoint(i).y.toFloat())
            }
            i++
        }
        path.close()
        mainPaint?.let { canvas.drawPath(path, it) }
    }

    /**
     * 绘制直线
     */
    private fun drawLines(canvas: Canvas) {
        val path = Path()
        var i = 0
        while (i < dataCount) {

            path.reset()
            path.moveTo(centerX.toFloat(), centerY.toFloat())
            path.lineTo(getPoint(i).x.toFloat(), getPoint(i).y.toFloat())
            mainPaint?.let { canvas.drawPath(path, it) }
            i++
        }
    }

    /**
     * 绘制数字区域
     */
    private fun drawRegion(canvas: Canvas) {
        val path = Path()
        for (i in 0 until dataCount) {
            // Fraction of the radius for this axis: 180/190 ≈ 0.947 places that vertex about 95%
            // of the way to the outline.
            val percent = data[i] / maxValue
            val x = getPoint(i, 0, percent).x
            val y = getPoint(i, 0, percent).y
            if (i == 0) {
                path.moveTo(x.toFloat(), y.toFloat())
            } else {
                path.lineTo(x.toFloat(), y.toFloat())
            }
        }
        path.close()
        // A stroke pass, then a fill pass on the same path; the style ends as FILL_AND_STROKE,
        // which keeps the paint in the state init gave it.
        valuePaint?.style = Paint.Style.STROKE
        valuePaint?.let { canvas.drawPath(path, it) }
        valuePaint?.style = Paint.Style.FILL_AND_STROKE
        valuePaint?.let { canvas.drawPath(path, it) }
    }

    /**
     * 绘制中心得分
     */
    private fun drawScore(canvas: Canvas) {
        var totalScore = 0
        for (i in 0 until dataCount) {
            totalScore += data[i].toInt()
        }
        scorePaint?.let { canvas.drawText("" + totalScore, centerX.toFloat(), (centerY + scoreSize / 2).toFloat(), it) }
    }

    /**
     * 绘制标题
     */
    private fun drawTitle(canvas: Canvas) {
        for (i in 0 until dataCount) {
            // The anchor lies radarMargin pixels beyond the outer vertex; drawText treats it as
            // the left end of the baseline because titlePaint keeps the default left alignment.
            var x = getPoint(i, radarMargin, 1.0f).x
            var y = getPoint(i, radarMargin, 1.0f).y
            val bitmap = BitmapFactory.decodeResource(resources, icons[i])
            val bitmapHeight = bitmap.height
            // With a null paint the width is null, so every shift below falls back to 0.
            var fontLength: Float? = titlePaint?.measureText(titles[i])
            // The lower axes 1 and 2 move down by half an icon height, the left-side axes 2 and 3
            // shift a full text width so the title ends at the anchor, the top axis 4 is centered,
            // and axis 0 starts at the anchor.
            when (i) {
                1 -> y += bitmapHeight / 2
                2 -> {
                    y += bitmapHeight / 2
                    x -= fontLength?.toInt()?:0
                }
                3 -> x -= fontLength?.toInt()?:0
                4 -> x -= fontLength?.div(2)?.toInt() ?: 0
            }
            titlePaint?.let { canvas.drawText(titles[i], x.toFloat(), y.toFloat(), it) }
        }
    }

    /**
     * 绘制图标
     */
    private fun drawIcon(canvas: Canvas) {
        for (i in 0 until dataCount) {
            var x = getPoint(i, radarMargin, 1.0f).x
            var y = getPoint(i, radarMargin, 1.0f).y
            val bitmap = BitmapFactory.decodeResource(resources, icons[i])
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            val fontLength = titlePaint?.measureText(titles[i])
            // The bitmap is placed by its top-left corner. On axes 0, 1 and 4 it follows the
            // title's right end plus 2dp, and on axes 2 and 3 it starts 2dp right of the anchor,
            // where those titles end.
            when (i) {
                0 -> {
                    x += (fontLength?.toInt()?:0) + DPUtils.dip2px(context, 2f)
                    // y moves up by (text height − half bitmap height + 2dp). With a text height
                    // of 16, a bitmap height of 20 and 2dp as 4 px, the top lands 16 − 10 + 4 = 10
                    // px above the baseline.
                    y -= getTextHeight(titlePaint) - bitmapHeight / 2 + DPUtils.dip2px(context, 2f)
                }
                1 -> {
                    x += (fontLength?.toInt()?:0) + DPUtils.dip2px(context, 2f)
                    y -= getTextHeight(titlePaint) - bitmapHeight + DPUtils.dip2px(context, 2f)
                }
                2 -> {
                    x += DPUtils.dip2px(context, 2f)
                    y -= getTextHeight(titlePaint) - bitmapHeight + DPUtils.dip2px(context, 2f)
                }
                3 -> {
                    x += DPUtils.dip2px(context, 2f)
                    y -= getTextHeight(titlePaint) - bitmapHeight / 2 + DPUtils.dip2px(context, 2f)
                }
                4 -> {
                    x += (fontLength?.toInt()?:0) / 2 + DPUtils.dip2px(context, 2f)
                    y -= getTextHeight(titlePaint) - bitmapWidth / 2 + DPUtils.dip2px(context, 2f)
                }
            }
            canvas.drawBitmap(bitmap, x.toFloat(), y.toFloat(), titlePaint)
        }
    }

    /**
     * 获取点的坐标
     *
     * @return Point
     */
    private fun getPoint(position: Int): Point {
        // Outer vertex with no offset, as used for the outline.
        return getPoint(position, 0, 1f)
    }

    /**
     * 获取点的坐标
     *
     * @param position 维度的位置（0~4）
     * @param value    长短值
     * @return Point
     */
    private fun getPoint(position: Int, value: Int, percent: Float): Point {
        val point: Point
        // Index 4 points straight up, 0 and 3 lie 72° to either side of it, and 1 and 2 lie 36° to
        // either side of straight down, so the indices run clockwise from the upper right. value
        // is added to the radius before scaling by percent. With center (150,150), radius 100 and
        // percent 1, axis 0 is (245.1,119.1)→(245,119) and axis 1 is (208.8,230.9)→(208,230) after
        // truncation.
        when (position) {
            0 -> {
                val valueX = (centerX + (radius + value) * Math.sin(radian.toDouble()) * percent).toInt()
                val valueY = (centerY - (radius + value) * Math.cos(radian.toDouble()) * percent).toInt()
                point = Point(valueX, valueY)
                return point
            }
            1 -> {
                val valueX1 = (centerX + (radius + value) * Math.sin((radian / 2).toDouble()) * percent).toInt()
                val valueY1 = (centerY + (radius + value) * Math.cos((radian / 2).toDouble()) * percent).toInt()
                point = Point(valueX1, valueY1)
                return point
            }
            2 -> {
                val valueX2 = (centerX - (radius + value) * Math.sin((radian / 2).toDouble()) * percent).toInt()
                val valueY2 = (centerY + (radius + value) * Math.cos((radian / 2).toDouble()) * percent).toInt()
                point = Point(valueX2, valueY2)
                return point
            }
            3 -> {
                val valueX3 = (centerX - (radius + value) * Math.sin(radian.toDouble()) * percent).toInt()
                val valueY3 = (centerY - (radius + value) * Math.cos(radian.toDouble()) * percent).toInt()
                point = Point(valueX3, valueY3)
                return point
            }
            4 -> {
                val valueX4 = centerX
                val valueY4 = (centerY - (radius + value) * percent).toInt()
                point = Point(valueX4, valueY4)
                return point
            }
            else -> {
                // Any other index falls back to the view's top-left corner.
                point = Point(0, 0)
                return point
            }
        }
    }

    /**
     * 获取给点字体的高度
     */
    private fun getTextHeight(paint: Paint?): Int {
        // ascent is negative, so the difference is the full line height: an ascent of −12 and a
        // descent of 3 give 15, and a null paint gives 0.
        val fm = paint?.fontMetrics
        return ((fm?.descent ?: 0f) - (fm?.ascent ?: 0f)).toInt()
    }
}
