/*
 * Runs one network request at a time off the main thread and hands the outcome back to the
 * subclass on the main thread. A start method checks and sets busy, records the caller's
 * resultCode, may open a loading dialog, and starts a worker thread. The worker stores the reply
 * in result and posts a message code to handler. MessageHandler clears busy, closes the dialog for
 * the dialog codes, and then calls onLoaded, onFailed or their Extra forms with the stored
 * resultCode, where subclasses read the reply through getResult.
 */
package com.example.mls.mdspaipan.Util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

// 后台请求的基类，请求在子线程中执行，结果通过Handler通知主线程，可选显示进度对话框
public abstract class LoadingActivity extends Activity {
    protected ServerApi apiClient;
    /**
     * The first pair of codes comes from fetchResult, which has no dialog; the 88xxxx codes also
     * close the loading dialog before the callback, and the Extra codes go to the Extra callbacks.
     */
    final int MSG_SUCCESS=111111;
    final int MSG_FAILURE=222222;
    final int MSG_EXTRA_SUCCESS=333333;
    final int MSG_EXTRA_FAILURE=444444;
    final int MSG_DIALOG_SUCCESS=881111;
    final int MSG_DIALOG_FAILURE=882222;
    final int MSG_DIALOG_EXTRA_SUCCESS=883333;
    final int MSG_DIALOG_EXTRA_FAILURE=884444;
    private Dialog loadingDialog=null;
    private String result;//存储服务器返回的数据
    private int resultCode;//存储任务的请求类型，供子类用来响应请求
    MessageHandler handler;
    /**
     * True from a start call until its message is handled; a start call made in between is dropped
     * and never gets a callback.
     */
    boolean busy;

    class MessageHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a finished activity reachable; if
         * the activity has been collected, the message is only logged.
         */
        WeakReference<LoadingActivity> activityRef;

