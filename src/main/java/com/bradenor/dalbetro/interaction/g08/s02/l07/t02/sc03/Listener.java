package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc03;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

/**
 * Handles clicks on the three icons of CustomViewScreen3_main: each click first restores every
 * icon to full opacity, then for a known icon id dims the clicked icon to half opacity and passes
 * that icon's number (biosphere 1, wildlife 2, national park 6) to MediaHelper.updateLeftValue.
 */
public class Listener implements View.OnClickListener {
  public ImageView icons[];

  public Listener(RelativeLayout _rootContainer, ImageView[] _icons) {
    icons = _icons;
  }

  @Override
  public void onClick(View v) {
    setColor(1f);

    // An id outside these three cases gets only the reset to full opacity.
    switch (v.getId()) {
      case R.id.NationalParkIcon:
        setColor(1f);
        nationalPark(v);
        break;
      case R.id.biosphereIcon:
        setColor(1f);
        biosphere(v);
        break;
      case R.id.wildLifeIcon:
        setColor(1f);
        wildLife(v);
        break;
    }
  }
  private void setColor(float op){

    for(int i = 0 ; i<icons.length ; i++){
      icons[i].setAlpha(op);
    }
  }
    private void nationalPark(View v) {
      v.setAlpha(0.5f);
        MediaHelper.updateLeftValue(6);

    }

    private void biosphere(View v) {
      v.setAlpha(0.5f);
        MediaHelper.updateLeftValue(1);
      }

    private void wildLife(View v) {
      v.setAlpha(0.5f);
        MediaHelper.updateLeftValue(2);
      }
    }
