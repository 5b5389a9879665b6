/*
 * Converts pen point data between the forms used for drawing and for upload. Point records arrive
 * either as model objects or as a '|'-separated string of comma-separated fields. For string
 * records, a list of column names gives the field order, and for the parsing done here that list
 * comes from MMKVManager.getPointScrt(). The results are AFDot values, with top offsets subtracted
 * where the caller asks for it. The checkDrawPosition methods then test an AFDot against an
 * AreaPointModel and its sub-areas, comparing them at a scale factor of 4. AFDot2DealOfflineDataBO
 * builds upload records, and the postScorePoint2String methods join those records back into one
 * string, either returned or pushed through an RxJava Emitter.
 */
package com.tellazo.alpha.utils;

import android.text.TextUtils;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.PointColumnsModel;
import com.tellazo.alpha.model.XYModel;

import io.reactivex.rxjava3.core.Emitter;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 画笔数据类型转换
 */

public class DrawBusinessUtils {


    /**
     * When x or y is null, the dot comes back with its fields as constructed. Otherwise each
     * coordinate goes through BigDecimal before it is narrowed to float. Example: x 1200.5 with
     * top_x_offset 200 gives X 1000.5.
     */
    public static AFDot WordPointDataItem2AFDot(Double top_x_offset,Double top_y_offset,AreaPointModel.WordPointDataItem w) {
        AFDot dot = new AFDot();
        if (w.x != null && w.y != null){
            dot.X = new BigDecimal(w.getX()).subtract(new BigDecimal(top_x_offset)).floatValue();
            dot.Y = new BigDecimal(w.getY()).subtract(new BigDecimal(top_y_offset)).floatValue();
            // A stored height or width of 0 is replaced by 4960 or 3496. An islast of 1 maps to
            // type 2 and any other value to type 0.
            dot.book_height = w.getBook_height() == 0 ? 4960 : w.getBook_height();
            dot.book_width =  w.getBook_width() == 0 ? 3496 : w.getBook_width();
            dot.page = w.getPage_id();
            dot.type = w.getIslast() == 1 ? 2 : 0;
            dot.reserved1 = w.pr;
        }
        return dot;
    }

    /**
     * Takes one record already split on commas. The names in order give each field its meaning.
     * The columns x, y, page_id, islast and pr must be present, or map.get returns null and
     * toString throws.
     */
    public static AFDot WordPointDataItem2AFDot(Double top_x_offset, Double top_y_offset, String[] pointData, List<PointColumnsModel> order) {
        AFDot dot = new AFDot();
        if (pointData != null && pointData.length != 0){
            HashMap<String, Object> map = new HashMap<>();
            // When the field count equals the column count, fields pair with columns one to one.
            // Otherwise book_height and book_width are dropped from order first. Example: with 12
            // column names including those two, a 10-field record pairs with the other 10 names in
            // their original order.
            if (pointData.length == order.size()) {
                for (int i = 0; i < order.size(); i++) {
                    map.put(order.get(i).getCol(), pointData[i]);
                }
                dot.X = new BigDecimal(Double.valueOf(map.get("x").toString())).subtract(new BigDecimal(top_x_offset)).floatValue();
                dot.Y = new BigDecimal(Double.valueOf(map.get("y").toString())).subtract(new BigDecimal(top_y_offset)).floatValue();
                // The value is parsed twice, once for the zero test and once for the result. A 0
                // falls back to the default size.
                dot.book_height = Integer.valueOf(map.get("book_height").toString()) == 0 ? 4960 : Integer.valueOf(map.get("book_height").toString());
                dot.book_width = Integer.valueOf(map.get("book_width").toString()) == 0 ? 3496 : Integer.valueOf(map.get("book_width").toString());
                dot.page = Integer.valueOf(map.get("page_id").toString());
                dot.type = Integer.valueOf(map.get("islast").toString()) == 1 ? 2 : 0;
                dot.reserved1 = Integer.valueOf(map.get("pr").toString());
            } else {
                List<PointColumnsModel> templist = new ArrayList<>();
                for (int i = 0; i < order.size(); i++) {
                    if (!order.get(i).getCol().equals("book_height") && !order.get(i).getCol().equals("book_width"))
                        templist.add(order.get(i));
                }
                for (int i = 0; i < templist.size(); i++) {
                    map.put(templist.get(i).getCol(), pointData[i]);
                }
                dot.X = new BigDecimal(Double.valueOf(map.get("x").toString())).subtract(new BigDecimal(top_x_offset)).floatValue();
                dot.Y = new BigDecimal(Double.valueOf(map.get("y").toString())).subtract(new BigDecimal(top_y_offset)).floatValue();
                // Short records never carry a book size, so the defaults are always used here.
                dot.book_height = 4960;
                dot.book_width = 3496;
                dot.page = Integer.valueOf(map.get("page_id").toString());
                dot.type = Integer.valueOf(map.get("islast").toString()) == 1 ? 2 : 0;
                dot.reserved1 = Integer.valueOf(map.get("pr").toString());
            }
        }
        return dot;
    }