        MessageHandler(LoadingActivity activity) {
            activityRef = new WeakReference<LoadingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoadingActivity activity = activityRef.get();
            if (activity == null) {
                Log.v("mds", "Activity WeakReference fail");
                return;
            }
            // Cleared before the callback so that onLoaded and the others can start the next
            // request straight away.
            activity.resetBusy();

            switch (msg.what) {
                case MSG_SUCCESS:
                    activity.onLoaded(LoadingActivity.this.resultCode);
                    break;
                case MSG_FAILURE:
                    activity.onFailed(LoadingActivity.this.resultCode);
                    break;
                case MSG_EXTRA_SUCCESS:
                    activity.onLoadedExtra(LoadingActivity.this.resultCode);
                    break;
                case MSG_EXTRA_FAILURE:
                    activity.onFailedExtra(LoadingActivity.this.resultCode);
                    break;
                case MSG_DIALOG_SUCCESS:
                    activity.closeLoadingDialog();
                    activity.onLoaded(LoadingActivity.this.resultCode);
                    break;
                case MSG_DIALOG_FAILURE:
                    activity.closeLoadingDialog();
                    activity.onFailed(LoadingActivity.this.resultCode);
                    break;
                case MSG_DIALOG_EXTRA_SUCCESS:
                    activity.closeLoadingDialog();
                    activity.onLoadedExtra(LoadingActivity.this.resultCode);
                    break;
                case MSG_DIALOG_EXTRA_FAILURE:
                    activity.closeLoadingDialog();
                    activity.onFailedExtra(LoadingActivity.this.resultCode);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Runs before onCreate; each instance gets its own client and handler and starts idle.
     */
    public LoadingActivity()  {
        apiClient=new ServerApi(this);
        this.result=null;
        this.resultCode=0;
        handler=new MessageHandler(this);
        this.busy=false;
    }

    /**
     * Returns the last body stored by a worker, so read it inside onLoaded or onLoadedExtra;
     * downloadAndNotify never writes it.
     */
    protected String getResult(){return result;}

    private void resetBusy(){busy=false;}

    //不带进度对话框的请求线程
    class RequestThread extends Thread{
        final LoadingActivity activity;
        final String url;
        final String params;

        RequestThread(LoadingActivity activity, String url, String params){
            super();
            this.activity = activity;
            this.url=url;
            this.params=params;
        }
        @Override
        public void run() {
            // Runs on the new thread, so the network call in fetchResult stays off the main
            // thread.
            activity.fetchResult(url,params);
        }
    }

    //网络资源操作，通过发消息通知主线程
    private void fetchResult(String url, String params){
        // A null reply is the only failure signal; any non-null string, even an error payload,
        // counts as success and is left to the subclass to parse.
        result=apiClient.postParamsJson(url,params);
        if (result==null){
            handler.sendEmptyMessage(MSG_FAILURE);
        }else{
            handler.sendEmptyMessage(MSG_SUCCESS);
        }
    }

    protected abstract void onLoaded(int resultCode);
    protected abstract void onFailed(int resultCode);
    protected abstract void onLoadedExtra(int resultCode);
    protected abstract void onFailedExtra(int resultCode);

    /**
     * Example: startLoad(5, url, p) while idle sets busy and later leads to onLoaded(5) or
     * onFailed(5); a second call before then does nothing.
     */
    protected void startLoad(int resultCode,String url, String params){
        if (!busy) {
            busy = true;
            this.resultCode=resultCode;
            new RequestThread(this, url, params).start();
        }
    }

    //与startLoad相比，该方法显示进度对话框
    protected void startLoadWithDialog(int resultCode,String url,String params,String hint){
        if (!busy){
            busy=true;
            this.resultCode=resultCode;
            // The dialog is opened on the calling thread before the worker starts, so it exists
            // before any dialog message can arrive.
            openLoadingDialog(hint);
            new LoadingDialogPostThread(this,url,params).start();
        }
    }

    //此方法只获取服务器返回数据，数据读取交由子类完成
    final void fetchResultWithDialog(String url,String param){
        result=apiClient.postParamsJson(url,param);
        if (result==null){
            handler.sendEmptyMessage(MSG_DIALOG_FAILURE);
        }else{
            handler.sendEmptyMessage(MSG_DIALOG_SUCCESS);
        }
    }

    protected void startUploadWithDialog(int resultCode, String url, String localFile, String hint){
        if (!busy) {
            busy = true;
            this.resultCode=resultCode;
            openLoadingDialog(hint);
            new LoadingUploadThread(this,url,localFile).start();
        }
    }

    /**
     * Same contract as fetchResultWithDialog, but the body comes from uploading localFile.
     */
    final void uploadAndNotify(String url,String localFile){
        result=apiClient.uploadFile(url, localFile);
        if (result==null){
            handler.sendEmptyMessage(MSG_DIALOG_FAILURE);
        }else{
            handler.sendEmptyMessage(MSG_DIALOG_SUCCESS);
        }
    }

    protected void startDownloadWithDialog(int resultCode,String url,String localFile,String hint){
        if (!busy){
            busy=true;
            this.resultCode=resultCode;
            openLoadingDialog(hint);
            new LoadingDownloadThread(this,url,localFile).start();
        }
    }

    /**
     * Success depends only on the downloader's boolean; result is not touched, so getResult still
     * returns the previous body.
     */
    final void downloadAndNotify(String url,String localFilePath){
        FileDownloader fd=new FileDownloader();
        if (!fd.download(url, localFilePath)){
            handler.sendEmptyMessage(MSG_DIALOG_FAILURE);
        }else{
            handler.sendEmptyMessage(MSG_DIALOG_SUCCESS);
        }
    }

    protected void startRequest(int resultCode,String url,String hint){
        if (!busy){
            busy=true;
            this.resultCode=resultCode;
            openLoadingDialog(hint);
            new LoadingGetThread(this,url).start();
        }
    }

    /**
     * GET form whose outcome goes to the Extra callbacks, so a subclass can tell it apart from
     * POST results.
     */
    final void fetchSingle(String url){
        result=apiClient.getStringByUrl(url);
        if (result==null){
            handler.sendEmptyMessage(MSG_DIALOG_EXTRA_FAILURE);
        }else{
            handler.sendEmptyMessage(MSG_DIALOG_EXTRA_SUCCESS);
        }
    }

    private void openLoadingDialog(String text){
        loadingDialog=LoadingDialogs.createLoadingDialog(this,text);
        loadingDialog.show();
    }

    private void closeLoadingDialog(){
        // The null check makes a repeated close do nothing.
        if (loadingDialog!=null){
            loadingDialog.dismiss();
            loadingDialog=null;
        }
    }
}
