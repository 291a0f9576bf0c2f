/*
 * Draws dashed light-grey ruled lines across an edit field, one under each whole text line that
 * fits between the top and bottom padding, then lets EditText draw the text on top.
 */
package com.ixlanor.memorial.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

public class mEditText extends EditText {
    
 
 public mEditText(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      init();
 }

 public mEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
      init();
 }

 public mEditText(Context context) {
      super(context);
      init();
 }
 
 private void init() {
 }

 @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
 @Override
 protected void onDraw(Canvas canvas) {
      //设置paint
      Paint paint = new Paint();  
      paint.setStyle(Paint.Style.STROKE);  
      paint.setColor(Color.LTGRAY); 
      // Dashes are 5 on and 5 off, with the pattern shifted by 5.
      paint.setPathEffect(new DashPathEffect(
              new float[] {5, 5, 5, 5}, 5)); //画虚线
      
      //画直线
      int left = 0;
      int right = this.getWidth();
      int top= this.getPaddingTop(); 
      int bottom= this.getPaddingBottom(); 
      int paddingleft=this.getPaddingLeft();
      int paddingright = this.getPaddingRight();
    
      //获取控件高度
      int height = this.getHeight();
      //获取行距
      int lineHeight = this.getLineHeight();  
      // Counts the whole lines that fit: a 200-pixel view with 10 padding top and bottom and a
      // 45-pixel line height gives 180 / 45 = 4 lines.
      int count = (height - top - bottom) / lineHeight;
      
      //获取行间距
      int lineSpace = 5;

	// getLineSpacingExtra exists only from API 16, so older versions keep the fixed 5.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		lineSpace = (int) getLineSpacingExtra();
	}
	
      for (int i = 0; i < count; i++) {  
          // Each rule sits at the bottom of text line i+1, raised by half the extra spacing so
          // that it falls between rows.
          int start = lineHeight * (i + 1) + top - lineSpace /2;  
          canvas.drawLine(left+paddingleft, start, right-paddingright, start,paint);  
      }  
           
      // Called after the rules so the text is painted over them.
      super.onDraw(canvas);  
 }
}
