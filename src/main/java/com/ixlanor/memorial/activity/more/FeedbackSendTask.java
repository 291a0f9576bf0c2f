/*
 * Sends user feedback as a URL-encoded form post on a worker thread and reports the outcome. The
 * constructor stores the form pairs and builds a loading dialog bound to this task. onPreExecute
 * shows that dialog, doInBackground runs sendFeedback, and onPostExecute passes the returned count
 * to onSendResult. sendFeedback returns the server's ErrCount, or 0 when the task is cancelled or
 * the request fails. onSendResult dismisses the dialog and treats exactly 1 as success.
 */
package com.ixlanor.memorial.activity.more;

import android.app.Activity;
import android.os.AsyncTask;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.ApiUrls;
import com.ixlanor.memorial.common.JsonUtils;
import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.common.MyApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/********************************
 * 用户反馈-发送意见处理类（耗时操作，在子线程中执行）
 ********************************/
class FeedbackSendTask extends AsyncTask<Void, Void, Integer> {
    final FeedbackActivity host;

    List params = new ArrayList();

    private LoadingDialog loadingDialog;
    private Activity context;

    /**
     * params must hold the form's name-value pairs and replaces the empty list from the field
     * initializer. The dialog is created here, before execute, because onPreExecute shows it.
     */
    public FeedbackSendTask(FeedbackActivity host, Activity context, List params) {
        this.host = host;
        this.context = context;
        loadingDialog = LoadingDialog.showWithTask(this, this.context);
        this.params = params;
    }

    protected Integer sendFeedback(Void... params) {
        String postUrl = ApiUrls.getSystemInfoUrl();

        int r = 0;

        HttpPost request = new HttpPost(postUrl);
        try {
            // The pairs are encoded as UTF-8; an encoding error lands in the first catch below.
            request.setEntity(new UrlEncodedFormEntity(this.params, "UTF-8"));

            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpResponse response = httpClient.execute(request);
            // The check comes after execute has returned, so a cancel during the request still
            // lets the request finish. It only skips reading the reply and yields 0.
            if (this.isCancelled()) {// 关闭对话框处理
                return 0;
            }

            if (response.getStatusLine().getStatusCode() == 200) {
                try {
                    // On status 200 the reply to this post is parsed.
                    JSONObject jsonResult = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));

                    // r stays 0 unless ErrCount is read from the reply; a JSON error shows the
                    // failure message and also returns 0.
                    String err = jsonResult.toString();
                    if (!err.equals(""))
                        r = Integer.parseInt(JsonUtils.optString(jsonResult, "ErrCount")); // 正常返回数据处理
                } catch (JSONException e) {
                    MyApplication.showMessage(host.getString(R.string.msg_commit_fail));
                    e.printStackTrace();
                }
            } else {
                // Any status other than 200 shows the failure message and returns 0.
                MyApplication.showMessage(host.getString(R.string.msg_commit_fail));
                loadingDialog.dismiss();
            }
        } catch (UnsupportedEncodingException e) {
            MyApplication.showMessage(host.getString(R.string.msg_commit_fail));
            loadingDialog.dismiss();
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            MyApplication.showMessage(host.getString(R.string.msg_commit_fail));
            loadingDialog.dismiss();
            e.printStackTrace();
        } catch (IOException e) {
            MyApplication.showMessage(host.getString(R.string.msg_commit_fail));
            loadingDialog.dismiss();

            e.printStackTrace();
        }

        return r;
    }

    /**
     * Dismisses and clears the dialog first, so a later call finds it null and skips it. For
     * example, a result of 1 shows the success text and empties contentEdit. A result of 0 shows
     * the failure text with 0 appended.
     */
    protected void onSendResult(Integer result) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        if (result.intValue() == 1) {
            MyApplication.showMessage(host.getString(R.string.msg_commit_success));
            host.contentEdit.setmEditText(""); // 提交完成后清除文字输入框中的内容
        } else {
            MyApplication.showMessage(host.getString(R.string.msg_commit_fail) + result);
        }

        super.onPostExecute(result);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return sendFeedback(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        onSendResult(result);
    }

    @Override
    protected void onPreExecute() {
        loadingDialog.show();
        super.onPreExecute();
    }
}