    /**
     * Produces one dot per item, in input order. An empty list gives an empty result.
     */
    public static List<AFDot> WordPointDataItem2AFDotList(Double top_x_offset,Double top_y_offset,List<AreaPointModel.WordPointDataItem> wordPointDataItems) {
        List<AFDot> dots = new ArrayList<>();
        for (AreaPointModel.WordPointDataItem w : wordPointDataItems){
            AFDot dot = WordPointDataItem2AFDot(top_x_offset,top_y_offset,w);
            dots.add(dot);
        }
        return dots;
    }

    /**
     * Splits the text into records on '|' and each record into fields on ','. Only records with
     * exactly 10 or 12 fields are converted, and others are skipped without error. Example: a
     * 10-field record followed by "3,4" yields one dot.
     */
    public static List<AFDot> WordPointDataItem2AFDotList(Double top_x_offset, Double top_y_offset, String pointDataString, List<PointColumnsModel> order) {
        List<AFDot> dots = new ArrayList<>();
        // The pipe is escaped because split takes a regular expression, in which a bare '|' means
        // alternation.
        String[] temp = pointDataString.split("\\|");
        for (int i = 0; i < temp.length; i++) {
            String[] pointData = temp[i].split(",");
            if (pointData.length == 10 || pointData.length == 12){
                dots.add(WordPointDataItem2AFDot(top_x_offset,top_y_offset,pointData,order));
            }
        }
        return dots;
    }

    /**
     * isTellaZo selects whether the top offsets are subtracted. Any exception, such as a null
     * coordinate or a null offset, is swallowed, and the dot comes back partly or wholly unset
     * instead of failing.
     */
    public static AFDot XYModel2AFDot(Double top_x_offset,Double top_y_offset,XYModel xyModel, boolean isTellaZo) {
        AFDot dot = new AFDot();
        try {
            if (isTellaZo) {
                dot.X = new BigDecimal(xyModel.getX()).subtract(new BigDecimal(top_x_offset)).floatValue();
                dot.Y = new BigDecimal(xyModel.getY()).subtract(new BigDecimal(top_y_offset)).floatValue();
                // TextUtils.equals also accepts null, so a null type gives 2, like any value other
                // than "MOVE".
                dot.type = TextUtils.equals(xyModel.getType(),"MOVE") ? 0 : 2;
            }else{
                dot.X = new BigDecimal(xyModel.getX()).floatValue();
                dot.Y = new BigDecimal(xyModel.getY()).floatValue();
                dot.type = TextUtils.equals(xyModel.getType(),"MOVE") ? 0 : 2;
            }
        }catch (Exception e){

        }
        return dot;
    }


    /**
     * A null or empty list gives an empty list. Each model is converted on its own, so one bad
     * model yields a default dot and does not abort the list.
     */
    public static List<AFDot> XYModel2AFDotList(Double top_x_offset,Double top_y_offset,List<XYModel> xyModels,boolean isTellaZo){
        List<AFDot> dots = new ArrayList<>();
        if (xyModels != null && !xyModels.isEmpty())
        for (XYModel w : xyModels){
            AFDot dot = XYModel2AFDot(top_x_offset,top_y_offset,w,isTellaZo);
            dots.add(dot);
        }
        return dots;
    }
    //返回画笔所落区域
    public static int checkDrawPosition(AreaPointModel areaModel, List<AreaPointModel.AreaDataItemModel> list, AFDot currentPoint){
        // Passes an expandSize of 0, so the sub-area bounds are used unshifted.
        return checkDrawPosition(areaModel,list,currentPoint,0);
    }

