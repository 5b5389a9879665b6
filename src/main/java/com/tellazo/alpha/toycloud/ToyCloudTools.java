/*
 * Collects pen dots, turns them into a single-stroke JSON payload and runs handwriting recognition
 * through the edge AI engine, keeping the top candidates as a quoted string array. initToyCloud
 * must run first: it creates the shared TCData and dot lists, registers an auth listener and a
 * result listener, and starts engine setup on a background thread. Callers fill orgDotList and
 * then call start. start writes debug files, filters the points and passes them through start_hwr,
 * write_hwr and read_hwr, and read_hwr blocks until a callback or errorClear sets isFinish. The
 * result and error callbacks and errorClear set isFinish, replace mTCData and empty both dot lists
 * so the next word starts fresh; clear does the same reset without touching isFinish.
 */
package com.tellazo.alpha.toycloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.model.ToyCloudModel;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.iflytek.edgeAI.core.AeeEvent;
import com.iflytek.edgeAI.core.AiHandle;
import com.iflytek.edgeAI.core.AiHelper;
import com.iflytek.edgeAI.core.AiInput;
import com.iflytek.edgeAI.core.AiRequest;
import com.iflytek.edgeAI.core.AiResponse;
import com.iflytek.edgeAI.core.AiResponseListener;
import com.iflytek.edgeAI.core.CoreListener;
import com.iflytek.edgeAI.core.ErrType;
import com.iflytek.edgeAI.core.JLibrary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ToyCloudTools {
    public static final String TAG = "ToyCloudTools";

    private TCData mTCData;
    private Gson gson;

    /**
     * Single shared instance, created on the first call to getToyCloudTools.
     */
    private static ToyCloudTools toyCloudTools;

    private ObjectMapper om =  new ObjectMapper();

    /**
     * Set false by start_hwr and true by onResult, onError or errorClear; read_hwr polls it to
     * learn when the engine's asynchronous answer has arrived, and the atomic type makes the
     * callbacks' write visible to that polling loop.
     */
    private AtomicBoolean isFinish =  new AtomicBoolean(false);

    private Context mContext;

    private ObjectMapper mOm = new ObjectMapper();

    /**
     * Return code that the engine's write and read report on success; any other value takes the
     * failure path.
     */
    static  int AEE_SUCCESS =0;

    /**
     * Raw dots used only for the line-by-line dump into Origin.txt in start; they are not sent to
     * the engine.
     */
    private List<AFDot> mOrgDotList;

    /**
     * Dots that start converts into the stroke sent for recognition; replaced by setOrgDotList and
     * emptied after every result or error.
     */
    private List<AFDot> orgDotList;

    /**
     * Latest recognition answer, such as ["A","B"]; each result first sets it to null, and it
     * stays null when the engine returned an empty string.
     */
    private String toyResult="";
    /**
     * Manhattan distance a point must exceed from the last kept point to survive
     * processTcDataByDistance.
     */
    private  int mDistance=5;

    //上一次云端状态
    private boolean authState = false;

    private ToyCloudTools(){}

    /**
     * Creates the instance lazily under the class lock, so every caller gets the same object;
     * initToyCloud still has to be called on it before start.
     */
    public static ToyCloudTools getToyCloudTools(){
        synchronized(ToyCloudTools.class){
            if(toyCloudTools==null){
                synchronized (ToyCloudTools.class){
                    if(toyCloudTools == null){
                        toyCloudTools = new ToyCloudTools();
                    }
                }
            }
            return toyCloudTools;
        }
    }

    /**
     * Must run before start or any callback, because it creates mTCData and both dot lists that
     * those use. authState is set true near the end before the engine reports anything, and
     * onAuthStateChange corrects it later; initEntry runs on its own thread, so this call returns
     * before the engine is ready.
     */
    public void initToyCloud(Context context){
        mTCData= DataProcessor.getInstance().createNewTCData();
        mOrgDotList=new ArrayList<>();
        orgDotList = new ArrayList<>();

        gson = new Gson();

        mContext = context;

        final JLibrary.Params params = JLibrary
                .Params.builder()
                .appId(context.getString(R.string.toycloud_appId))
                .apiKey(context.getString(R.string.toycloud_apiKey))
                .apiSecret(context.getString(R.string.toycloud_apiSecret))
                .workDir(context.getString(R.string.toycloud_workDir))
                .logOpen(true) // option
                .iLogMaxCount(1) // option
                .authInterval(999) // option
                .build();

        CoreListener coreListener = new CoreListener(){

            @Override
            public void onAuthStateChange(ErrType errType, int code){
                Log.i(TAG,"core listener code:"+code);
                // Code 8701 marks authentication as failed and 0 as passed; any other code leaves
                // the previous state unchanged.
                if (code == 8701) {
                    authState = false;

                    //联网鉴权失败

                }else if(code == 0){
                    authState=true;
                }
                Log.i(TAG,"设备指纹:"+JLibrary.getInst().getDeviceId());
            }
        };

        JLibrary.getInst().registerListener(coreListener);

        // 注册结果监听
        AiResponseListener resultListener = new AiResponseListener() {
            @Override
            public void onResult(String ability, int sessionId, List<AiResponse> outputData, Object usrContext) {
                Log.i(TAG,"onResult calloed\n");
                if (null == outputData || outputData.size() <= 0) {
                    return;
                }

                Log.i(TAG,"onResult:handleID:" + sessionId + ":" + outputData.size() + ",usrContext:" + usrContext);
                for (int i = 0; i < outputData.size(); i++) {
                    Log.d(TAG, "onResult:handleID:" + sessionId + ":" + outputData.get(i).getKey());

                    // Only the response keyed "result" carries recognition output; responses with
                    // other keys are just logged. The bytes are decoded with the platform default
                    // charset.
                    if (outputData.get(i).getKey().equals("result")) {
                        byte[] results = (byte[]) outputData.get(i).getValue();
                        String result = new String(results);

                        Log.d(TAG,"取得结果"+result);

                        toyResult=null;
                        // Rebuilds the candidates as an array of quoted strings. For candidates A
                        // and B, k=0 gives ["A" and k=1, the last index, appends ,"B"], giving
                        // ["A","B"]; a single candidate meets both conditions at k=0 and becomes
                        // ["A"].
                        if (!result.isEmpty()){
                            toyResult=gson.fromJson(result, ToyCloudModel.class).getTopn().toString();

                            // 拼成带引号的候选结果数组
                            for (int k=0;k<gson.fromJson(result, ToyCloudModel.class).getTopn().size();k++){
                                if(k==0){
                                    toyResult="[\""+gson.fromJson(result, ToyCloudModel.class).getTopn().get(k)+"\"";
                                    if(k==gson.fromJson(result, ToyCloudModel.class).getTopn().size()-1){
                                        toyResult=toyResult+"]";
                                    }
                                }else if(k==gson.fromJson(result, ToyCloudModel.class).getTopn().size()-1){
                                    toyResult=toyResult+",\""+gson.fromJson(result, ToyCloudModel.class).getTopn().get(k)+"\"]";
                                }else {
                                    toyResult=toyResult+",\""+gson.fromJson(result, ToyCloudModel.class).getTopn().get(k)+"\"";
                                }
                            }
                            Log.d(TAG,"取得结果"+toyResult);
                        }



                        //标记是否完成 并清空参数


                        isFinish.set(true);

                        // Setting isFinish above releases the wait loop in read_hwr; the buffers
                        // are then reset so the next start builds a new stroke instead of
                        // appending to this one.
                        mTCData = null;

                        mTCData= DataProcessor.getInstance().createNewTCData();
                        mOrgDotList.clear();
                        orgDotList.clear();

                    }
                }
            }

            // 事件回调
            @Override
            public void onEvent(String ability, int id, int event, List<AiResponse> outputData, Object usrContext) {
                Log.i(TAG,"onResult calloed\n");
                Log.i(TAG,"onEvent:" + ability + ",event:" + event);

                AeeEvent.AEE_EVENT_END.getValue();
            }

            // 错误码回调
            @Override
            public void onError(String ability, int id, int errCode, String data, Object usrContext) {

                Log.i(TAG,"onResult calloed\n");
                Log.e(TAG, "错误通知，能力执行终止," + "Ability " + ability + " ERROR::" + data + ",err code:" + errCode );

                //标记是否完成 并清空参数
                isFinish.set(true);

                // Same reset as in onResult, so a failed run also unblocks read_hwr and leaves
                // empty buffers, while toyResult keeps its previous value.
                mTCData = null;

                mTCData= DataProcessor.getInstance().createNewTCData();
                mOrgDotList.clear();
                orgDotList.clear();

            }
        };

        JLibrary.getInst().registerListener(resultListener);

        authState=true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                JLibrary.getInst().initEntry(context, params);
            }
        }).start();

    }

    public boolean isAuthState(){
        return authState;
    }

    /**
     * Converts orgDotList into the first stroke of mTCData and sends it for recognition. It blocks
     * the calling thread until the engine answers or fails, so it should run off the main thread,
     * and it returns at once when orgDotList is empty.
     */
    public void start(){

        if (orgDotList.size()==0){
            Log.d(TAG,"orgDotList size == 0");
            return;
        }

        for (int i=0;i<orgDotList.size();i++){
            // A dot of type 1 adds only its point; any other type adds its point followed by
            // (-1,-1), which marks a pen-up. For dots (1,1,type 1) and (2,2,type 2) the stroke
            // becomes X=[1,2,-1] and Y=[1,2,-1].
            if(orgDotList.get(i).type == 1){
                mTCData.getStrokeList().get(0).getX().add((int)orgDotList.get(i).X);
                mTCData.getStrokeList().get(0).getY().add((int)orgDotList.get(i).Y);
            }else {
                mTCData.getStrokeList().get(0).getX().add((int)orgDotList.get(i).X);
                mTCData.getStrokeList().get(0).getY().add((int)orgDotList.get(i).Y);

                mTCData.getStrokeList().get(0).getX().add(-1);
                mTCData.getStrokeList().get(0).getY().add(-1);
            }
        }

        String TCDataS= null;


        try {
            // The serialized stroke goes to TCData.json and the raw dots to Origin.txt, one JSON
            // object per line, before recognition starts; a serialization failure skips
            // recognition entirely.
            TCDataS = om.writeValueAsString(mTCData);
            DataProcessor.getInstance().writeFile(mContext,TCDataS,"TCData.json");

            StringBuilder builder = new StringBuilder();
            for(AFDot item:mOrgDotList){
                builder.append(om.writeValueAsString(item));
                builder.append(System.lineSeparator());

            }
            DataProcessor.getInstance().writeFile(mContext,builder.toString(),"Origin.txt");
            start_hwr(TCDataS);

        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    //释放引擎资源

    public void release(){
        JLibrary.getInst().unInit();
    }


    public TCData getmTCData() {
        return mTCData;
    }

    public void setmTCData(TCData mTCData) {
        this.mTCData = mTCData;
    }

    public String getToyResult() {
        return toyResult;
    }
    /**
     * Creates the list on demand, so it can be used even before initToyCloud.
     */
    public List<AFDot> getmOrgDotList(){
        if(mOrgDotList==null){
            mOrgDotList = new ArrayList<>();
        }
        return mOrgDotList;
    }

    public List<AFDot> getOrgDotList() {
        return orgDotList;
    }

    /**
     * Replaces the list that start reads; the callbacks and errorClear will clear whichever list
     * is set here.
     */
    public void setOrgDotList(List<AFDot> orgDotList) {
        this.orgDotList = orgDotList;
    }

    //识别调用函数
    private void start_hwr(String wordJson){

        // Starts an engine session that asks for up to 8 candidates. If the start fails, the error
        // code is toasted, the handle is ended and errorClear resets the buffers.
        Log.i(TAG,"start_hwr");

        // Cleared before the session starts, so read_hwr waits for this request's callback rather
        // than a previous one.
        isFinish.set(false);

        AiRequest.Builder builder = AiInput.builder();
       builder.param("max_candnum", 8);

        // 请求引擎，初始化handle
        AiHandle handle = AiHelper.getInst().start("eb56295e2", builder.build(), null);
        if (handle.getCode() != 0) {
            Log.i(TAG,"start_hwr fail" + handle.getCode());
            if(handle.getCode() != 0) {
                showError(handle.getCode());
            }
            end_hwr(handle);
            errorClear();
            return;
        }

        //洗去重复过近的点
        TCData tcData = null;
        // The payload is parsed back into a TCData, thinned by processTcDataByDistance and
        // serialized again, so the engine receives fewer points than TCData.json holds.
        try {
            tcData = mOm.readValue(wordJson,TCData.class);
            Log.d(TAG,"before process:"+tcData.getStrokeList().get(0).getX().size());

            tcData = processTcDataByDistance(tcData);
            Log.d(TAG,"after process:"+tcData.getStrokeList().get(0).getX().size());
            String processedWordJson = mOm.writeValueAsString(tcData);
            write_hwr(processedWordJson,handle);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends the stroke JSON under the key "data"; on success it goes on to read_hwr, otherwise it
     * ends the handle and resets state.
     */
    private void write_hwr(String wordJson,AiHandle handle){
        Log.i(TAG,"write_hwr");
        AiRequest.Builder builder = AiInput.builder();
        builder.text("data", wordJson);
        if (AiHelper.getInst().write(builder.build(), handle) == AEE_SUCCESS) {
            Log.i(TAG,"write_hwr success");
            read_hwr(handle);

            return;
        }

        Log.i(TAG,"write_hwr fail");
        if(handle.getCode() != 0) {
            showError(handle.getCode());
        }
        end_hwr(handle);
        errorClear();
    }

    /**
     * After a successful read request the answer arrives through onResult or onError. This loop
     * therefore checks isFinish every 500 ms and ends the handle only after that.
     */
    private void read_hwr(AiHandle handle){
        if (AiHelper.getInst().read("eb56295e2",handle) == AEE_SUCCESS) {
            Log.i(TAG,"read_hwr success");

            //等待识别完成

            while (true){
                if (isFinish.get()){
                    break;
                }



                SystemClock.sleep(500);

            }

            end_hwr(handle);

        }else {
            Log.i(TAG,"read_hwr fail");
            if(handle.getCode() != 0) {
                showError(handle.getCode());
            }
            end_hwr(handle);
            errorClear();
        }
    }

    // 释放句柄
    private void end_hwr(AiHandle handle) {
        Log.i(TAG,"end_hwr");
        AiHelper.getInst().end(handle);

    }

    /**
     * Posts the toast to the main looper because the recognition chain can run on a worker thread,
     * and a Toast needs a thread with a Looper.
     */
    private void showError(final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "error-" + code, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 洗去重复过近的点
     */
    private TCData processTcDataByDistance(TCData originTcData){
        // Builds a new TCData with the same write area and label. It keeps the first point, every
        // pen-up marker and the point right after it, and any other point whose distance from the
        // last kept point is greater than mDistance.
        TCData tcData = DataProcessor.getInstance().createNewTCData();
        tcData.setWriteArea(originTcData.getWriteArea());
        tcData.setLabel(originTcData.getLabel());

        int beforeI=0;
        for(int i=0;i<originTcData.getStrokeList().get(0).getX().size();i++){
            if(i==0){
                tcData.getStrokeList().get(0).getX().add(originTcData.getStrokeList().get(0).getX().get(beforeI));
                tcData.getStrokeList().get(0).getY().add(originTcData.getStrokeList().get(0).getY().get(beforeI));
            }else {
                // A -1 in X or Y is copied as (-1,-1). If it is the last point, the result is
                // returned at once; otherwise the next point is kept unconditionally and becomes
                // the new reference, so the first point of a stroke is never filtered out.
                if(originTcData.getStrokeList().get(0).getX().get(i)==-1||originTcData.getStrokeList().get(0).getY().get(i)==-1){
                    tcData.getStrokeList().get(0).getX().add(-1);
                    tcData.getStrokeList().get(0).getY().add(-1);
                    if(i==originTcData.getStrokeList().get(0).getX().size()-1){
                        return tcData;
                    }
                    i++;
                    tcData.getStrokeList().get(0).getX().add(originTcData.getStrokeList().get(0).getX().get(i));
                    tcData.getStrokeList().get(0).getY().add(originTcData.getStrokeList().get(0).getY().get(i));
                    beforeI=i;
                }else
                if(getDistance(originTcData,beforeI,i)>mDistance){
                    tcData.getStrokeList().get(0).getX().add(originTcData.getStrokeList().get(0).getX().get(i));
                    tcData.getStrokeList().get(0).getY().add(originTcData.getStrokeList().get(0).getY().get(i));
                    beforeI=i;
                }
            }
        }

        return tcData;
    }

    /**
     * Manhattan distance |dx|+|dy| between two indices of the first stroke; (10,10) to (14,13)
     * gives 4+3=7.
     */
    private int getDistance(TCData tcData,int before,int current){
        return Math.abs(tcData.getStrokeList().get(0).getX().get(before)-tcData.getStrokeList().get(0).getX().get(current))+Math.abs(tcData.getStrokeList().get(0).getY().get(before)-tcData.getStrokeList().get(0).getY().get(current));
    }

    /**
     * Same reset as clear, but it also sets isFinish, so a read_hwr loop that is still waiting
     * stops.
     */
    public void errorClear(){
        isFinish.set(true);

        mTCData = null;

        mTCData= DataProcessor.getInstance().createNewTCData();
        if(mOrgDotList!=null){
            mOrgDotList.clear();
        }
        if(orgDotList!=null){
            orgDotList.clear();
        }
    }

    //清空缓存
    public void clear(){
        // Resets the stroke data and empties both dot lists without touching isFinish or
        // toyResult.
        mTCData = null;

        mTCData= DataProcessor.getInstance().createNewTCData();
        if(mOrgDotList!=null){
            mOrgDotList.clear();
        }
        if(orgDotList!=null){
            orgDotList.clear();
        }
    }
}
