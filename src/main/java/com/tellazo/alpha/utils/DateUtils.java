/*
 * Static helpers over java.util.Calendar and SimpleDateFormat in the device's default time zone:
 * month and week date lists, string/date/epoch conversions, duration text and Chinese day labels.
 * Several list builders share one path, in which each day is written as a zero-padded yyyy-MM-dd
 * string and parsed back through dateToStamp, giving local midnight. The five-week month grid
 * builds on getFirstDayOfMonth and getFirstDayOfFirstWeekOfMonth, both computed from the current
 * clock, so results depend on the day they are called. Weeks in the grid and in getWeekDate run
 * Monday to Sunday.
 */
package com.tellazo.alpha.utils;

import android.text.TextUtils;
import android.util.Log;

import com.tellazo.alpha.model.WeekInfoModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {
    /**
     * Only gates System.out logging in the month-week builders.
     */
    private static boolean isLog = false;//是否打印

    public static List<String> createWeekSingle(){
        // Labels start with Sunday to match Calendar.DAY_OF_WEEK order; Arrays.asList gives a
        // fixed-size list, so add or remove throws UnsupportedOperationException.
        List<String> weekList= Arrays.asList("日","一","二","三","四","五","六");
        return weekList;
    }

    /** 获取当月第一天开始到最后 */
    public static List<WeekInfoModel> getThisMonthWeekDate(){
        // Builds exactly five Monday-to-Sunday weeks around the current month. Each entry gets its
        // 1-based index, a start on a Monday, an end six days later at 23:59:59, and the current
        // time as currDate.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        List<WeekInfoModel> mFmStartEndDate=new ArrayList<WeekInfoModel>();//本月起止时间

        Date nowDate= DateUtils.getFirstDayOfMonth();
        Calendar cMonth=Calendar.getInstance();
        cMonth.setFirstDayOfWeek(Calendar.MONDAY);
        cMonth.setTime(nowDate);
        // d is 0 for Sunday through 6 for Saturday, taken from the first day of the month.
        int d =cMonth.get(Calendar.DAY_OF_WEEK)-1;

        Date nowFirstDate=DateUtils.getFirstDayOfFirstWeekOfMonth();//开始时间
        Calendar cnow=Calendar.getInstance();
        cnow.setFirstDayOfWeek(Calendar.MONDAY);
        cnow.setTime(nowFirstDate);

        Calendar cthis_week_start=Calendar.getInstance();//开始
        Calendar cthis_week_end=Calendar.getInstance();//结束

        cthis_week_start.setFirstDayOfWeek(Calendar.MONDAY);
        cthis_week_start.setFirstDayOfWeek(Calendar.MONDAY);
        // When the month starts Tuesday to Friday, the first Monday on or after the 1st is moved
        // back a week, so the grid begins with the Monday of the week holding the 1st. For
        // example, a month starting on a Wednesday has its first Monday on the 6th, so the grid
        // starts two days before the 1st. A month starting on Monday begins on the 1st, and one
        // starting on Saturday or Sunday begins on the following Monday.
        if(d !=6 && d !=0  && d !=1){
            cnow.getTime();
            cnow.add(Calendar.DATE, -7);
            nowFirstDate=cnow.getTime();
        }

        cthis_week_start.setTime(nowFirstDate);
        cthis_week_end.setTime(nowFirstDate);
        cthis_week_end.getTime();
        // The span end is the start plus 34 days, the last Sunday of the five weeks; it and the
        // clamped nowDate1 only feed the log line.
        cthis_week_end.add(Calendar.DATE, 5*7-1);
        Date endDate=cthis_week_end.getTime();
        Date nowDate1=new Date();
        if(nowDate1.getTime()>=endDate.getTime())
            nowDate1=endDate;

        if(isLog) System.out.println(" 本月统计起止时间是："+fmt.format(cnow.getTime())+" 到 "+fmt.format(nowDate1));
        if(isLog) System.out.println("-------------------------------------------------------------------------------");
        for(int i=0;i<5;i++){
            WeekInfoModel weekInfoModel=new WeekInfoModel();

            Calendar cthis_week_start_tmp=Calendar.getInstance();//本周结束时间
            cthis_week_start_tmp.setFirstDayOfWeek(Calendar.MONDAY);
            cthis_week_start_tmp.setTime(cnow.getTime());
            cthis_week_start_tmp.set(Calendar.HOUR_OF_DAY, 23);
            cthis_week_start_tmp.set(Calendar.MINUTE, 59);
            cthis_week_start_tmp.set(Calendar.SECOND, 59);
            // The week's end is the start plus six days at 23:59:59, which is the Sunday.
            cthis_week_start_tmp.add(Calendar.DATE, 6);

            weekInfoModel.setIndexOfWeek(i+1);
            weekInfoModel.setStartDateOfWeek(cnow.getTime());
            weekInfoModel.setEndDateOfWeek(cthis_week_start_tmp.getTime());
            weekInfoModel.setCurrDate(new Date());

            mFmStartEndDate.add(weekInfoModel);
            // cthis_week_start moves forward one week on every pass, so each entry starts a week
            // after the previous one.
            cthis_week_start.add(Calendar.DATE, 7);
            nowFirstDate=cthis_week_start.getTime();
            cnow.setTime(nowFirstDate);
        }
        return mFmStartEndDate;
    }

    /** 获取当月第一天的零点 */
    public static Date getFirstDayOfMonth() {
        // The time of day is zeroed down to the second; the millisecond field keeps the value from
        // the current clock.
        Calendar calBegin = Calendar.getInstance();
        // 设置为当月第一天
        calBegin.set(Calendar.DAY_OF_MONTH, calBegin.getActualMinimum(Calendar.DAY_OF_MONTH));
        // 一天的开始时间
        calBegin.set(Calendar.HOUR_OF_DAY, 0);
        calBegin.set(Calendar.MINUTE, 0);
        calBegin.set(Calendar.SECOND, 0);
        return calBegin.getTime();
    }

    /** 当前月第一天第一周天的日期 */
    public static Date getFirstDayOfFirstWeekOfMonth() {
        // Returns the first Monday on or after the 1st of the current month, with the time of day
        // taken from getFirstDayOfMonth.
        Calendar now = Calendar.getInstance();
        now.setFirstDayOfWeek(Calendar.MONDAY);
        now.setTime(DateUtils.getFirstDayOfMonth());
        int j=1;
        // Each pass sets the day to j and then increments j, and the first pass re-sets the 1st.
        // For a month starting on Thursday, the days tried are 1 to 5 and the loop stops on Monday
        // the 5th. A month starting on Monday skips the loop, and at most seven passes run.
        while (now.get(Calendar.DAY_OF_WEEK) != now.MONDAY) {
            now.set(Calendar.DAY_OF_MONTH, j);
            j+=1;
        }
        Date nowDate1=now.getTime();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        String FirstDayOfFirstWeek=fmt.format(nowDate1);
        if(isLog) System.out.println("-------------------------------------------------------------------------------");
        if(isLog) System.out.println(" 本月第一周第一天是："+FirstDayOfFirstWeek);
        if(isLog) System.out.println("-------------------------------------------------------------------------------");
        return now.getTime();
    }
    /**
     * 获取当前是本月的第几周
     */
    public static WeekInfoModel getThisWeekDate(){
        // Only the index is filled: WEEK_OF_MONTH for today, counted with the default locale's
        // first day of week, so it can differ from the Monday-based grid above.
        WeekInfoModel week = new  WeekInfoModel();
        Calendar date = Calendar.getInstance();
        date.setTime(new Date());
        int curWeek = date.get(Calendar.WEEK_OF_MONTH);
        week.setIndexOfWeek(curWeek);
        Log.d("week-wom",curWeek+"");
        return week;
    }


    /**
     * 获取当前月份所有天数
     */
    public static List<Date> getDayListOfMonth() {
        List<Date> list = new ArrayList<Date>();
        // Lists local-midnight dates for every day of the current month by formatting each day and
        // parsing it back; a 30-day month yields 30 entries.
        Calendar aCalendar = Calendar.getInstance(Locale.CHINA);
        int year = aCalendar.get(Calendar.YEAR);//年份
        int month = aCalendar.get(Calendar.MONTH) + 1;//月份
        int day = aCalendar.getActualMaximum(Calendar.DATE);
        String monthStr = month < 10? "0" + month: month + "";
        for (int i = 1; i <= day; i++) {
            String dayStr = i < 10? "0" + i: i + "";
            String date = year + "-" + monthStr + "-" + dayStr;
            Date date2 = dateToStamp(date,"yyyy-MM-dd");
            list.add(date2);
        }
        return list;
    }


    /**
     * 获取周几 日期
     */
    public static List<Date> getWeekDate(int weekSection){
        // Returns seven dates, Monday to Sunday, of the week weekSection weeks away from the
        // current one (0 is this week, 1 is next week). Times of day are those of the current
        // clock, not midnight.
        List<Date> weekDateList  = new ArrayList<>();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd ");

        Calendar aCalendar = Calendar.getInstance();//获取当前时间

        int day = aCalendar.get(Calendar.DAY_OF_WEEK);
        if (0 == weekSection) {
            // 当前周
            if (Calendar.SUNDAY == day) {
                aCalendar.add(Calendar.DAY_OF_MONTH, -1);
            }
        } else {
            if (Calendar.SUNDAY == day) {
                // The Sunday case folds the one-day step back into the shift: weekSection 1 on a
                // Sunday moves +6 days to Saturday, whose Monday is tomorrow.
                aCalendar.add(Calendar.DAY_OF_MONTH, 7 * weekSection - 1);
            } else {
                aCalendar.add(Calendar.DAY_OF_MONTH, 7 * weekSection);
            }
        }
        aCalendar.set(aCalendar.DAY_OF_WEEK,Calendar.MONDAY);
        weekDateList.add(aCalendar.getTime());

        // Each remaining day comes from a fresh calendar at the current time, shifted by the same
        // number of weeks, with its first day of week forced to Monday.
        for (int i = 1; i < 7; i++) {
            Calendar calendar2 = Calendar.getInstance();
            int nowDay = aCalendar.get(Calendar.DAY_OF_WEEK);
            if (0 == weekSection) {
                // 当前周
                if (Calendar.SUNDAY == nowDay) {
                    calendar2.add(Calendar.DAY_OF_MONTH, -1);
                }
            } else {
                if (Calendar.SUNDAY == nowDay) {
                    calendar2.add(Calendar.DAY_OF_MONTH, 7 * weekSection - 1);
                } else {
                    calendar2.add(Calendar.DAY_OF_MONTH, 7 * weekSection);
                }
            }
            calendar2.setFirstDayOfWeek(Calendar.MONDAY);
            // MONDAY+i runs from 3 (Tuesday) to 8; for i=6 the lenient Calendar resolves 8 as the
            // Sunday that closes the Monday-first week.
            calendar2.set(Calendar.DAY_OF_WEEK, calendar2.getFirstDayOfWeek()+i);
            weekDateList.add(calendar2.getTime());
        }
        return weekDateList;
    }

    /**
     * 获取指定月的天数,年月格式yyyy-MM
     */
    public static List<Date> getDayListOfMonth(int year, int month) {
        // Same day list as the no-argument version, but for the given year and 1-based month. The
        // month is parsed unpadded, which the MM pattern accepts, and only the day count comes
        // from the parsed date.
        List<Date> list = new ArrayList<Date>();
        SimpleDateFormat dateFormatYM = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            date = dateFormatYM.parse(year + "-" + month);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(date);
        int day = aCalendar.getActualMaximum(Calendar.DATE);

        String monthStr = month < 10? "0" + month: month + "";
        for (int i = 1; i <= day; i++) {
            String dayStr = i < 10? "0" + i: i + "";
            String datetime = year + "-" + monthStr + "-" + dayStr;
            Date date_str = dateToStamp(datetime,"yyyy-MM-dd");
            list.add(date_str);
        }
        return list;
    }

    /**
     * 当前天
     */
    public static int getCurrentDay(){
        Calendar aCalendar = Calendar.getInstance();
        int day = aCalendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    /**
     * 当前月份
     */
    public static int getCurrentMonth(){
        Calendar aCalendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; getDate2Month below does the same.
        int month = aCalendar.get(Calendar.MONTH) + 1;
        return  month;
    }

    /**
     * 当前年份
     */
    public static int getCurrentYear(){
        Calendar aCalendar = Calendar.getInstance();
        int year = aCalendar.get(Calendar.YEAR);//年份
        return  year;
    }
    public static int getDate2Month(Date date){
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(date);
        int follow_month = aCalendar.get(Calendar.MONTH) + 1;
        return  follow_month;
    }
    public static int getDate2Year(Date date){
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(date);
        int follow_year = aCalendar.get(Calendar.YEAR);//年份
        return  follow_year;
    }

    /**
     * 获取指定年月所有天数
     */
    public static List<Date> getDayListOfYearMonth(int year,int month) {
        // Unlike getDayListOfMonth(int,int), the month is padded before parsing and a
        // ParseException is caught, in which case the list comes back empty.
        List<Date> list = new ArrayList<Date>();

        String monthStr = month < 10? "0" + month: month + "";
        String yearMonth = year+"-"+monthStr;//年月
        SimpleDateFormat dateFormatYM = new SimpleDateFormat("yyyy-MM");
        try{
            Date date = dateFormatYM.parse(yearMonth);

            Calendar aCalendar = Calendar.getInstance(Locale.CHINA);
            aCalendar.setTime(date);
            int day = aCalendar.getActualMaximum(Calendar.DATE);

            for (int i = 1; i <= day; i++) {
                String dayStr = i < 10? "0" + i: i + "";
                String datetime = year + "-" + monthStr + "-" + dayStr;
                Date date_str = dateToStamp(datetime,"yyyy-MM-dd");
                list.add(date_str);
            }
        }catch (ParseException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 将字符串转为时间戳
     * @param time
     * @return
     */
    public  static Date dateToStamp(String time,String dateType) {
        // A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss.
        if (TextUtils.isEmpty(dateType)){
            dateType = "yyyy-MM-dd HH:mm:ss";
        }
        // A time with exactly one colon, such as one ending in 08:15, gets :00 appended to match
        // the default pattern. With a pattern that lacks seconds, the extra text is ignored, since
        // parse(String) stops once the pattern is used up. A null time throws NullPointerException
        // here.
        if (time.split(":").length == 2){
            time  = time +":00";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateType);
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable text yields the current time instead of null.
            date = new Date();
        }
        return date;
    }

    /**
     * 将字符串转为Long时间戳
     * @param time
     * @return
     */
    public  static Long dateTimeToStampLong(String time,String dateType) {
        // Returns epoch milliseconds of the parsed local time, so a failed parse gives the current
        // time's milliseconds.
        Date date = dateToStamp(time,dateType);
        return date.getTime();
    }
    /**
     * 转换成xx分xx秒
     *
     * @param seconds
     * @return
     */
    public static String second2Time(int seconds) {
        // Negative values also fall into this branch. Example: 3725 takes the last branch, giving
        // 1 hour, and the remainder 125 gives 2 minutes and 5 seconds.
        if (seconds < 60) {
            return seconds + "秒";
        } else if(seconds >=60 && seconds <3600){
            int m = seconds / 60;
            int s = seconds % 60;
            return m + "分钟" + s + "秒";
        }else{
            int h = seconds / 3600;
            int m = seconds % 3600;

            return h + "小时" + (m / 60) + "分钟" + (m % 60) + "秒";
        }
    }

    /**
     * 转换成xx分钟
     *
     * @param seconds
     * @return
     */
    public static String second2Time2(int seconds) {
        // Uses the same ranges as second2Time, but seconds are dropped once the value reaches a
        // minute: 125 gives 2分钟, and 3725 gives 1小时2分钟.
        if (seconds < 60) {
            return seconds + "秒";
        } else if (seconds >= 60 && seconds < 3600) {
            int m = seconds / 60;
            int s = seconds % 60;
            return m + "分钟";
        } else {
            int h = seconds / 3600;
            int m = seconds % 3600;
            return h + "小时" + (m / 60) + "分钟";
        }
    }

    public static String time2Str(Long time,String dateType){
        // Formats epoch milliseconds in the default time zone; a null time throws
        // NullPointerException when unboxed.
        if (TextUtils.isEmpty(dateType)){
            dateType = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat format = new SimpleDateFormat(dateType);
        return format.format(new Date(time));
    }
    public static String date2Str(Date date,String dateType){
        if (TextUtils.isEmpty(dateType)){
            dateType = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat format = new SimpleDateFormat(dateType);
        return format.format(date);
    }
    /**
     * 获得指定月的天数
     * */
    public static int getDaysByYearMonth(int month) {

        Calendar a = Calendar.getInstance();
        // Works in the current year. DATE is set to 1 before any field is recomputed, so moving
        // from a 31st into a shorter month does not spill over. roll(-1) then wraps within the
        // month to its last day, for example 29 for month 2 in a leap year.
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 根据日期返回 今天/明天/后天，其余返回 MM.dd
     */
    public static String getDateDay(Date input_date) {
        Calendar c = Calendar.getInstance();
        c.setTime(input_date);
        int hour = c.get(Calendar.DAY_OF_WEEK);

        // hour中存的就是星期几了，其范围 1~7,1=星期日 7=星期六，其他类推
        if (android.text.format.DateUtils.isToday(input_date.getTime())) {
            return "今天";
        }
        Calendar calendar = Calendar.getInstance();//获取当前时间
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, 1);//当前时间加一天，即明天
        if(TextUtils.equals(DateUtils.time2Str(input_date.getTime(),"yyyy-MM-dd"),DateUtils.time2Str(calendar.getTime().getTime(),"yyyy-MM-dd"))){
            return "明天";
        }
        Calendar calendar2 = Calendar.getInstance();//获取当前时间
        calendar2.setTime(new Date());
        calendar2.add(Calendar.DAY_OF_MONTH, 2);//当前时间加两天，即后天
        if(TextUtils.equals(DateUtils.time2Str(input_date.getTime(),"yyyy-MM-dd"),DateUtils.time2Str(calendar2.getTime().getTime(),"yyyy-MM-dd"))){
            return "后天";
        }
        // Any other date, past or further ahead, is shown as MM.dd.
        return time2Str(input_date.getTime(),"MM.dd");
    }
    public static String getWeekStr(Date input_date) {
        Calendar c = Calendar.getInstance();
        c.setTime(input_date);
        int hour = c.get(Calendar.DAY_OF_WEEK);

        // Today and tomorrow get relative labels; other dates get the weekday name for their
        // DAY_OF_WEEK.
        if (android.text.format.DateUtils.isToday(input_date.getTime())) {
            return "今天";
        }
        Calendar calendar = Calendar.getInstance();//获取当前时间
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, 1);//当前时间加一天，即明天
        if(TextUtils.equals(DateUtils.time2Str(input_date.getTime(),"yyyy-MM-dd"),DateUtils.time2Str(calendar.getTime().getTime(),"yyyy-MM-dd"))){
            return "明天";
        }

        // hour中存的就是星期几了，其范围 1~7,1=星期日 7=星期六，其他类推
        switch (hour) {
            case 1: {
                String day = "周日";
                return day;
            }
            case 2: {
                String day = "周一";
                return day;
            }
            case 3: {
                String day = "周二";
                return day;
            }
            case 4: {
                String day = "周三";
                return day;
            }
            case 5: {
                String day = "周四";
                return day;
            }
            case 6: {
                String day = "周五";
                return day;
            }
            case 7: {
                String day = "周六";
                return day;
            }
        }
        return "未知";
    }
    public static String getWeekAllStr(Date input_date) {
        // Gives the weekday name without the today and tomorrow labels that getWeekStr uses.
        Calendar c = Calendar.getInstance();
        c.setTime(input_date);
        int hour = c.get(Calendar.DAY_OF_WEEK);

        Calendar calendar = Calendar.getInstance();//获取当前时间
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, 1);//当前时间加一天，即明天

        // hour中存的就是星期几了，其范围 1~7,1=星期日 7=星期六，其他类推
        switch (hour) {
            case 1: {
                String day = "周日";
                return day;
            }
            case 2: {
                String day = "周一";
                return day;
            }
            case 3: {
                String day = "周二";
                return day;
            }
            case 4: {
                String day = "周三";
                return day;
            }
            case 5: {
                String day = "周四";
                return day;
            }
            case 6: {
                String day = "周五";
                return day;
            }
            case 7: {
                String day = "周六";
                return day;
            }
        }
        return "未知";
    }

    public static int date2Week(Date input_date) {
        // Returns Calendar's DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday.
        Calendar c = Calendar.getInstance();
        c.setTime(input_date);
        int week = c.get(Calendar.DAY_OF_WEEK);
        return week;
    }
}
