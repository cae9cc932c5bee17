/*
 * Runs an image-matching round: one big picture is shown in Vcurrent, and the player must tap the
 * matching one of eleven small cells, while nextid previews the next round's picture. onCreate
 * inflates the layout, loads an ad, wires the music button to MainActivity's shared player, and
 * then calls mainGameLoopFunc. mainGameLoopFunc picks the pictures, tags the matching cell and
 * installs the click handlers. A correct tap counts a solved round and calls onCreate(null) again,
 * which re-inflates the views and plays the next round. runCounter and levelsSolved are fields, so
 * they survive that call, and after ten correct taps the screen hands over to Fruit.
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

public class Colo extends Activity
{
	int randomIndex;
	/**
	 * cellImageIds, imageViewIds, drawableIds and draw are parallel, so index i is the same cell in
	 * each. The loop reads all four up to imageViewIds.length, so each needs at least 11 entries.
	 */
	int [] cellImageIds={R.drawable.black,R.drawable.blue,R.drawable.green,R.drawable.lblue,R.drawable.lgreen,R.drawable.lightblue,
			R.drawable.orange,R.drawable.pink,R.drawable.purple,R.drawable.red,R.drawable.yellow};
	
	//Image View Ids.
	int [] imageViewIds={R.id.h1,R.id.h2,R.id.h3,R.id.h4,R.id.h5,R.id.h6,R.id.h7,R.id.h8,R.id.h9,R.id.h10,R.id.h11};
	String [] tags={"a","b","c","d","e","f","g","h","i","j","k"};
	int [] drawableIds={R.drawable.bigboxblack,R.drawable.bigboxblue,R.drawable.bigboxgreen,R.drawable.bigboxb,
			R.drawable.bigboxlightgreen,R.drawable.bigboxlightpurple,R.drawable.bigboxorange,R.drawable.bigboxpink,
				R.drawable.bigboxpurple,R.drawable.redbigbox,R.drawable.bigboxyellow};
	/**
	 * currentResId is the big picture whose cell must be found this round. nextResId is the
	 * previewed picture, which becomes currentResId in the following round.
	 */
	int currentResId,nextResId;
	int [] draw={R.drawable.blackclick,R.drawable.blueclick,R.drawable.greenclick,R.drawable.lightbclcik,
			R.drawable.lightgreenclick,R.drawable.lightpclick,R.drawable.orangeclick,R.drawable.pinkclick,
			R.drawable.purpleclick,R.drawable.redclick,R.drawable.yelloclick};
	/**
	 * Counts correct taps across all rounds. Calling onCreate(null) again does not reset it,
	 * because the initializer runs only when the activity is constructed.
	 */
	int levelsSolved=0;

	MediaPlayer mp;
	MediaPlayer mp2;
	MediaPlayer mp3;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_colo);
		
		AdView adView = findViewById(R.id.adView);
		adView.loadAd(new AdRequest());
		
		final ImageView mus=findViewById(R.id.music);
		mus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Pauses the shared theme player if it is playing, or resumes it otherwise, and
				// swaps the button image to match. This relies on MainActivity.onCreate having
				// already created MainActivity.mp.
				if(MainActivity.mp.isPlaying())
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
		mainGameLoopFunc();
	}
		ImageView nextImageView,currentImageView;
		/**
		 * Holds one view per entry of imageViewIds, so 11 views, and is refilled from the freshly
		 * inflated layout in every round.
		 */
		ImageView [] imageViews=new ImageView[imageViewIds.length];
		/**
		 * Zero only before the first round. It becomes 1 and stays there, so every later round
		 * takes the else branch.
		 */
		int runCounter=0;
		public void mainGameLoopFunc()
		{	

			// The first round picks current from indexes 0 to 2 only, and next from all 11.
			// Later rounds move next into current and pick next from all 11.
			if(runCounter==0)
			{
				// For example, nextInt(3) returning 2 makes drawableIds[2] the target. The preview
				// is drawn separately from all 11 entries, so it may equal the target.
				randomIndex=new Random().nextInt(3);
				nextResId=drawableIds[randomIndex];
				currentResId=nextResId;
				nextResId=drawableIds[new Random().nextInt(drawableIds.length)];
				runCounter++;
			}
			else
			{
				// The target becomes the picture that was previewed last round, and a fresh
				// preview is drawn.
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
				// currentResId is always taken from drawableIds, so the loop always finds its
				// cell, and that cell and the big view both get tag "a". The views were just
				// inflated by setContentView, so no tag from an earlier round remains.
				if(drawableIds[i]==currentResId)
				{
					currentImageView.setTag("a");
					imageViews[i].setTag("a");
				}
				// The cell shows cellImageIds[i]; drawableIds[i] only decides the match.
				imageViews[i].setImageResource(cellImageIds[i]);
				// The anonymous listener needs an effectively final copy of the loop index.
				final int j=i;
				imageViews[j].setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View view)
					{
						// An untagged view returns null, which string concatenation turns into
						// "null", so only the "a" cell matches. For example, with target
						// drawableIds[4], tapping h5 compares "a" with "a" and wins, while tapping
						// h1 compares "null" with "a" and misses.
						String img=imageViews[j].getTag()+"";
						String cur=currentImageView.getTag()+"";
						if(img.equalsIgnoreCase(cur))
						{
							//Song when correct image selected.
							mp2=MediaPlayer.create(getApplicationContext(), R.raw.buttonclick);
							// Each tap creates its own player and releases it when the sound ends;
							// mp2 keeps only the latest one.
							mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer mp) {
									mp.release();
								}
							});
							mp2.start();
							levelsSolved++;
							// Rebuild the whole screen for the next round.
							onCreate(null);
							
							// The check runs after the next round is already built, and it fires
							// only when the count equals exactly 10.
							if(levelsSolved==10)
							{
								Toast.makeText(getApplicationContext(), "Level Complete", Toast.LENGTH_LONG).show();
								Timer timer=new Timer();
								timer.schedule(new TimerTask() {
									
									@Override
									public void run() 
									{
										// TimerTask runs on the timer's background thread, so
										// starting Fruit and finishing are posted to the UI
										// thread. Cancelling the timer then ends that thread after
										// its single task.
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() 
											{
												startActivity(new Intent(Colo.this, Fruit.class));
												finish();	
											}
										});
										timer.cancel();
									}
								}, 1000);
							}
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
							// On a wrong tap, the cell switches to its draw[j] image and the round
							// stays open for another try.
							imageViews[j].setImageResource(draw[j]);	
						}
					}
				});
			}
		}
		
		/**
		 * Each call makes a new player and stops and releases it when the sound ends.
		 */
		public void playButtonSoundFunc()
		{
			final MediaPlayer mp =MediaPlayer.create(getApplicationContext(), R.raw.buttonclick);
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					mp.stop();
					mp.release();
				}
			});
			mp.start();
		}
}