    /**
     * 判断画点是否可以绘画
     * @param expandSize int 区域X轴范围向左偏移的像素点数
     * @param areaModel
     * @param dataItemModels
     * @param currentPoint
     * @return 所落区域下标；-1:无区域或不在作业范围内 -2:未落在任意区域内 -3:不在当前页或超出作业上下范围
     */
    public static int checkDrawPosition(AreaPointModel areaModel, List<AreaPointModel.AreaDataItemModel> dataItemModels, AFDot currentPoint, int expandSize){
        // The checks run in this order: an empty sub-area list gives -1 before the page is read,
        // and a different page gives -3. Next the tolerance band and the area box are tested,
        // which is skipped when category is 3. Only then are the sub-areas searched.
        if(dataItemModels == null || dataItemModels.isEmpty()) return -1;
        if (areaModel.getData().getPage_id() != currentPoint.page) return -3;
        //判断画点作业中的Y轴范围
        if (areaModel.category != 3){
            // The band limits depend on bottom_y. Above 1000, the lower limit is top_y*4-100 and
            // the upper is bottom_y*4+200; otherwise they are top_y*4-200 and bottom_y*4+100.
            int top_range = areaModel.getData().getBottom_y() > 1000 ? 200 : 100;
            int bottom_rang = areaModel.getData().getBottom_y() > 1000 ? 100 : 200;
            // Example: top_y 300 and bottom_y 1200 give a band from 1100 to 5000 and a box from
            // 1200 to 4800 on Y. A dot at Y 1050 returns -3, and one at Y 1150 returns -1.
            if(currentPoint.Y < areaModel.getData().getTop_y() * 4 - bottom_rang || currentPoint.Y > areaModel.getData().getBottom_y() * 4 + top_range) {
                return -3;
            }else if (currentPoint.Y < areaModel.getData().getTop_y() * 4 || currentPoint.Y > areaModel.getData().getBottom_y() * 4 || currentPoint.X < areaModel.getData().getTop_x() * 4 || currentPoint.X > areaModel.getData().getBottom_x() * 4 ){
                return -1;
            }
        }
        for (int i = 0 ;i < dataItemModels.size() ; i++){
            //判断画点是否落在该区域内
            AreaPointModel.AreaDataItemModel dataItemModel = dataItemModels.get(i);
            // Dot coordinates are divided by 4 to compare with sub-area bounds, the inverse of the
            // *4 applied to the area box above. Sub-areas are tested in list order and the first
            // match wins, so overlapping sub-areas resolve to the lower index.
            float currentX = currentPoint.X/4 ;
            float currentY = currentPoint.Y/4 ;
            // expandSize moves both X bounds left by the same amount instead of widening the box,
            // and Y bounds stay put. Bounds are inclusive. Example: X bounds 100..200 with
            // expandSize 10 accept currentX from 90 to 190.
            if (currentX > dataItemModel.getBottom_x() - expandSize || currentX < dataItemModel.getTop_x() - expandSize
                    || currentY > dataItemModel.getBottom_y() || currentY < dataItemModel.getTop_y()){
                continue;
            }
            return i;
        }
        return -2;
    }

    /**
     * 判断画点是否可以绘画
     * @param areaModel
     * @param dataItemModels
     * @param currentPoint
     * @param paddingUp 区域上边扩大的像素点数
     * @param paddingDown 区域下边扩大的像素点数
     * @param paddingLeft 区域左边扩大的像素点数
     * @param paddingRight 区域右边扩大的像素点数
     * @return 所落区域下标；-1:无区域或不在作业范围内 -2:未落在任意区域内 -3:不在当前页或超出作业上下范围
     */
    public static int checkDrawPositionAround(AreaPointModel areaModel, List<AreaPointModel.AreaDataItemModel> dataItemModels, AFDot currentPoint, int paddingUp, int paddingDown, int paddingLeft, int paddingRight){
        if(dataItemModels == null || dataItemModels.isEmpty()) return -1;
        // Unlike checkDrawPosition, the page test is skipped when category is 3, so such areas
        // match a dot on any page.
        if (areaModel.getCategory() != 3 && areaModel.getData().getPage_id() != currentPoint.page) return -3;
        //判断画点作业中的Y轴范围
        if (areaModel.category != 3){
            int top_range = areaModel.getData().getBottom_y() > 1000 ? 200 : 100;
            int bottom_rang = areaModel.getData().getBottom_y() > 1000 ? 100 : 200;
            if(currentPoint.Y < areaModel.getData().getTop_y() * 4 - bottom_rang || currentPoint.Y > areaModel.getData().getBottom_y() * 4 + top_range) {
                return -3;
            }else if (currentPoint.Y < areaModel.getData().getTop_y() * 4 || currentPoint.Y > areaModel.getData().getBottom_y() * 4 || currentPoint.X < areaModel.getData().getTop_x() * 4 || currentPoint.X > areaModel.getData().getBottom_x() * 4 ){
                return -1;
            }
        }
        for (int i = 0 ;i < dataItemModels.size() ; i++){
            AreaPointModel.AreaDataItemModel dataItemModel = dataItemModels.get(i);
            float currentX = currentPoint.X/4 ;
            float currentY = currentPoint.Y/4 ;
            // Each side widens by its own padding. Example: X 100..200 and Y 50..80, with padding
            // left 5, right 5, up 2 and down 2, accept X 95..205 and Y 48..82.
            if (currentX > dataItemModel.getBottom_x() + paddingRight || currentX < dataItemModel.getTop_x() - paddingLeft
                    || currentY > dataItemModel.getBottom_y() + paddingDown || currentY < dataItemModel.getTop_y() - paddingUp){
                continue;
            }
            return i;
        }
        return -2;
    }

