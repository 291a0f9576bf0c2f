/*
 * Cancel listener that cancels the given AsyncTask whenever the dialog it is attached to is
 * cancelled.
 */
package com.ixlanor.memorial.common;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

final class TaskCancelListener implements DialogInterface.OnCancelListener {

    final AsyncTask task;

    TaskCancelListener(AsyncTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Passing true lets cancel interrupt the task's thread if it is already running.
        task.cancel(true);
        Log.e("!!!!", "取消线程");
    }
}
