/*
 * Finishes the given activity whenever a dialog is cancelled or any of its buttons is clicked, and
 * also when run directly, so one instance can serve as a dialog's cancel and click listener or as
 * a Runnable.
 */
package com.ixlanor.memorial.activity.artifacts.decode;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 对话框监听
 * @类功能描述：这里处理两个对话框：取消与确定
 */

public class FinishListener  implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, Runnable
{

  private final Activity activity;
  
  public FinishListener(Activity activity)
  {
    this.activity = activity;
  }
  //取消并结束
  @Override
public void onCancel(DialogInterface dialogInterface)
  {
    run();
  }
  //单击并结束
  @Override
public void onClick(DialogInterface dialogInterface, int which)
  {
    run();
  }
  
  //结束当前页面
  @Override
public void run()
  {
    activity.finish();
  }

}
