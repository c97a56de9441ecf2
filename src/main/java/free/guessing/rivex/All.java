/*
 * Runs one round after another of a picture word game: a picture is shown and the player spells
 * its word from shuffled letter tiles. onCreate picks the decoy letter pool for the game language
 * choiceG, wires the buttons and calls Update. Update deals an unused random word and builds empty
 * word boxes plus two rows of tiles. A tile click moves its letter into the first empty box. A box
 * click sends the letter back to its tile by the stored tag. When the boxes spell the word,
 * TransAdd scores it, and Next deals again.
 */
package free.guessing.rivex;

import static free.guessing.rivex.GuessActivity.*;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;
import android.window.OnBackInvokedDispatcher;

import androidx.core.os.BuildCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class All extends Activity 
{
	/**
	 * Player used by PlayWord; StopSound stops and releases it, and played tells onPause and
	 * onDestroy whether it is still live.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Total points; TransAdd adds (3 - hcount)*10 per solved word, so 30, 20, 10 or 0.
	 */
	int score = 0;
	/**
	 * Static, but rebuilt in each onCreate; finishing shows it on leaving once it has loaded and
	 * more than two words are solved.
	 */
	public static MaxInterstitialAd interstitialAd;
	public static String adId = "1b8ba630f5469da9";
	/**
	 * Failed loads in a row, reset by a successful load; it sets the retry delay.
	 */
	private int retryAttempt;
	/**
	 * Words solved on this screen, shown together with score as "solved / score".
	 */
	int solved = 0;
	
	/**
	 * Letters from which Update draws the decoy tiles.
	 */
	static String alphabet = "";
	/**
	 * Drawable name of the current picture; it is static so PicView can show the same image.
	 */
	static String namepic;
	/**
	 * The lowercase answer in the game language that the word boxes must spell.
	 */
	static String nametext;
	/**
	 * Word and transcription shown after solving, in the language choiceL; both default to
	 * English.
	 */
	static String nametranslation;
	static String nametranscription;
	/**
	 * Working copy of wordp whose entry is zeroed once its word is dealt, so Update skips words
	 * already seen.
	 */
	public static Integer[] wordp2 = wordp.clone();
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // Without a chosen game language onResume sends the player back to GuessActivity.
        if (choiceG == null) return;
        
        // The layout must be set before any findViewById below, or those calls find no views.
        setContentView(R.layout.all);
        
        //audio
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // From Android 13 the back gesture comes through this dispatcher, and routing it to
        // onBackPressed keeps the ad check in finishing.
        if(BuildCompat.isAtLeastT())
        {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,this::onBackPressed);
        }

        interstitialAd = new MaxInterstitialAd(adId, this );

        interstitialAd.setListener(new MaxAdListener(){
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                Log.d("ContentValues", "appLovin Ad can now be shown!");
                retryAttempt = 0;
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.d("ContentValues", "appLovin Ad load failed!");
                retryAttempt++;
                // The delay doubles per failure up to 2^6 seconds: the first retry waits 2 s, the
                // second 4 s, and the sixth and later ones 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The retries end once this screen is destroyed.
                        if (!isDestroyed()) interstitialAd.loadAd();
                    }
                }, delayMillis);
            }


            @Override
            public void onAdDisplayed(MaxAd maxAd) {}

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {}

            @Override
            public void onAdClicked(MaxAd maxAd) {}

            @Override
            public void onAdHidden(MaxAd maxAd) {}

        });

        // Starts the first load; a failed load reschedules itself through onAdLoadFailed.
        interstitialAd.loadAd();
        
    	ImageView zoom= findViewById(R.id.zoom);
    	ImageView sound= findViewById(R.id.sound);
    	final Button Next= findViewById(R.id.next);
    	Button Help= findViewById(R.id.help);
    	final ImageSwitcher switcher = findViewById(R.id.switcher1);
    	final Animation in = AnimationUtils.loadAnimation(this,R.anim.visi_on);
    	final Animation out = AnimationUtils.loadAnimation(this,R.anim.visi_off);
    	
    	// The field i is still 0 here because Update runs later, so the first entry of the chosen
    	// alphabet table is used; a choiceG outside 2–9 keeps the English one.
    	alphabet = enga[i].toString();    	
	 	if (choiceG == 2) 					alphabet = fraa[i].toString();
	 	if (choiceG == 3) 					alphabet = gera[i].toString();
	 	if (choiceG == 4) 					alphabet = rusa[i].toString();
	 	if (choiceG == 5) 					alphabet = spaa[i].toString();
	 	if (choiceG == 6) 					alphabet = itaa[i].toString();
	 	if (choiceG == 7) 					alphabet = pora[i].toString();
	 	if (choiceG == 8) 					alphabet = pola[i].toString();
		if (choiceG == 9) 					alphabet = ukra[i].toString();
		
	 	switcher.setVisibility(View.VISIBLE);
       	// The factory builds the two ImageViews the switcher alternates between; it has to be set
       	// before Update calls setImageResource.
       	switcher.setFactory( new ViewFactory()
                       {
                         public View makeView()
                         {
                             ImageView iView = new ImageView( All.this );
                             iView.setScaleType( ImageView.ScaleType.CENTER_INSIDE );
                             iView.setLayoutParams( new ImageSwitcher.LayoutParams( LayoutParams.FILL_PARENT , LayoutParams.FILL_PARENT  ) ); 
                             return iView;
                         }
                       });
    	
		// Tapping the picture or the zoom icon both open PicView, which reads namepic for the same
		// image.
		switcher.setOnClickListener(new View.OnClickListener()
    	{
		  public void onClick(View v)
          {
			
			Intent intent = new Intent(All.this, PicView.class);
		  	startActivity(intent);
         }
    	});
		
    	zoom.setOnClickListener(new View.OnClickListener()
    	{
		  public void onClick(View v)
          {
			
			Intent intent = new Intent(All.this, PicView.class);
		  	startActivity(intent);
         }
    	});
		
	 	
    	// Deals the first word without animation, since the in and out animations are only
    	// attached when Next is pressed.
    	Update();
	 	    	    	
    	
    	sound.setOnClickListener(new View.OnClickListener()
    	{
		  public void onClick(View v)
          {          
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // link2 is chosen in Update from choiceL, so the page opened follows the translation
            // language.
            intent.setData(Uri.parse(link + link2));
            startActivity(intent);
          }
    	});  
		
      	Help.setOnClickListener(new View.OnClickListener()
      	{
  		  public void onClick(View v)
            {
  			  // Help works at most three times per word; the first two presses also play the help
  			  // sound.
  			  if(hcount < 3)
  			  {
  				  if(hcount < 2) PlaySound("help");	  
  			  }
  			
  		  	  if(hcount < 3)
  		  	  {
  		  		hcount++;
  		  	  	((TextView)findViewById(R.id.hcount)).setText((3-hcount)+" / "+((3-hcount)*10));
  		  	  	
  		  	  	LinearLayout wordLayout = findViewById(R.id.wordLayout);
  	  	  		LinearLayout letterLayout1 = findViewById(R.id.letterLayout1);
  	  	  		LinearLayout letterLayout2 = findViewById(R.id.letterLayout2);
  		  		
  	  	  		
  		  		// Every filled box is clicked first, so its letter goes back to its tile and the
  		  		// hint can rebuild the word from the start.
  		  		for(int i = 0; i < wordLayout.getChildCount(); i++)
  		  		{
  		  			if(((TextView) wordLayout.getChildAt(i)).getText() != "")
  		  			{
  		  				((TextView) wordLayout.getChildAt(i)).performClick();
  		  			}
  		  		}
  		  		
  		  	  	// The third press fills the whole word: for a 5 letter word hcount becomes 5, and
  		  	  	// TransAdd later caps it back to 3, so the word scores 0.
  		  	  	if (hcount == 3) {hcount=nametext.length();}  		  		
  		  		// For each hinted letter in order, the first matching tile in row one is clicked,
  		  		// otherwise the first in row two; a tile emptied by an earlier click no longer
  		  		// matches, so a repeated letter uses a different tile.
  		  		for(int i = 0; i < hcount; i++)
  		  		{
  		  			boolean found = false;
  			  		for(int t1 = 0; t1 < letterLayout1.getChildCount(); t1++)
  			  		{
  			  			if(((TextView) letterLayout1.getChildAt(t1)).getText().equals(nametext.subSequence(i, i+1)))
  			  			{
  			  				((TextView) letterLayout1.getChildAt(t1)).performClick();
  			  				
  			  				found = true;
  			  				break;
  			  			}
  			  			
  			  		}
  			  		
  			  		if(!found)
  			  		{
  				  		for(int t2 = 0; t2 < letterLayout2.getChildCount(); t2++)
  				  		{
  				  			if(((TextView) letterLayout2.getChildAt(t2)).getText().equals(nametext.subSequence(i, i+1)))
  				  			{
  				  				((TextView) letterLayout2.getChildAt(t2)).performClick();
  				  				break;
  				  			}
  				  		}
  			  		}
  		  		}
    		  	    		  	  
  		  	  }
  		  	

            }
      	});
	 	
      	// Next works whether or not the word is solved; it resets the hints and deals a new word
      	// with a fade.
      	Next.setOnClickListener(new View.OnClickListener()
    	{
          public void onClick(View v)
          {
        	
	  		  	switcher.setInAnimation(in);
	  		  	switcher.setOutAnimation(out);
	  		  	hcount = 0;            		
            	Update();

          }
    	});
	          
    }



     /**
      * Deals the next word and rebuilds the round. It resets the header, Next state and sound
      * icon, then picks an index i whose wordp2 entry is nonzero and sets the answer, translation,
      * link suffix and picture from the tables at i. Finally it lays out one empty box per letter
      * and twice as many letter tiles, split over two rows.
      */
     public void Update()
     {

        final TextView textView = findViewById(R.id.textView1);
    	final ImageView sound= findViewById(R.id.sound);
    	final TextView count = findViewById(R.id.count);
    	   final Button Next= findViewById(R.id.next);

    	((TextView)findViewById(R.id.hcount)).setText((3-hcount)+" / "+((3-hcount)*10));
    	
    	sound.setVisibility(View.INVISIBLE);
    	count.setText(solved+" / "+score);
    	// Tag 1 marks the word as open, which lets word boxes hand letters back; a solved word
    	// sets it to 0.
    	Next.setTag(1);
    	Next.setBackgroundResource(R.drawable.myb_statec);
    	
     	// Random indices are drawn until one is still unused. On the last of 100000 tries wordp2
     	// is refilled from wordp, so the words can repeat once all of them have been dealt.
     	Random numb = new Random(new Date().getTime());
    	for (int t=0;t<100000;t++)
    	{
    		if(t==99999) wordp2 = wordp.clone();   	  
    	    i = numb.nextInt(words.length);

	    	if (wordp2[i] != 0) break;
	    }
      	
	 	namepic = words[i].toString();
	 	nametext = engw[i].toString();
	 	nametranslation = engw[i].toString();
	 	nametranscription = engt[i].toString();
	 	link2 = "guessing.rivex";


	    // French and German answers drop the article prefixes named in these replace calls, so
	    // only the word itself is spelled.
	    if (choiceG == 2) 	nametext = fraw[i].toString().replace("la ","").replace("lТ","").replace("le ","").replace("les ","").replace("un ","").replace("une ","").replace("des ","");
	    if (choiceG == 3) 	nametext = gerw[i].toString().replace("die ","").replace("das ","").replace("der ","");
	    if (choiceG == 4) 	nametext = rusw[i].toString();
	    if (choiceG == 5) 	nametext = spaw[i].toString();
	    if (choiceG == 6) 	nametext = itaw[i].toString();
	    if (choiceG == 7) 	nametext = porw[i].toString();
	    if (choiceG == 8) 	nametext = polw[i].toString();
		if (choiceG == 9) 	nametext = ukrw[i].toString();
		// Lowercased so the string built from the boxes, whose letters come from nametext, can
		// equal it.
		nametext = nametext.toLowerCase();
		
	 	
	 	// choiceL picks the language shown after solving and the suffix of the link opened by the
	 	// sound button. For 0 or 1 the English fields and link set above stay.
	 	if (choiceL==2)
	 	{ 		nametranslation = fraw[i].toString();
	 			nametranscription = frat[i].toString();
	 			link2 = "guessing_fr.rivex";
	 	}
	 	if (choiceL==3)
	 	{ 		nametranslation = gerw[i].toString();
		 		nametranscription = gert[i].toString(); 
		 		link2 = "guessing_de.rivex";
	 	}
	 	if (choiceL==4)
	 	{ 		nametranslation = rusw[i].toString();
		 		nametranscription = rust[i].toString(); 
		 		link2 = "guessing_ru.rivex";
	 	}
	 	if (choiceL==5)
	 	{
	 			nametranslation = spaw[i].toString();
		 		nametranscription = spat[i].toString(); 
		 		link2 = "guessing_es.rivex";
	 	}
	 	if (choiceL==6)
	 	{
	 			nametranslation = itaw[i].toString();
		 		nametranscription = itat[i].toString(); 
		 		link2 = "guessing_it.rivex";
	 	}
	 	if (choiceL==7)
	 	{
	 			nametranslation = porw[i].toString();
		 		nametranscription = port[i].toString(); 
		 		link2 = "guessing_pt.rivex";
	 	}
	 	if (choiceL==8)
	 	{
	 			nametranslation = polw[i].toString();
		 		nametranscription = polt[i].toString(); 
		 		link2 = "guessing_pl.rivex";
	 	}
	 	if (choiceL==9)
	 	{
	 			nametranslation = ukrw[i].toString();
		 		nametranscription = ukrt[i].toString(); 
		 		link2 = "guessing_ua.rivex";
	 	}
	 	
	 	
	 	int namelength = nametext.length();
	 	
	 	// Header shows the letter count, prefixed by the adjective or noun label when wordp[i] is
	 	// 1 or 2.
	 	textView.setText(getResources().getText(R.string.letters)+" "+namelength);
	 	
	 	if (wordp[i].equals(1)) 			textView.setText(getResources().getText(R.string.adjective)+" "+textView.getText());
	 	if (wordp[i].equals(2)) 			textView.setText(getResources().getText(R.string.noun)+" "+textView.getText());
	 	
	 	// Zeroing the entry keeps this word from being dealt again until wordp2 is refilled.
	 	wordp2[i] = 0;
	 	
        final ImageSwitcher switcher = findViewById(R.id.switcher1);
	 	
        switcher.setImageResource(getResources().getIdentifier(namepic, "drawable", getPackageName()));
	 	
	 	// Tile side is screen width / letters - 10 px, capped at 42 dp. Example: 1080 px, 6
	 	// letters, density 3 gives 170, capped to 126 px. fontSize is then 126/2/3 = 21.
	 	tileSize = getWindowManager().getDefaultDisplay().getWidth()/nametext.length()-10;
	 	if (tileSize > getResources().getDisplayMetrics().density*42) tileSize = (int)(getResources().getDisplayMetrics().density*42); 
		fontSize = (int) (tileSize/2/getResources().getDisplayMetrics().density);

		// Two slots per letter: the word's letters go to random free slots and the rest get
		// decoys, so a 5 letter word gives 10 tiles, 5 per row.
		String[] tileLetters = new String[nametext.length()*2];	
		
		// put each letter of the word into a free random slot
		for (int t=0;t<nametext.length();t++)
		{
			int slot = 0;
			// Seeds are tried until a slot is empty; after 10000 tries the letter goes into the
			// last slot drawn.
			for (int e=0;e<10000;e++)
			{				
				slot = new Random(new Date().getTime()-e).nextInt(nametext.length()*2);			
				if(tileLetters[slot] == null) break;
			}
		    	    
		    tileLetters[slot] = (nametext.subSequence(t, t+1)).toString();
		}
		
		// fill the remaining slots with random letters of the alphabet
		for (int t=0;t<nametext.length()*2;t++)
		{
			if(tileLetters[t] == null) 
			{
				// Decoys come from the alphabet string and may repeat letters of the word.
				int letter = new Random(new Date().getTime()-t).nextInt(alphabet.length());
				tileLetters[t] = alphabet.subSequence(letter, letter+1).toString();
			}
		}		
					    
	 	final LinearLayout wordLayout = findViewById(R.id.wordLayout);
	 	final LinearLayout letterLayout1 = findViewById(R.id.letterLayout1);
	 	final LinearLayout letterLayout2 = findViewById(R.id.letterLayout2);
	 	
	 	wordLayout.removeAllViews();
	 	letterLayout1.removeAllViews();
	 	letterLayout2.removeAllViews();
		 	    	  
	 	// Word boxes start empty and carry no tag until a tile's letter arrives with its index.
	 	for (int t=0;t<nametext.length();t++)
		{
			final TextView textView2 = new TextView(this);
			textView2.setTextSize(fontSize);
			textView2.setBackgroundColor(getResources().getColor(R.color.background_w));
			textView2.setTextColor(getResources().getColor(R.color.color_w));
			textView2.setText("");

	        final LayoutParams lpView = new LayoutParams(tileSize, tileSize);

			lpView.setMargins(10, 0, 0, 10);

			textView2.setLayoutParams(lpView);
			textView2.setGravity(Gravity.CENTER);
			
			textView2.setOnClickListener(new View.OnClickListener()
        	{
			  public void onClick(View v)
	          {	
				  // Only while the word is unsolved; after TransAdd the rows hold the result, not
				  // tiles.
				  if(Next.getTag().equals(1))
				  {
				  TextView text = (TextView) v;
		 	    	  
		 	    	  if(text.getText() != "")
		 	    	  {
		 	    		  // The stored tile index picks the row: below the word length it is row
		 	    		  // one, else row two at tag - length. With 5 letters, tag 7 goes to row
		 	    		  // two, child 2.
		 	    		  if ((int)text.getTag()<nametext.length())
		 	    		  	{((TextView) letterLayout1.getChildAt((int)text.getTag())).setText(text.getText());}
		 	    		  else {((TextView) letterLayout2.getChildAt((int)text.getTag()-nametext.length())).setText(text.getText());}
		 	    		  
		 	    		 text.setText("");
		 	    	  }
				  
				  }
	         }
          });
			
			wordLayout.addView(textView2);
		}
		
		
		// Row one holds tileLetters 0 to length-1, and a carries on into the second loop for row
		// two.
		int a = 0;
		for (a=0;a<nametext.length();a++)
		{
			final TextView textView2 = new TextView(this);
			textView2.setTextSize(fontSize);
			textView2.setBackgroundColor(getResources().getColor(R.color.background_l));
			textView2.setTextColor(getResources().getColor(R.color.color_l));
			textView2.setText(tileLetters[a]);
			// The tag is the tile's index in tileLetters. It is copied to the word box so the
			// letter can be returned to this tile.
			textView2.setTag(a);
			
			final LayoutParams lpView = new LayoutParams(tileSize, tileSize);
			
			lpView.setMargins(10, 0, 0, 10);

			textView2.setLayoutParams(lpView);
			textView2.setGravity(Gravity.CENTER);
			
			textView2.setOnClickListener(new View.OnClickListener()
        	{
			  public void onClick(View v)
	          {	
				  TextView text = (TextView) v;
				  String textstring = "";
		 	    	  
		 	    	  if(text.getText() != "")
		 	    	  {
		 	    		// The letter fills the first empty box from the left, and the tile's index
		 	    		// travels with it as the box tag.
		 	    		for(int t = 0; t < wordLayout.getChildCount(); t++)
				 		{
		 	    			if(((TextView) wordLayout.getChildAt(t)).getText() == "")
				 			{
		 	    				((TextView) wordLayout.getChildAt(t)).setText(text.getText());
		 	    				((TextView) wordLayout.getChildAt(t)).setTag(text.getTag());
		 	    				text.setText("");
				 				break;
				 			}
				 		}
		 	    	  }
				
					// All boxes are joined each time; a match with nametext scores the word and
					// marks Next as ready.
					for(int i = 0; i < wordLayout.getChildCount(); i++)
					{
						textstring = textstring + ((TextView) wordLayout.getChildAt(i)).getText();
					}
					
					if(textstring.equals(nametext))	
					{
						TransAdd();
						Next.setTag(0);
						Next.setBackgroundResource(R.drawable.myb_statecw);
					}
				
	         }
         });
			
			letterLayout1.addView(textView2);
		}
		// Row two tiles behave like row one; only their indices run from length to 2*length-1.
		for (int t=a;t<nametext.length()*2;t++)
		{
			final TextView textView2 = new TextView(this);
			textView2.setTextSize(fontSize);
			textView2.setBackgroundColor(getResources().getColor(R.color.background_l));
			textView2.setTextColor(getResources().getColor(R.color.color_l));
			textView2.setText(tileLetters[t]);
			textView2.setTag(t);
			
	        final LayoutParams lpView = new LayoutParams(tileSize, tileSize);

			lpView.setMargins(10, 0, 0, 10);

			textView2.setLayoutParams(lpView);
			textView2.setGravity(Gravity.CENTER);
			
			textView2.setOnClickListener(new View.OnClickListener()
        	{
			  public void onClick(View v)
	          {	
				  TextView text = (TextView) v;
				  String textstring = "";
		 	    	  
		 	    	  if(text.getText() != "")
		 	    	  {
		 	    		for(int t = 0; t < wordLayout.getChildCount(); t++)
				 		{
		 	    			if(((TextView) wordLayout.getChildAt(t)).getText() == "")
				 			{
		 	    				((TextView) wordLayout.getChildAt(t)).setText(text.getText());
				 				((TextView) wordLayout.getChildAt(t)).setTag(text.getTag());
				 				text.setText("");
				 				break;
				 			}
				 		}
		 	    	  }
				
				for(int i = 0; i < wordLayout.getChildCount(); i++)
				{
					textstring = textstring + ((TextView) wordLayout.getChildAt(i)).getText();
				}
				
				if(textstring.equals(nametext))	
				{
					TransAdd();
					Next.setTag(0);
					Next.setBackgroundResource(R.drawable.myb_statecw);
				}
				
	         }
         });
			
			letterLayout2.addView(textView2);
		}

     }
 
     
    /**
     * Tile text size, half the tile side converted from pixels using the screen density.
     */
    int fontSize;
    
    /**
     * Index of the current word in the word tables, set by Update.
     */
    int i;
    int tileSize;
    int marg;
    /**
     * Hints used on the current word, reset by Next; TransAdd caps it at 3 for scoring.
     */
    int hcount = 0;
	
	/**
	 * 1 while mediaPlayer from PlayWord is live; it guards StopSound in onPause and onDestroy.
	 */
	int played;
	int er = 0;
		
 	/**
 	 * Scores the solved word, then replaces both tile rows with the result: the translation and
 	 * transcription when choiceL is set, else the points gained and the new total. The word boxes
 	 * keep the spelled word. Its callers set Next's tag to 0 afterwards.
 	 */
 	public void TransAdd()
    {
 		solved++;
 		// Caps the full-word hint case, where hcount equals the word length, so the award is never
 		// negative.
 		if(hcount > 2) hcount = 3;
 		score = score + (3 - hcount)*10;
 		
    	ImageView sound= findViewById(R.id.sound);
 		
 		final LinearLayout letterLayout1 = findViewById(R.id.letterLayout1);
 		final LinearLayout letterLayout2 = findViewById(R.id.letterLayout2);
	 	
 		letterLayout1.removeAllViews();
	 	letterLayout2.removeAllViews();
	 	
 		// With a translation language the sound button appears and the translation shows, with the
 		// transcription in brackets unless it is empty.
 		if(choiceL !=0 )
		{
			sound.setVisibility(View.VISIBLE);
			
			TextView textView1 = new TextView(this);
			textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			textView1.setTextColor(getResources().getColor(R.color.textactivecolor));
			textView1.setText(nametranslation);
			
			final LayoutParams lpView = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

			lpView.setMargins(5, 5, 5, 5);

			textView1.setLayoutParams(lpView);
			textView1.setGravity(Gravity.CENTER);
			letterLayout1.addView(textView1);
			
			TextView textView2 = new TextView(this);
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			textView2.setTextColor(getResources().getColor(R.color.textactivecolor));
			if(!nametranscription.contentEquals("")){textView2.setText("["+nametranscription+"]");}
			else {textView2.setText("");}
			
			final LayoutParams lpView2 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

			lpView2.setMargins(5, 5, 5, 5);

			textView2.setLayoutParams(lpView2);
			textView2.setGravity(Gravity.CENTER);
			letterLayout2.addView(textView2);
		}
		else
		{
			TextView textView1 = new TextView(this);
			textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			textView1.setTextColor(getResources().getColor(R.color.textactivecolor));
			// Shows the points for this word, e.g. "+20" after one hint.
			textView1.setText("+"+((3 - hcount)*10));
			
			final LayoutParams lpView = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

			lpView.setMargins(5, 5, 5, 5);

			textView1.setLayoutParams(lpView);
			textView1.setGravity(Gravity.CENTER);
			letterLayout1.addView(textView1);
			
			TextView textView2 = new TextView(this);
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			textView2.setTextColor(getResources().getColor(R.color.textactivecolor));
			textView2.setText(score+"");
			
			final LayoutParams lpView2 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

			lpView2.setMargins(5, 5, 5, 5);

			textView2.setLayoutParams(lpView2);
			textView2.setGravity(Gravity.CENTER);
			letterLayout2.addView(textView2);
		}

		PlaySound("yes");	
    }
 	
 	
 	public void PlaySound(String name)
    {
        try
        {
            // The sound is looked up by name in res/raw. Any failure to create or start the player
            // is caught and only logged. Each sound has its own player, released when it has played.
            int soundResource=getResources().getIdentifier("raw/"+name, null, getPackageName());            
        	
        	MediaPlayer player = MediaPlayer.create(this, soundResource);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					mp.release();
				}
			});			
            player.start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

 		
    }

 	/**
 	 * Unlike PlaySound, it keeps the player in mediaPlayer and sets played, so leaving the screen
 	 * stops it; completion calls StopSound, which resets the sound icon.
 	 */
 	public void PlayWord(String name)
    {
        try
        {
            played = 1;
            int soundResource=getResources().getIdentifier("raw/"+name, null, getPackageName());                    	
        	mediaPlayer = MediaPlayer.create(this, soundResource);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					StopSound();
				}
			});			
            mediaPlayer.start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

 		
    }
 	
	 /**
	  * Assumes mediaPlayer is live; the played flag checked by its callers ensures this.
	  */
	 public void StopSound()
	 {
		ImageView sound= findViewById(R.id.sound);

		sound.setImageResource(R.drawable.sound);
		
		played = 0;
		mediaPlayer.stop();		
		mediaPlayer.release();			
	 }
 
   @Override
   protected void onPause()
   {
     if (played == 1) 
       {
     	   StopSound();
       }

     super.onPause();
   } 

	   @Override
	   protected void onDestroy()
	   {
	     if (played == 1) 
	       {
	     	   StopSound();
	       }

	     super.onDestroy();
	   } 

	   @Override
	    public void onResume()
	    {
	    	// choiceG is null when the process was restarted here, so the screen closes and
	    	// GuessActivity is reopened, clearing the activities above it.
	    	if (choiceG == null) 
	        {
	        	this.finish();
	        	
	        	Intent intent = new Intent(this,GuessActivity.class);
	            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(intent);     	
	        }
	    	
	        super.onResume(); 
	
	    }

	    @Override
	    public void onBackPressed()
	    {
	    	finishing();
	    }
	    
	    public void finishing()
	    {
	    	// Both conditions are evaluated; the ad shows only after the third solved word and
	    	// only once loaded.
	    	if(interstitialAd.isReady()&(solved>2)) interstitialAd.showAd();
	    	finish();
	    }
}
