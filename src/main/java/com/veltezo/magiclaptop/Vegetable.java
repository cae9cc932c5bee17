/*
 * Runs a picture-matching round: a large current picture and a preview of the next one sit above
 * eleven thumbnails, and the player taps the thumbnail that matches the current picture.
 * mainGameLoopFunc picks the pictures and wires the thumbnails, tagging the matching cell and the
 * current view with "a". A correct tap counts a solve and calls onCreate(null), which rebuilds the
 * screen and moves the preview into the current slot. The tenth solve opens Colo.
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

public class Vegetable extends Activity {
	int randomIndex;
	MediaPlayer mp2;
	int currentResId;
	int nextResId;
	MediaPlayer mp;
	/**
	 * The four int arrays are read together by cell index: index i gives the view id, the image
	 * shown, the picture matched against, and the image shown after a wrong tap. The loop runs to
	 * imageViewIds.length, so none of them may be shorter.
	 */
	int[] cellImageIds = { R.drawable.fruit4,R.drawable.fruit6,R.drawable.fruit11,R.drawable.fruit13,R.drawable.v2,R.drawable.v3,R.drawable.v4,R.drawable.v5,R.drawable.v6,R.drawable.v7,R.drawable.vi };
	int[] imageViewIds = { R.id.h1, R.id.h2, R.id.h3, R.id.h4, R.id.h5,R.id.h6,R.id.h7,R.id.h8,R.id.h9,R.id.h10,R.id.h11 };
	String[] tags = { "a", "b", "c", "d", "e","f","g","h","i","j","k" };
	int[] drawableIds = { R.drawable.bigpicg,R.drawable.bigpicc,R.drawable.bigpicwh,R.drawable.bigpicpotato,R.drawable.bigpicpurple,R.drawable.bigpiconion,R.drawable.bigpiccarret,R.drawable.bigpicp,R.drawable.bigpicredchilli,R.drawable.bigpicred,R.drawable.bigpict};
	int[] draw = { R.drawable.vege4click,R.drawable.vege6click,R.drawable.vege10,R.drawable.vege11click,R.drawable.vege3click,R.drawable.vege2,R.drawable.vege5click,R.drawable.vege7click,R.drawable.vege8click,R.drawable.vege9,R.drawable.vege1click,};
	ImageView currentImageView;
	ImageView nextImageView;
	
	
	ImageView[] imageViews = new ImageView[imageViewIds.length]; 
	
	int runCounter = 0;
	int i = 0;
	/**
	 * runCounter, nextResId and levelsSolved keep their values across onCreate(null) calls,
	 * because those calls reuse this same instance.
	 */
	int levelsSolved = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vegetable);
		AdView adView=findViewById(R.id.adView);														
		adView.loadAd(new AdRequest());
		final ImageView mus = findViewById(R.id.music);
		mus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pausing shows musicclick and resuming shows musicnonclick; the player itself
				// belongs to MainActivity.
				if (MainActivity.mp.isPlaying())
	            {
					mus.setImageResource(R.drawable.musicclick);
			
	                MainActivity.mp.pause();
	            }
	            else if(!MainActivity.mp.isPlaying())
	            {	
	            	mus.setImageResource(R.drawable.musicnonclick);
			
	                MainActivity.mp.start();
	            	
	            }

			}

		});
		playButtonSoundFunc();
		mainGameLoopFunc();


	}
	
	
	
	
	public void mainGameLoopFunc()
	{
	

			if (runCounter == 0) {
				// First call only: the current picture is one of the first three, so nextInt(3) =
				// 2 gives drawableIds[2], and the preview can be any of the eleven.
				randomIndex = new Random().nextInt(3);
				nextResId = drawableIds[randomIndex];
				currentResId = nextResId;
				nextResId = drawableIds[new Random().nextInt(drawableIds.length)];
				runCounter++;
			} else {
				randomIndex = new Random().nextInt(drawableIds.length);
				// On later calls the old preview becomes the current picture and a new random
				// preview is drawn, which may be the same picture again.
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

			// The cell displays cellImageIds[i], while drawableIds[i] at the same index decides
			// whether this cell is the match.
			imageViews[i].setImageResource(cellImageIds[i]);
			final int j = i;	
			imageViews[i]
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// Concatenation turns a missing tag into "null", so only the cell
							// tagged "a" equals the current view's tag.
							String tagOfImageViews = ""
									+ imageViews[j].getTag();
							String tagOfCurrentImageView = ""
									+ currentImageView.getTag();
							
							if (tagOfImageViews
									.equalsIgnoreCase(tagOfCurrentImageView)) {

								mp2 = MediaPlayer.create(getApplicationContext(), R.raw.buttonclick);
								mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer mpp) {
										mpp.release();
									}
								});
								mp2.start();
								
					
								++levelsSolved;
								// Re-inflates the layout, so the new views start without tags and
								// the loop retags the new match; this also replays the click
								// sound.
								onCreate(null);
								if (levelsSolved == 10)
								{
									
									Toast.makeText(getApplicationContext(), "Level Complete", Toast.LENGTH_LONG).show();
									
									
									Timer timer = new Timer();
									timer.schedule(new TimerTask()
									{

										@Override
										public void run() {
											// The timer task runs off the main thread, so starting
											// the next activity is posted to the UI thread.
											runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													startActivity(new Intent(Vegetable.this,Colo.class));
													finish();
												}
											});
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
								// A wrong cell switches to its draw image but stays clickable for
								// further taps.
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
		// Stops and releases this player once the sound ends, so every call frees its own
		// instance.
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
