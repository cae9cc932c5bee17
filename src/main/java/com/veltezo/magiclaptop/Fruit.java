/*
 * Plays the same matching game as Colo, with its own picture set: a big target in Vcurrent, a
 * preview in nextid, and eleven tappable cells. onCreate inflates the layout, loads an ad, wires
 * the music button to MainActivity's shared player, and calls mainGameLoopFunc to choose the
 * pictures, tag the matching cell and install the handlers. A correct tap raises levelsSolved and
 * then calls onCreate(null) to build the next round, while runCounter and levelsSolved persist as
 * fields. On the tenth correct tap it shows "Game End" and returns to MainActivity ten seconds
 * later.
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

public class Fruit extends Activity 
{
	int randomIndex;
	/**
	 * cellImageIds, imageViewIds, drawableIds and draw are parallel by index, and all are read up to
	 * imageViewIds.length (11).
	 */
	int [] cellImageIds={R.drawable.fruit1,R.drawable.fruit2,R.drawable.fruit3,R.drawable.orange4,R.drawable.fruit5,R.drawable.grapes
			,R.drawable.fruit7,R.drawable.fruit8,R.drawable.fruit9,R.drawable.fruit10,R.drawable.banana1};
	
	//Image View Ids.
	int [] imageViewIds={R.id.h1,R.id.h2,R.id.h3,R.id.h4,R.id.h5,R.id.h6,R.id.h7,R.id.h8,R.id.h9,R.id.h10,R.id.h11};
	String [] tags={"a","b","c","d","e","f","g","h","i","j","k"};
	int [] drawableIds={R.drawable.bigwatermalen,R.drawable.bigpicnashpati,R.drawable.bigpicrusberry,R.drawable.bigpicorange,R.drawable.bigpicapple,
			R.drawable.bigpicgrapes,R.drawable.bigpicora,R.drawable.bigpicor,R.drawable.bigpicstabery,
				R.drawable.bigpineapple,R.drawable.bigpicbanana};
	/**
	 * currentResId is this round's target and nextResId its preview. levelsSolved counts correct
	 * taps and is not reset when onCreate runs again.
	 */
	int currentResId,nextResId,levelsSolved=0;
	int [] draw={R.drawable.fruit1click,R.drawable.fruit2click,R.drawable.fruit3click,R.drawable.fruit4click,
			R.drawable.fruit5click,R.drawable.fruit6click,R.drawable.fruit7click,R.drawable.fruit8click,
			R.drawable.fruit13click,R.drawable.fruit10click,R.drawable.fruit11click};

	MediaPlayer mp;
	MediaPlayer mp2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fruit);
		
		AdView adView = findViewById(R.id.adView);
		adView.loadAd(new AdRequest());

		final ImageView mus=findViewById(R.id.music);
		mus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Toggles MainActivity's static theme player and sets the matching icon.
				// MainActivity.onCreate must already have created that player.
				if(MainActivity.mp.isPlaying())
				{
					mus.setImageResource(R.drawable.fruitsound);
					MainActivity.mp.pause();
				}
				else if(!MainActivity.mp.isPlaying())
				{
					mus.setImageResource(R.drawable.fruitsoundclick);
					MainActivity.mp.start();
				}
			}
		});
		mainGameLoopFunc();
	}
	ImageView nextImageView,currentImageView;
	ImageView [] imageViews=new ImageView[imageViewIds.length];
	/**
	 * Stays 0 until the first round is built and 1 afterwards, which selects the branch below.
	 */
	int runCounter=0;
	public void mainGameLoopFunc()
	{
		// The first round picks current from indexes 0 to 2, and next from all 11. Later rounds
		// shift next into current and pick from all 11.
		if(runCounter==0)
		{
			// For example, a draw of 1 makes drawableIds[1] the first target. The preview then
			// comes from any of the 11 entries and can repeat the target.
			randomIndex=new Random().nextInt(3);
			nextResId=drawableIds[randomIndex];
			currentResId=nextResId;
			nextResId=drawableIds[new Random().nextInt(drawableIds.length)];
			runCounter++;
		}
		else
		{
			// The old preview becomes the target, so the player can see each round's target one
			// round ahead.
			randomIndex=new Random().nextInt(drawableIds.length);
			currentResId=nextResId;
			nextResId=drawableIds[randomIndex];

		}
		currentImageView=findViewById(R.id.Vcurrent);
		currentImageView.setImageResource(currentResId);
		
		nextImageView=findViewById(R.id.nextid);
		nextImageView.setImageResource(nextResId);
		
		for(int i=0;i<imageViewIds.length;i++)
		{
			imageViews[i]=findViewById(imageViewIds[i]);
			imageViews[i].setImageResource(drawableIds[i]);
			// The target always comes from drawableIds, so one matching cell always exists. That
			// cell and the big view are both tagged "a" on views freshly inflated by
			// setContentView.
			if(drawableIds[i]==currentResId)
			{
				currentImageView.setTag("a");
				imageViews[i].setTag("a");
			}
			// The visible cell image is cellImageIds[i]; drawableIds[i] is only compared with
			// currentResId.
			imageViews[i].setImageResource(cellImageIds[i]);
			final int j=i;
			imageViews[j].setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View view)
				{
					// An untagged cell yields the string "null" and the big view yields "a", so
					// only the tagged cell passes. For example, with target drawableIds[3], only
					// h4 matches.
					String img=imageViews[j].getTag()+"";
					String cur=currentImageView.getTag()+"";
					if(img.equalsIgnoreCase(cur))
					{
						//Song when correct image selected.
						mp2=MediaPlayer.create(getApplicationContext(), R.raw.buttonclick);
						// Each tap's player releases itself when the sound ends; mp2 only points
						// at the most recent one.
						mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
						mp2.start();
						levelsSolved++;
						// Here the count is checked before the rebuild below, so at exactly 10 the
						// return is scheduled and the next round is still built and playable
						// during the delay.
						if(levelsSolved==10)
						{
							Toast.makeText(getApplicationContext(), "Game End", Toast.LENGTH_LONG).show();
							Timer timer=new Timer();
							timer.schedule(new TimerTask()
							{
								
								@Override
								public void run() 
								{
									// The timer fires off the UI thread, so the activity switch is
									// posted to it. The cancel then stops the timer after its
									// single run.
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() 
										{
											startActivity(new Intent(Fruit.this, MainActivity.class));
											finish();	
										}
									});
									timer.cancel();
								}
							}, 10000);
							}
						// Rebuild the whole screen for the next round.
						onCreate(null);
					}
					else
					{
						//Song when wrong image Selected.
						mp2=MediaPlayer.create(getApplicationContext(), R.raw.buttonclick);
						mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
						mp2.start();
						// On a miss, the tapped cell shows its draw[j] image, and the target stays
						// the same.
						imageViews[j].setImageResource(draw[j]);	
					}
				}
			});
		}
	}
	
	/**
	 * Creates a separate player on each call, then stops and releases it once the click sound has
	 * played.
	 */
	public void playButtonSoundFunc()
	{
		final MediaPlayer mp =MediaPlayer.create(getApplicationContext(), R.raw.buttonclick);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.stop();
				mp.release();
			}
		});
		mp.start();
	}
}
