/*
 * Shows the current word's picture full screen, looked up by All.namepic, and closes on the first
 * touch so the game screen returns.
 */
package free.guessing.rivex;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PicView extends Activity 
{
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // Restored after the process was killed, no word has been dealt: back to the game screen.
        if (All.namepic == null) { finish(); return; }
        
        setContentView(R.layout.pic);      
        
        final ImageView pic = findViewById(R.id.picView);
        pic.setImageResource(getResources().getIdentifier(All.namepic, "drawable", getPackageName()));

    }  
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
    	// Every touch event is consumed, but only the initial press closes the view.
    	if (event.getAction() == MotionEvent.ACTION_DOWN) 
	   	{
    		finish();
	    }

    	return true;
    }
}
