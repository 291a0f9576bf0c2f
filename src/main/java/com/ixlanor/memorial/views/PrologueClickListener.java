/*
 * Opens PrologueDetailActivity for one Mark when its view is clicked. The Mark is passed as a
 * Serializable extra, and the activity is started from the history scroll view's context.
 */
package com.ixlanor.memorial.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixlanor.memorial.activity.prologue.PrologueDetailActivity;
import com.ixlanor.memorial.model.Mark;

class PrologueClickListener implements View.OnClickListener {
    final ScrollViewByHistory history;
    final Mark prologue;

    PrologueClickListener(ScrollViewByHistory history, Mark prologue) {
        this.history = history;
        this.prologue = prologue;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(history.getContext(), PrologueDetailActivity.class);
        Bundle bundle = new Bundle();
        // The receiving activity has to read the extra under this same "prologue" key.
        bundle.putSerializable("prologue", prologue);
        intent.putExtras(bundle);
        history.getContext().startActivity(intent);
    }
}
