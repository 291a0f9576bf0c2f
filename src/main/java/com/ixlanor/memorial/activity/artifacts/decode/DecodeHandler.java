/*
 * Runs on the decode thread's looper. Each decode message carries a preview frame, with its width
 * in arg1 and its height in arg2. The frame is rotated and passed to ZbarManager with the
 * activity's crop rectangle, and the answer goes to the activity's handler as decode_succeeded
 * with the text or as decode_failed. A quit message stops the looper.
 */
package com.ixlanor.memorial.activity.artifacts.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixlanor.memorial.R;
import com.zbar.lib.CaptureActivity;
import com.zbar.lib.ZbarManager;

/**
 * 
 * @类功能描述：发送扫描请求，获取扫描结果
 */
public class DecodeHandler extends Handler {

    CaptureActivity captureActivity = null;

    DecodeHandler(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.decode:
                decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case R.id.quit:
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    /**
     * 解析预览帧并发送结果消息
     */
    private void decodeFrame(byte[] data, int width, int height) {
        // 旋转解析出来的数据
        byte[] rotatedData = new byte[data.length];     
       // Rotates the first width×height bytes a quarter turn clockwise: input (x, y) lands at row
       // x, column height-1-y. With width 4 and height 2, (0,0) goes to index 1 and (3,1) to index
       // 6; bytes past width×height stay zero.
       for (int y = 0; y < height; y++) {          
         for (int x = 0; x < width; x++)
            rotatedData[x * height + height - y - 1] = data[x + y * width];       
        }  
       //调用zbarManager的扫描方法
       ZbarManager zbarManager = new ZbarManager();
       // Because of the rotation, the frame is passed with height as its width and width as its
       // height.
       String result = zbarManager.decode(rotatedData, height, width, true, captureActivity.getCropX(),captureActivity.getCropY(),captureActivity.getCropWidth(),captureActivity.getCropHeight());
        // Either result is dropped when the activity's handler is null.
        if (result != null) {
        	//扫描成功
            if (captureActivity.getHandler() != null) {
                Message message = new Message();
                message.obj = result;
                message.what = R.id.decode_succeeded;
                captureActivity.getHandler().sendMessage(message);
            }
        } else {
        	//解析失败
            if (captureActivity.getHandler() != null) {
            	captureActivity.getHandler().sendEmptyMessage(R.id.decode_failed);
            }
        }
    }

}
