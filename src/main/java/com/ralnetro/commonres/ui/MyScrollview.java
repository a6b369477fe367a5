/*
 * A ScrollView that, while the static touching flag is set, scrolls itself by each move's finger
 * delta during interception and never takes over the gesture, so children still get the events.
 * When the flag is clear it behaves as a plain ScrollView. dispatchTouchEvent records the down
 * point of every gesture before interception runs.
 */
package com.ralnetro.commonres.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {
	/**
	 * Static, so setting it affects every instance at once.
	 */
	public static boolean touching=false;
	float downX;
	float downY;
	   public MyScrollview(Context context)  
	    {  
	        super(context);  

	    }  
	    public MyScrollview(Context context, AttributeSet attrs, int defStyle)  
	    {  
	        super(context, attrs, defStyle);  

	    }  
	    public MyScrollview(Context context, AttributeSet attrs)  
	    {  
	        super(context, attrs);  

	    }  
	    @Override  
	    public boolean dispatchTouchEvent(MotionEvent ev) {  
	        int action = ev.getAction();  
	        switch (action) {  
	        case MotionEvent.ACTION_DOWN:  
	            downX = ev.getX();  
	            downY = ev.getY();  
	            break;  
	        default:  
	            break;  
	        }  
	        return super.dispatchTouchEvent(ev);  
	    }  
	    @Override  
	    public boolean onInterceptTouchEvent(MotionEvent ev) {  
	    	// Returning false leaves each event with the child while the view still scrolls
	    	// itself.
	    	if(touching==true){
	    		int action = ev.getAction();  
	   		 switch (action) {  
	   		 case MotionEvent.ACTION_DOWN:   
	             downX = ev.getX();  
	             downY = ev.getY();  

	             break;  
	   		case MotionEvent.ACTION_MOVE:    		    
	             float x = ev.getX();  
	             float y = ev.getY();  
	             float dx = x - downX;  
	             float dy = y - downY;  
	             // The reference point moves on every event, so each scrollBy applies only the
	             // latest delta. Example: a finger moving 30 pixels down gives scrollBy(0, -30).
	             downX = ev.getX();  
	             downY = ev.getY(); 
	             scrollBy(-(int)(dx),-(int)(dy));
	             break; 
	   		 default:  
	             break;
	   		 }

	         return false;  
	        }
	    	else{
	    	return super.onInterceptTouchEvent(ev); 
	    	}
	    }  


}