    //返回画笔所落区域
    public static int checkDrawPosition2(AreaPointModel areaModel, List<AreaPointModel.AreaDataItemModel> list, AFDot currentPoint){
        // This variant has no page test and no tolerance band. An empty list and a point outside
        // the area box both return -1.
        if(list.isEmpty()){
            //绘画点未落在任意区域内
            return -1;
        }else {
            //判断画点作业中的Y轴范围
            if (areaModel.category != 3){
                if(currentPoint.Y < areaModel.getData().getTop_y() * 4 || currentPoint.Y > areaModel.getData().getBottom_y() * 4 || currentPoint.X < areaModel.getData().getTop_x() * 4 || currentPoint.X > areaModel.getData().getBottom_x() * 4 ){
                    return -1;
                }
            }
            for (int i = 0 ;i < list.size() ; i++){
                //判断画点是否落在该区域内
                AreaPointModel.AreaDataItemModel element = list.get(i);
                // Uses the same /4 scaling and first-match order as checkDrawPosition, with
                // unshifted inclusive bounds.
                float currentX = currentPoint.X/4 ;
                float currentY = currentPoint.Y/4 ;
                if (currentX > element.getBottom_x() || currentX < element.getTop_x() || currentY > element.getBottom_y() || currentY < element.getTop_y()){
                    continue;
                }
                return i;
            }
        }
        //绘画点未落在任意区域内
        return -2;
    }

    //后台数据格式和算法图形显示所需的数据格式差别
    public static DealOfflineDataBO AFDot2DealOfflineDataBO(AFDot afDot ,boolean onLine){
        // book_no fills both id and paper_type, and type 2 maps back to islast 1. A zero reserved1
        // gives pr and press 900, and width is reserved1/1024 (512 gives 0.5). time is the clock
        // at conversion. With onLine, X and Y are divided by 4 as float before widening; otherwise
        // they pass through.
        DealOfflineDataBO bo = DealOfflineDataBO.builder()
                .id(afDot.book_no)
                .page_id(afDot.page)
                .book_height(afDot.book_height)
                .book_width(afDot.book_width)
                .islast(afDot.type == 2 ? 1 : 0)
                .stroke_start(0)
                .time("" + System.currentTimeMillis())
                .paper_type(afDot.book_no)
                .pr(afDot.reserved1 == 0 ? 900 : afDot.reserved1)
                .press(afDot.reserved1 != 0 ? afDot.reserved1 : 900)
                .type(afDot.type)
                .width((double) afDot.reserved1/1024)
                .x(onLine ? (double) (afDot.X/4) : afDot.X)
                .y(onLine ? (double) (afDot.Y/4) : afDot.Y).build();
        return bo;
    }

