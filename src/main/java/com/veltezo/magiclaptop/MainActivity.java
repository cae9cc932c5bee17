package com.veltezo.magiclaptop;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Menu screen: each of the four images opens its game screen through onClick.
 */
public class MainActivity extends Activity implements View.OnClickListener
{
	ImageView an,fn,vn,cn;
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
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
	 
		adView.loadAd(adRequest);
		
		an=(ImageView)findViewById(R.id.anm);
		fn=(ImageView)findViewById(R.id.fru);
		vn=(ImageView)findViewById(R.id.veg);
		cn=(ImageView)findViewById(R.id.col);
		an.setOnClickListener(this);
		fn.setOnClickListener(this);
		vn.setOnClickListener(this);
		cn.setOnClickListener(this);
		
		if (mp != null) mp.release();
		mp =MediaPlayer.create(getApplicationContext(), R.raw.theme_music);
		mp.start();
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.anm:
				Intent i= new Intent(this, animal.class);
				startActivity(i);
				break;
			case R.id.veg:
				Intent i1= new Intent(this, Vegetable.class);
				startActivity(i1);
				break;
			case R.id.col:
				Intent i2= new Intent(this, Colo.class);
				startActivity(i2);
				break;
			case R.id.fru:
				Intent i3= new Intent(this, Fruit.class);
				startActivity(i3);
				break;
			default:
				break;
		}
	}
	@Override
	protected void onPause() 
	{
		// The theme pauses whenever a game screen opens over this one. Those screens resume it
		// only through their music button.
		mp.pause();
		super.onPause();
	}

}
