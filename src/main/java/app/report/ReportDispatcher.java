package app.report;

import android.os.Handler;

import java.util.Map;

public final class ReportDispatcher {

    private static Handler handler = ReportEnv.getHandler();

    /**
     * 打点
     */
    public static void reportAsync(String category, int eventId, int status,
                                   String message, Map<String, String> params, Map<String, String> extras,
                                   boolean bNeedPing) {
        handler.post(new ReportTask(category, eventId, status, message, params, extras,
                bNeedPing));
    }

    /**
     * 打点，按采样决定是否打点
     *
     * @param category     类型
     * @param eventId      事件id
     * @param status       结果状态码 '0'表示成功, 其他表示错误码
     * @param message      信息
     * @param params       包含各种属性及字段
     * @param extras       扩展字段
     * @param bNeedPing    是否需要ping检测
     * @param defaultValue 未使用，采样数固定为1
     * @return 是否已投递打点任务
     */
    public static boolean reportIfEnabled(final String category, int eventId, int status,
                                          String message, Map<String, String> params, Map<String, String> extras,
                                          boolean bNeedPing, int defaultValue) {
        if (ReportManager.isSampled(1)) {
            handler.post(new ParamReportTask(category, eventId, status, message, params,
                    extras, bNeedPing, 1));
            return true;
        }
        return false;
    }


}