    /**
     * Types 9 and 10 build five dots from p1 to p5, and only the last is marked type 2. Type 6
     * builds one dot from the item's own x and y, marked type 2. Any other type gives an empty
     * list. Coordinates are copied without offset or scaling.
     */
    public static List<AFDot> drawErrorDataChange(int queType, PlayBackModel.PlayBackCommentItem playBackCommentItem) {

        List<AFDot> dotList = new ArrayList<>();
        if (queType == 9 || queType == 10){
            AFDot dot1 = new AFDot();
            dot1.X = new BigDecimal(playBackCommentItem.getP1().getX()).floatValue();
            dot1.Y = new BigDecimal(playBackCommentItem.getP1().getY()).floatValue();
            dotList.add( dot1);

            AFDot dot2 = new AFDot();
            dot2.X = new BigDecimal(playBackCommentItem.getP2().getX()).floatValue();
            dot2.Y = new BigDecimal(playBackCommentItem.getP2().getY()).floatValue();
            dotList.add(dot2);

            AFDot dot3 = new AFDot();
            dot3.X = new BigDecimal(playBackCommentItem.getP3().getX()).floatValue();
            dot3.Y = new BigDecimal(playBackCommentItem.getP3().getY()).floatValue();
            dotList.add(dot3);

            AFDot dot4 = new AFDot();
            dot4.X = new BigDecimal(playBackCommentItem.getP4().getX()).floatValue();
            dot4.Y = new BigDecimal(playBackCommentItem.getP4().getY()).floatValue();
            dotList.add(dot4);

            AFDot dot5 = new AFDot();
            dot5.X = new BigDecimal(playBackCommentItem.getP5().getX()).floatValue();
            dot5.Y = new BigDecimal(playBackCommentItem.getP5().getY()).floatValue();
            dot5.type = 2;
            dotList.add(dot5);
        }else if (queType == 6) {

            AFDot dot1 = new AFDot();
            dot1.X = playBackCommentItem.getX();
            dot1.Y = playBackCommentItem.getY();
            dot1.type = 2;
            dotList.add(dot1);
        }

        return dotList;
    }

