/*
 * Shows the home screen: four image buttons route through onClick to the animal, Vegetable, Colo
 * and Fruit activities, while theme music plays. The music player is static, so the music buttons
 * in Colo and Fruit pause and resume this same instance. onCreate wires the buttons and replaces
 * the player, and onPause pauses it whenever this screen leaves the foreground.
 */
package com.veltezo.magiclaptop;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class MainActivity extends Activity implements View.OnClickListener
{
	ImageView animalImage,fruitImage,vegetableImage,colourImage;
	/**
	 * This is static so the Colo and Fruit music buttons control the same player. Each onCreate
	 * releases it and makes a new one.
	 */
	static MediaPlayer mp;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		AdView adView = findViewById(R.id.adView);
		adView.loadAd(new AdRequest());
		
		animalImage=findViewById(R.id.anm);
		fruitImage=findViewById(R.id.fru);
		vegetableImage=findViewById(R.id.veg);
		colourImage=findViewById(R.id.col);
		animalImage.setOnClickListener(this);
		fruitImage.setOnClickListener(this);
		vegetableImage.setOnClickListener(this);
		colourImage.setOnClickListener(this);
		
		// Releasing any earlier player before creating a new one keeps a recreated activity from
		// leaving a second theme player alive.
		if (mp != null) mp.release();
		mp =MediaPlayer.create(getApplicationContext(), R.raw.theme_music);
		mp.start();
	}

	@Override
	public void onClick(View v)
	{
		// Dispatches on the tapped view's id; any id other than the four buttons does nothing.
		switch(v.getId())
		{
			case R.id.anm:
				startActivity(new Intent(this, animal.class));
				break;
			case R.id.veg:
				startActivity(new Intent(this, Vegetable.class));
				break;
			case R.id.col:
				startActivity(new Intent(this, Colo.class));
				break;
			case R.id.fru:
				startActivity(new Intent(this, Fruit.class));
				break;
			default:
				break;
		}
	}
	@Override
	protected void onPause() 
	{
		// Pausing here means the music is off when a game screen opens, until that screen's music
		// button resumes it.
		mp.pause();
		super.onPause();
	}

}
