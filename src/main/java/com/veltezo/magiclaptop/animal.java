/*
 * Runs the same picture-matching round with animal pictures: the player taps the one of eleven
 * thumbnails that matches the large current picture, while a preview shows the picture that comes
 * next. mainGameLoopFunc picks the current and preview pictures and tags the matching cell and the
 * current view with "a". Each correct tap increments levelsSolved and rebuilds the screen through
 * onCreate(null), advancing the preview. After ten correct taps a toast appears and Vegetable is
 * opened one second later. The music icon pauses or resumes MainActivity's shared player.
 */
package com.veltezo.magiclaptop;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class animal extends Activity
{
	int randomIndex;
	int currentResId;
	int nextResId;
	/**
	 * cellImageIds, imageViewIds, draw and drawableIds are parallel by cell index: for cell i they
	 * give the shown image, the view id, the image after a wrong tap, and the picture used for
	 * matching.
	 */
	int[] cellImageIds = { R.drawable.cammelnonclick,R.drawable.dognonclick,R.drawable.elephentnonclick,R.drawable.hennonclick,R.drawable.fishnonclickoo,R.drawable.lionnonclick,R.drawable.mousenonclick,R.drawable.zeberanonclick,R.drawable.parrotnonclick,R.drawable.kangrononclick,R.drawable.pecocknonclick };
	int[] imageViewIds = { R.id.h1, R.id.h2, R.id.h3, R.id.h4, R.id.h5,R.id.h6,R.id.h7,R.id.h8,R.id.h9,R.id.h10,R.id.h11 };
	int[] draw = { R.drawable.clickcammel,R.drawable.clickdog,R.drawable.clickelephent,R.drawable.clickhen,R.drawable.clickfish,R.drawable.clicklion,R.drawable.clickmouse,R.drawable.clickzebra,R.drawable.clickparrot,R.drawable.clickkangro,R.drawable.clcikpecok };
	String[] tags = { "a", "b", "c", "d", "e","f","g","h","i","j","k" };
	int[] drawableIds = { R.drawable.bigpiccamal,R.drawable.bigpicdog,R.drawable.bigpicele,R.drawable.bigpichen,R.drawable.bigpicfish,R.drawable.bigpiclion,R.drawable.bigpicmo,R.drawable.bigpiczebra,R.drawable.bigpicparrot,R.drawable.bigpickangro,R.drawable.bigpicpecock};
	int[] drawnext = { R.drawable.nextcamal,R.drawable.nextdog,R.drawable.nextelephent,R.drawable.nexthen,R.drawable.nextfish,R.drawable.nextlion,R.drawable.nextmou,R.drawable.nextzebra,R.drawable.nextparrot,R.drawable.nextkangro,R.drawable.nextpecock};
	int count;
	ImageView currentImageView;
	ImageView nextImageView;
	
	MediaPlayer mp,mp2;
	ImageView[] imageViews = new ImageView[imageViewIds.length]; 
	
	int i =0;
	int runCounter = 0;
	/**
	 * These counters persist through onCreate(null) calls, because no new activity instance is
	 * created.
	 */
	int levelsSolved = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dim);
		final ImageView mus = findViewById(R.id.music);
		        
		AdView adView=findViewById(R.id.adView);														
		adView.loadAd(new AdRequest());
		
		mus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Here pausing shows musicnonclick and resuming shows musicclick.
				if (MainActivity.mp.isPlaying())
	            {
					mus.setImageResource(R.drawable.musicnonclick);
			
	                MainActivity.mp.pause();
	            }
	            else if(!MainActivity.mp.isPlaying())
	            {	
	            	mus.setImageResource(R.drawable.musicclick);
			
	                MainActivity.mp.start();
	            	
	            }

			}

			
		});
		
		
		// onCreate plays no click sound here, so a rebuild after a correct tap only plays the
		// sound started in the click handler.
		mainGameLoopFunc();



	}
	
	
	
	
	
	public void mainGameLoopFunc()
	{
		

			if (runCounter == 0) {
				// First call only: the current picture comes from indices 0 to 2, so nextInt(3) =
				// 0 gives drawableIds[0]. The preview is drawn from all eleven.
				randomIndex = new Random().nextInt(3);
				nextResId = drawableIds[randomIndex];
				currentResId = nextResId;
				nextResId = drawableIds[new Random().nextInt(drawableIds.length)];
				runCounter++;
			} else {
				randomIndex = new Random().nextInt(drawableIds.length);
				// On later calls the previous preview moves into the current slot, and a new
				// preview is drawn at random from all eleven.
				currentResId = nextResId;
				nextResId = drawableIds[randomIndex];
			}
			currentImageView = findViewById(R.id.Vcurrent);
			currentImageView.setImageResource(currentResId);

			nextImageView = findViewById(R.id.nextid);
			nextImageView.setImageResource(nextResId);
			
			
			i = 0;
			while (i < imageViewIds.length) 
			{
			
			imageViews[i] = findViewById(imageViewIds[i]);
			imageViews[i].setImageResource(drawableIds[i]);
			// mark the thumbnail that matches the current picture
			if (drawableIds[i] == currentResId) {
				currentImageView.setTag("a");
				imageViews[i].setTag("a");
			}

			// What the cell shows is cellImageIds[i]. Matching relies only on drawableIds[i] and
			// the tag set above.
			imageViews[i].setImageResource(cellImageIds[i]);
			final int j = i;	
			imageViews[i]
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// An untagged view yields the string "null", which never equals "a",
							// so only the tagged cell counts as correct.
							String tagOfImageViews = ""
									+ imageViews[j].getTag();
							String tagOfCurrentImageView = ""
									+ currentImageView.getTag();
							
							if (tagOfImageViews
									.equalsIgnoreCase(tagOfCurrentImageView)) {
								
								
								// Each correct tap creates a new click player that releases itself
								// when the sound finishes.
								mp2 = MediaPlayer.create(getApplicationContext(), R.raw.buttonclick);
								mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer mpp) {
										mpp.release();
									}
								});
								mp2.start();
					
								++levelsSolved;
								// Rebuilds the layout and calls mainGameLoopFunc again with
								// runCounter already 1, so the preview becomes the new target and
								// fresh views get new tags.
								onCreate(null);
								// The check is for exactly 10, and levelsSolved is never reset in
								// this class.
								if (levelsSolved == 10)
								{
									
									Toast.makeText(getApplicationContext(), "Level Complete", Toast.LENGTH_LONG).show();
									
									
									Timer timer = new Timer();
									timer.schedule(new TimerTask()
									{

										@Override
										public void run() {
											// Timer callbacks run on the timer's own thread, so
											// the activity switch is handed to the UI thread.
											runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													startActivity(new Intent(animal.this,Vegetable.class));
													finish();
												}
											});
											// Cancelling ends the timer thread after this single
											// scheduled run.
											timer.cancel();
										
											
										}
									}, 1000);
									
									
									
									
								}
							} else {
								
								mp2 = MediaPlayer.create(getApplicationContext(), R.raw.buttonclick);
								mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer mpp) {
										mpp.release();
									}
								});
								mp2.start();
								// A wrong tap plays the click and swaps that cell to its draw
								// image, leaving the round unchanged.
								imageViews[j].setImageResource(draw[j]);

							}

						}
					});
			i++;
			}
		
	
	}

	public void playButtonSoundFunc()
	{
		//to play sound////////////////
		final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.buttonclick);
    	mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { 
		
			@Override
			public void onCompletion(MediaPlayer mpp)
			{ 
				
				mp.stop();
				mp.release();
				 
			}
		});
		
		mp.start();
	}
}