    /**
     * For each record and each column name from getPointScrt(), the declared field with that name
     * is read by reflection and appended after a comma. Each record then ends with '|'. Column
     * names that match no field add nothing.
     */
    public static String postScorePoint2String(List<DealOfflineDataBO> pointDataItems) {
        String pointStr = "";
        if (pointDataItems != null && !pointDataItems.isEmpty()){
            List<String> order = MMKVManager.getPointScrt();
            for (DealOfflineDataBO pointItem : pointDataItems){
                for (String col : order){
                    Field[] field = pointItem.getClass().getDeclaredFields();
                    for(int i = 0 ; i < field.length; i++){
                        try {
                            field[i].setAccessible(true);
                            if (TextUtils.equals(col,field[i].getName())){
                                pointStr += "," + field[i].get(pointItem);
                            }  // 类的私有属性没有访问权限，所以需要暴力访问

                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
                pointStr += "|";
            }
            // Trace: two records give ",1,2|,3,4|". Replacing "|," gives ",1,2|3,4|", and the
            // substring drops the leading comma and trailing pipe, leaving "1,2|3,4".
            pointStr = pointStr.replace("|,","|");
            if (!TextUtils.isEmpty(pointStr)){
                pointStr = pointStr.substring(1,pointStr.length() -1);
            }
        }
        return pointStr;
    }

    /**
     * Null or empty input returns an empty list without decompressing. Otherwise the text is
     * gzip-decompressed by CompressUtil and split like the string overload of
     * WordPointDataItem2AFDotList. Only 10- or 12-field records are kept, with the column order
     * fetched again for each record.
     */
    public static List<AreaPointModel.WordPointDataItem> areaDataString2Point(String dataString){
        List<AreaPointModel.WordPointDataItem> pointDataItems = new ArrayList<>();
        if (dataString != null && !dataString.equals("") && !dataString.isEmpty()) {
            CompressUtil compressUtil = CompressUtil.getCompressUtil();
            String text = compressUtil.gzipDecompress(dataString);
            String[] temp = text.split("\\|");
            for (int i = 0; i < temp.length; i++) {
                String[] pointData = temp[i].split(",");
                if (pointData.length == 10 || pointData.length == 12) {
                    AreaPointModel.WordPointDataItem pointData_sub = string2WordPoint(pointData, MMKVManager.getPointScrt());
                    pointDataItems.add(pointData_sub);
                }
            }
        }
        return pointDataItems;
    }

    /**
     * Uses the same full-or-short record mapping as the String[] AFDot overload, but fills a
     * WordPointDataItem with raw coordinates and also requires a press column. In the full case
     * the book size is copied with no zero fallback.
     */
    public static AreaPointModel.WordPointDataItem string2WordPoint(String[] pointData,List<String> order){
        AreaPointModel.WordPointDataItem w = new AreaPointModel.WordPointDataItem();
        if (pointData != null && pointData.length != 0) {
            HashMap<String, Object> map = new HashMap<>();
            if (pointData.length == order.size()) {
                for (int i = 0; i < order.size(); i++) {
                    map.put(order.get(i), pointData[i]);
                }
                w.islast = Integer.valueOf(map.get("islast").toString());
                w.page_id = Integer.valueOf(map.get("page_id").toString());
                w.x = new BigDecimal(Double.valueOf(map.get("x").toString())).doubleValue();
                w.y = new BigDecimal(Double.valueOf(map.get("y").toString())).doubleValue();
                w.pr = Integer.valueOf(map.get("pr").toString());
                w.press = Integer.valueOf(map.get("press").toString());
                w.book_height = Integer.valueOf(map.get("book_height").toString());
                w.book_width = Integer.valueOf(map.get("book_width").toString());
            } else {
                List<String> templist = new ArrayList<>();
                for (int i = 0; i < order.size(); i++) {
                    if (!order.get(i).equals("book_height") && !order.get(i).equals("book_width"))
                        templist.add(order.get(i));
                }
                for (int i = 0; i < templist.size(); i++) {
                    map.put(templist.get(i), pointData[i]);
                }
                w.islast = Integer.valueOf(map.get("islast").toString());
                w.page_id = Integer.valueOf(map.get("page_id").toString());
                w.x = new BigDecimal(Double.valueOf(map.get("x").toString())).doubleValue();
                w.y = new BigDecimal(Double.valueOf(map.get("y").toString())).doubleValue();
                w.pr = Integer.valueOf(map.get("pr").toString());
                w.press = Integer.valueOf(map.get("press").toString());
                w.book_height = 4960;
                w.book_width = 3496;
            }
        }
        return w;
    }

    /**
     * Concatenates each record's toString() with nothing between them, then drops the final
     * character. The separators therefore come from DealOfflineDataBO.toString(), and
     * getPointScrt() order is not consulted.
     */
    public static String postScorePoint2StringNew(List<DealOfflineDataBO> pointDataItems) {
        String pointStr = "";
        if (pointDataItems != null && !pointDataItems.isEmpty()){
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0 ; i < pointDataItems.size() ;i++){
                stringBuilder.append(pointDataItems.get(i).toString());
            }
            pointStr = stringBuilder.toString();
            if (!TextUtils.isEmpty(pointStr)){
                pointStr = pointStr.substring(0,pointStr.length() -1);
            }
        }
        return pointStr;
    }


    /**
     * Builds the same string as the returning overload and delivers it with a single onNext.
     * Completing the emitter is left to the caller.
     */
    public static void postScorePoint2StringNew(List<DealOfflineDataBO> pointDataItems , Emitter<String> emitter) {
        String pointStr = "";
        if (pointDataItems != null && !pointDataItems.isEmpty()){
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0 ; i < pointDataItems.size() ;i++){
                stringBuilder.append(pointDataItems.get(i).toString());
            }
            pointStr = stringBuilder.toString();
            if (!TextUtils.isEmpty(pointStr)){
                pointStr = pointStr.substring(0,pointStr.length() -1);
            }
        }
        emitter.onNext(pointStr);
    }

    /**
     * A null or empty list emits "" and returns early. Otherwise the same reflective column walk
     * and '|,' cleanup as the returning overload run before one onNext.
     */
    public static void postScorePoint2String(List<DealOfflineDataBO> pointDataItems , Emitter<String> emitter) {
        String pointStr = "";
        if (pointDataItems == null || pointDataItems.isEmpty()){
            emitter.onNext("");
            return;
        }
        {
            List<String> order = MMKVManager.getPointScrt();
            for (DealOfflineDataBO pointItem : pointDataItems){
                for (String col : order){
                    Field[] field = pointItem.getClass().getDeclaredFields();
                    for(int i = 0 ; i < field.length; i++){
                        try {
                            field[i].setAccessible(true);
                            if (TextUtils.equals(col,field[i].getName())){
                                pointStr += "," + field[i].get(pointItem);
                            }  // 类的私有属性没有访问权限，所以需要暴力访问

                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
                pointStr += "|";
            }
            pointStr = pointStr.replace("|,","|");
            if (!TextUtils.isEmpty(pointStr)){
                pointStr = pointStr.substring(1,pointStr.length() -1);
            }
        }
        emitter.onNext(pointStr);
    }
}
